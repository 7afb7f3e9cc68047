/*
 * Login outcome listener: success hands over the logged-in User, failure carries nothing, and the
 * inherited error callbacks also apply.
 */
package com.bravalio.raincredit.model.listener.sys;

import com.bravalio.raincredit.model.bean.sys.User;
import com.bravalio.raincredit.model.listener.BizBaseCallBack;

/**
 * 登录
 */
public interface LoginListener extends BizBaseCallBack {
    void loginSuccess(User data);
    void loginFailed();
}
