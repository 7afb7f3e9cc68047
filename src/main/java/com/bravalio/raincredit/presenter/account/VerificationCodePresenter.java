/*
 * Drives the SMS-code registration step: it sends a code to the phone the view supplies, then
 * checks the code the user types and, on a pass, hands the phone and code on to the password step.
 * Each request shows the loading indicator before it starts, and every callback hides it before
 * reporting, so no outcome leaves it open.
 */
package com.bravalio.raincredit.presenter.account;

import com.bravalio.raincredit.model.biz.sys.IRegBiz;
import com.bravalio.raincredit.model.biz.sys.impl.RegBiz;
import com.bravalio.raincredit.model.listener.sys.CheckVerificationCodeListener;
import com.bravalio.raincredit.model.listener.sys.VerificationListener;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.utils.HighlightUtils;
import com.bravalio.raincredit.view.contract.account.SmsCodeView;
import com.bravalio.raincredit.view.vo.VCodeVo;

/**
 * 注册-短信验证码
 */
public class VerificationCodePresenter extends BasePresenter<SmsCodeView> {
    SmsCodeView view;
    IRegBiz regBiz;

    public VerificationCodePresenter(SmsCodeView view) {
        this.view = view;
        regBiz = new RegBiz();
    }

    public boolean isPhoneValid(String phone) {
        // Passes only 11-digit numbers that start with 1 followed by 3 to 9; for example
        // "13812345678" passes, "12812345678" fails, and null gives false.
        return HighlightUtils.isPhoneNum(phone);
    }

    /**
     * The tip is cleared first; once the code is sent, showSendTip shows the "sent to" tip.
     */
    public void requestVerificationCode() {
        view.hideSendTip();
        view.showLoading();
        regBiz.getVerificationCode(view.getPhone(), new VerificationListener() {
            @Override
            public void getVerificationSuccess(String phone, String code) {
                view.hideLoading();
                // The code the server returns is not used here; only the phone it reports goes
                // into the tip.
                view.showSendTip(phone);
            }

            @Override
            public void getVerificationFail() {
                view.hideLoading();
                view.showSendFailed();
            }

            @Override
            public void showPhoneFormatError() {
                view.hideLoading();
                // A phone-format failure passes null as the message, while the server-error path
                // passes the server's own text.
                view.showError(null);
            }

            @Override
            public void showServerError(String msg) {
                view.hideLoading();
                view.showError(msg);
            }

            @Override
            public void showLocError() {
                view.hideLoading();
                view.showSendFailed();
            }
        });
    }

    /**
     * A code that passes goes on with the phone and code through goToPasswordSetting.
     */
    public void checkVerificationCode() {
        // The same object is sent for checking and read again on a pass, so the phone and code
        // given to goToPasswordSetting come from the request that passed.
        final VCodeVo vCodeVo = view.getVCodeVo();
        view.showLoading();
        regBiz.checkVerificationCode(vCodeVo, new CheckVerificationCodeListener() {
            @Override
            public void passSucess() {
                view.hideLoading();
                view.goToPasswordSetting(vCodeVo.getPhone(), vCodeVo.getCode());
            }

            @Override
            public void passFail() {
                view.hideLoading();
                view.showWrongCode();
            }

            @Override
            public void showServerMsg(String msg) {
                view.hideLoading();
                view.showError(msg);
            }

            @Override
            public void showServerError(String errorMsg) {
                view.hideLoading();
                view.showError(errorMsg);
            }

            @Override
            public void showLocError() {
                view.hideLoading();
                view.showCheckFailed();
            }
        });
    }
}
