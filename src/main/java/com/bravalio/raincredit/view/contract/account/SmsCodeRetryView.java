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

    void showSendTip(String phone);

    /**
     * Receives the phone and the checked code, to set the new password with.
     */
    void goToPasswordSetting(String phone, String code);

    void showWrongCode();

    void showSysError();

    void hideSendTip();

}
