/*
 * Serializable holder for a user's id, a page string and a completed-info flag, with no checks on
 * any setter.
 */
package com.bravalio.raincredit.model.bean.sys;

import java.io.Serializable;

public class User implements Serializable{
    private String page;
    /**
     * userId and infoCompleted are primitives, so a new User reads 0 and false until they are set.
     */
    private long userId;
    private boolean infoCompleted;//true finish,false not finish;

    public User() {
    }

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
