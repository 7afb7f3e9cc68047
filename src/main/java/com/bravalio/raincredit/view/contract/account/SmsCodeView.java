package com.bravalio.raincredit.view.contract.account;

import com.bravalio.raincredit.view.vo.VCodeVo;

/**
 * Text code screen: errors for phone and code are reported separately so each field can show its
 * own.
 */
public interface SmsCodeView {

    void showMessage(String msg);

    void showLoading();

    void hideLoading();

    VCodeVo getVCodeVo();

    String getPhone();

    String getCode();

    void showPhoneError(String error);

    void showCodeError(String error);

    /**
     * Receives the phone and code after sending, before startCountdown.
     */
    void showSendResult(String phone, String code);

    void startCountdown();

    void clearCode();

    void resendCode();

    void submitCode();

}
