package com.bravalio.raincredit.model.listener.sys;

import com.bravalio.raincredit.model.listener.BizBaseCallBack;

/**
 * 获取验证码
 */
public interface VerificationListener extends BizBaseCallBack {
    /**
     * On success, receives the phone number and the code that was sent to it.
     */
    void getVerificationSuccess(String phone, String code);

    void getVerificationFail();

    void showPhoneFormatError();

    /**
     * Redeclared from BizBaseCallBack with the same signature, so implementers see it next to the
     * other methods.
     */
    @Override
    void showServerError(String msg);
}
