/*
 * Verification-code check outcome: pass, fail, or a server message to show, plus inherited error
 * callbacks.
 */
package com.bravalio.raincredit.model.listener.sys;

import com.bravalio.raincredit.model.listener.BizBaseCallBack;

public interface CheckVerificationCodeListener extends BizBaseCallBack {
    void showServerMsg(String msg);

    void passSucess();

    void passFail();
}
