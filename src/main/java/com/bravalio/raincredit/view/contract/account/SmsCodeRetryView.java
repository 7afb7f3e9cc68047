package com.bravalio.raincredit.view.contract.account;

import com.bravalio.raincredit.view.vo.VCodeVo;

/**
 * Resend variant of the code screen with no code entry or submit step.
 */
public interface SmsCodeRetryView {

    void showMessage(String msg);

    void showLoading();

    void hideLoading();

    VCodeVo getVCodeVo();

    String getPhone();

    void showPhoneError(String error);

    /**
     * Receives the phone and code after a resend, before startCountdown.
     */
    void showSendResult(String phone, String code);

    void startCountdown();

    void clearCode();

    void resendCode();

}
