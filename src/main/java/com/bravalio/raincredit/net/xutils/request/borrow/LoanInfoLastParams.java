/*
 * Request parameters for a product's latest loan: the annotation has XydParamsBuilder build the
 * call to "/loan/last/1" on host "a", carrying productId along with the fields of XydBaseParams.
 */
package com.bravalio.raincredit.net.xutils.request.borrow;

import com.bravalio.raincredit.net.xutils.request.XydBaseParams;
import com.bravalio.raincredit.net.xutils.request.XydParamsBuilder;

import org.xutils.http.annotation.HttpRequest;

/**
 * Asks for the user's latest loan of a product.
 */
@HttpRequest(
        builder = XydParamsBuilder.class,
        host = "a",
        path = "/loan/last/1"
)
public class LoanInfoLastParams extends XydBaseParams {
    /**
     * Stays null unless setProductId is called before the request is built.
     */
    private String productId;

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
