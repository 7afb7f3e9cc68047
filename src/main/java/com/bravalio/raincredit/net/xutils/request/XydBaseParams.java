/*
 * Base request parameters that add phone, page and user-id fields to the xUtils RequestParams
 * through plain getters and setters. Nothing in this class adds these fields to the request
 * itself.
 */
package com.bravalio.raincredit.net.xutils.request;

import org.xutils.http.RequestParams;

public class XydBaseParams extends RequestParams {
    private String phone;
    private String page;
    /**
     * Being a primitive long, it reads 0 until setUserId is called.
     */
    private long userId;
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}
