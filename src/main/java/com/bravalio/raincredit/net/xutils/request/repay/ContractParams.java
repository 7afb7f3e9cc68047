/*
 * Request parameters for one loan's contract: XydParamsBuilder builds the call to
 * "/loan/contract/1" on host "a", with the loan number added to the XydBaseParams fields.
 */
package com.bravalio.raincredit.net.xutils.request.repay;

import com.bravalio.raincredit.net.xutils.request.XydBaseParams;
import com.bravalio.raincredit.net.xutils.request.XydParamsBuilder;

import org.xutils.http.annotation.HttpRequest;

/**
 * Asks for one loan's contract details.
 */
@HttpRequest(
        builder = XydParamsBuilder.class,
        host = "a",
        path = "/loan/contract/1"
)
public class ContractParams extends XydBaseParams {
    /**
     * Null until setLoanNumber is called, so it must be set before the request is sent.
     */
    private String loanNumber;

    public void setLoanNumber(String loanNumber) {
        this.loanNumber = loanNumber;
    }
}
