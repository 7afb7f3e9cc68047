/*
 * Finishes either registration or a password reset once a phone's SMS code has been checked. Both
 * methods build request parameters from the view's phone, password and code, show loading, and
 * send every callback outcome back to the view after hiding loading. Registration also sends the
 * view's channel id. A registration ends in showUser and the guide screen, and a reset ends in the
 * login screen.
 */
package com.bravalio.raincredit.presenter.account;

import com.bravalio.raincredit.model.bean.sys.User;
import com.bravalio.raincredit.model.biz.sys.IRegBiz;
import com.bravalio.raincredit.model.biz.sys.IResetPasswordBiz;
import com.bravalio.raincredit.model.biz.sys.impl.RegBiz;
import com.bravalio.raincredit.model.biz.sys.impl.ResetPasswordBiz;
import com.bravalio.raincredit.model.listener.sys.RegListener;
import com.bravalio.raincredit.model.listener.sys.ResetPasswordListener;
import com.bravalio.raincredit.net.xutils.request.sys.ResetPwdParams;
import com.bravalio.raincredit.net.xutils.request.sys.UserRegParams;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.view.contract.account.PasswordSettingView;

/**
 * 设置密码：注册或重置密码
 */
public class PasswordSettingPresenter extends BasePresenter<PasswordSettingView> {
    PasswordSettingView view;
    IRegBiz regBiz;
    IResetPasswordBiz resetPasswordBiz;

    public PasswordSettingPresenter(PasswordSettingView view) {
        this.view = view;
        regBiz = new RegBiz();
        resetPasswordBiz = new ResetPasswordBiz();
    }

    /**
     * Registers the phone with its checked code and the password; the new user is shown and the
     * guide opens.
     */
    public void register() {
        // Built fresh on each call, so nothing from an earlier attempt is carried over.
        UserRegParams params = new UserRegParams();
        params.setPhone(view.getPhone());
        params.setPassword(view.getPassword());
        params.setVerificationCode(view.getCode());
        // The view's channel id is sent through setSourceQuotient.
        params.setSourceQuotient(view.getChannelId());
        view.showLoading();
        // Loading is shown only after the params are complete, and each of the five callbacks
        // hides it.
        regBiz.reg(params, new RegListener() {
            @Override
            public void regSuccess(User data) {
                view.hideLoading();
                view.showUser(data);
                view.goToGuide();
            }

            // A refusal that carries a message is shown as text; fail and local errors use the
            // general showError.
            @Override
            public void regFail(String message) {
                view.hideLoading();
                view.showMessage(message);
            }

            @Override
            public void fail() {
                view.hideLoading();
                view.showError();
            }

            @Override
            public void showLocError() {
                view.hideLoading();
                view.showError();
            }

            @Override
            public void showServerError(String errorMsg) {
                view.hideLoading();
                view.showMessage(errorMsg);
            }
        });
    }

    /**
     * Sets the new password for the phone whose code was checked; then the login screen opens.
     */
    public void resetPassword() {
        // Same fields as registration except the channel id.
        ResetPwdParams params = new ResetPwdParams();
        params.setPhone(view.getPhone());
        params.setPassword(view.getPassword());
        params.setVerificationCode(view.getCode());
        view.showLoading();
        resetPasswordBiz.resetPwd(params, new ResetPasswordListener() {
            @Override
            public void resetSuccess() {
                view.hideLoading();
                view.goToLogin();
            }

            // The reverse of registration: here resetFail is the general error, while fail carries
            // a message.
            @Override
            public void resetFail() {
                view.hideLoading();
                view.showError();
            }

            @Override
            public void fail(String message) {
                view.hideLoading();
                view.showMessage(message);
            }

            @Override
            public void showLocError() {
                view.hideLoading();
                view.showError();
            }

            // Server errors show their text, and the screen stays open.
            @Override
            public void showServerError(String errorMsg) {
                view.hideLoading();
                view.showMessage(errorMsg);
            }
        });
    }
}
