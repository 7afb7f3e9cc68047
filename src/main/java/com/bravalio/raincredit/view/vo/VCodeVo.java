package com.bravalio.raincredit.view.vo;

import java.io.Serializable;

/**
 * An SMS code to check: the phone it was sent to, the code, its purpose (1 register, 2 reset
 * password, 3 sign) and the user.
 */
public class VCodeVo implements Serializable {
    private String phone;
    private String code;
    /**
     * The purpose as a digit string, "1", "2" or "3": the same keys the tests pass to lastCode.
     */
    private String categoryCode;
    /**
     * A primitive, so it reads 0 when never set rather than null.
     */
    private long userId;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
