/*
 * Describes the request for path /pageinfo/list/1 on host key "a", built by XydParamsBuilder, with
 * a loan number and a type string. PageInfoParams declares the same path and the same two fields.
 */
package com.bravalio.raincredit.net.xutils.request.borrow;

import com.bravalio.raincredit.net.xutils.request.XydBaseParams;
import com.bravalio.raincredit.net.xutils.request.XydParamsBuilder;

import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "a", path = "/pageinfo/list/1", builder = XydParamsBuilder.class)
public class LoanDocListParams extends XydBaseParams {
    // params
    private String loanNumber;
    private String type;

    public String getLoanNumber() {
        return loanNumber;
    }

    public String getType() {
        return type;
    }

    public void setLoanNumber(String loanNumber) {
        this.loanNumber = loanNumber;
    }

    public void setType(String type) {
        this.type = type;
    }
}
