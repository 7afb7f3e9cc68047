/*
 * Runs the SMS step of password recovery: it requests a code for the view's phone and checks the
 * code entered. Every callback hides loading first. Failures without a message show showSysError,
 * while server messages go to showMessage. A code that passes carries the phone and code on to the
 * password setting screen.
 */
package com.bravalio.raincredit.presenter.account;

import com.bravalio.raincredit.model.biz.sys.IResetPasswordBiz;
import com.bravalio.raincredit.model.biz.sys.impl.ResetPasswordBiz;
import com.bravalio.raincredit.model.listener.sys.CheckVerificationCodeListener;
import com.bravalio.raincredit.model.listener.sys.VerificationListener;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.utils.HighlightUtils;
import com.bravalio.raincredit.view.contract.account.SmsCodeRetryView;
import com.bravalio.raincredit.view.vo.VCodeVo;

/**
 * 找回密码-短信验证码
 */
public class ResetPasswordPresenter extends BasePresenter<SmsCodeRetryView> {
    SmsCodeRetryView view;
    IResetPasswordBiz resetPasswordBiz;

    public ResetPasswordPresenter(SmsCodeRetryView view) {
        this.view = view;
        resetPasswordBiz = new ResetPasswordBiz();
    }

    /**
     * A format check only, through HighlightUtils.isPhoneNum; nothing is sent.
     */
    public boolean isPhoneValid(String phone) {
        return HighlightUtils.isPhoneNum(phone);
    }

    /**
     * The tip is cleared first (hideSendTip); once the code is sent, showSendTip shows the
     * "sent to" tip.
     */
    public void requestVerificationCode() {
        // Clears the previous tip before the request, so an old "sent to" tip does not stay up if
        // this request fails.
        view.hideSendTip();
        view.showLoading();
        resetPasswordBiz.getVerificationCode(view.getPhone(), new VerificationListener() {
            @Override
            public void getVerificationSuccess(String phone, String code) {
                view.hideLoading();
                view.showSendTip(phone);
            }

            @Override
            public void getVerificationFail() {
                view.hideLoading();
                view.showSysError();
            }

            // A phone rejected for its format shows the general system error.
            @Override
            public void showPhoneFormatError() {
                view.hideLoading();
                view.showSysError();
            }

            @Override
            public void showServerError(String msg) {
                view.hideLoading();
                view.showMessage(msg);
            }

            @Override
            public void showLocError() {
                view.hideLoading();
                view.showSysError();
            }
        });
    }

    /**
     * A code that passes goes on with the phone and code through goToPasswordSetting; a refused one
     * shows the check error through showWrongCode.
     */
    public void checkVerificationCode() {
        // Read once and kept final, so the success branch forwards the same phone and code that
        // were checked.
        final VCodeVo vCodeVo = view.getVCodeVo();
        view.showLoading();
        resetPasswordBiz.checkVerificationCode(vCodeVo, new CheckVerificationCodeListener() {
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

            // showServerMsg and showServerError both end in showMessage.
            @Override
            public void showServerMsg(String msg) {
                view.hideLoading();
                view.showMessage(msg);
            }

            @Override
            public void showServerError(String errorMsg) {
                view.hideLoading();
                view.showMessage(errorMsg);
            }

            @Override
            public void showLocError() {
                view.hideLoading();
                view.showSysError();
            }
        });
    }
}
