/*
 * Outcome of loading linked users, plus a call that hands a phone number to the listener.
 */
package com.bravalio.raincredit.model.listener.sys;

/**
 * 获取关联用户信息
 */
public interface UserListener {
    void getUserListSuccess();

    void getUserListFail();

    void saveUserPhoneNum(String phone);
}
