/*
 * Registration outcome listener: success with the new User, failure with a message, a bare
 * failure, plus the inherited network and server error callbacks.
 */
package com.bravalio.raincredit.model.listener.sys;

import com.bravalio.raincredit.model.bean.sys.User;
import com.bravalio.raincredit.model.listener.BizBaseCallBack;

/**
 * 注册回调
 */
public interface RegListener extends BizBaseCallBack {
    void regSuccess(User data);

    void regFail(String message);

    void fail();
}
