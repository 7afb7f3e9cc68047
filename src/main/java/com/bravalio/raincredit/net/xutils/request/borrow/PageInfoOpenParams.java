/*
 * Describes the request for path /pageinfo/info/1 on host key "a", built by XydParamsBuilder, with
 * a loan number and a type string. It matches PageInfoParams field for field but targets the info
 * path, not the list path.
 */
package com.bravalio.raincredit.net.xutils.request.borrow;

import com.bravalio.raincredit.net.xutils.request.XydBaseParams;
import com.bravalio.raincredit.net.xutils.request.XydParamsBuilder;

import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "a", path = "/pageinfo/info/1", builder = XydParamsBuilder.class)
public class PageInfoOpenParams extends XydBaseParams {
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
