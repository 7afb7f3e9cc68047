/*
 * Describes the request for path /loan/amount/1 on host key "a", assembled by XydParamsBuilder,
 * which carries a page string and a login id that callers fill through the setters.
 */
package com.bravalio.raincredit.net.xutils.request.borrow;

import com.bravalio.raincredit.net.xutils.request.XydBaseParams;
import com.bravalio.raincredit.net.xutils.request.XydParamsBuilder;

import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "a", path = "/loan/amount/1", builder = XydParamsBuilder.class)
public class LoanAmountParams extends XydBaseParams {
    // params
    private String page;
    /**
     * A primitive long, so a login id that was never set reads back as 0, not null.
     */
    private long loginId;

    public long getLoginId() {
        return loginId;
    }

    @Override
    public String getPage() {
        return page;
    }

    public void setLoginId(long loginId) {
        this.loginId = loginId;
    }

    @Override
    public void setPage(String page) {
        this.page = page;
    }
}
