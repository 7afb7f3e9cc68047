/*
 * Reports the outcome of saving user info: the user's id, a page value and whether the info is
 * complete, all set and read through plain accessors.
 */
package com.bravalio.raincredit.model.bean.credit;

public class UserInfoSaveResult {

    private String page;
    private long userId;
    /**
     * Defaults to false until set.
     */
    private boolean infoCompleted;

    public String getPage() {
        return page;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isInfoCompleted() {
        return infoCompleted;
    }

    public void setInfoCompleted(boolean infoCompleted) {
        this.infoCompleted = infoCompleted;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
