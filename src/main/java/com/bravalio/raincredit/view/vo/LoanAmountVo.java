/*
 * Carries a page string and a numeric login id between layers; setters store values as given, and
 * an unset loginId reads as 0.
 */
package com.bravalio.raincredit.view.vo;

/**
 * 获取贷款金额额度
 */
public class LoanAmountVo {

    private String page;

    /**
     *  登陆用户标示
     */
    private long loginId;


    public long getLoginId() {
        return loginId;
    }

    public String getPage() {
        return page;
    }

    public void setLoginId(long loginId) {
        this.loginId = loginId;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
