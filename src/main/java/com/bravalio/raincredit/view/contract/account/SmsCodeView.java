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

    void showError(String message);

    void showSendTip(String phone);

    /**
     * Receives the phone and the checked code, to set the password with.
     */
    void goToPasswordSetting(String phone, String code);

    void hideSendTip();

    void showCheckFailed();

    void showSendFailed();

    void showWrongCode();

}
