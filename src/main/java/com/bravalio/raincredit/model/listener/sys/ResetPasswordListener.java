/*
 * Password-reset outcome: bare success and failure, a failure carrying a message, plus the
 * inherited error callbacks.
 */
package com.bravalio.raincredit.model.listener.sys;

import com.bravalio.raincredit.model.listener.BizBaseCallBack;

public interface ResetPasswordListener extends BizBaseCallBack {
    void resetSuccess();
    void resetFail();

    void fail(String message);
}
