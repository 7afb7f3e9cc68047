/*
 * Checks and submits the login form. login reads phone and password from the view's UserVo and
 * checks both through LoginBiz before any request. Only if both pass does it show loading and call
 * LoginBiz.login. On success the entered UserVo is saved, the returned User is shown and the index
 * screen opens. Bad input, a refused login and a local error all end in showLoginError.
 */
package com.bravalio.raincredit.presenter.account;

import android.content.Context;

import com.bravalio.raincredit.model.bean.sys.User;
import com.bravalio.raincredit.model.biz.sys.ILoginBiz;
import com.bravalio.raincredit.model.biz.sys.impl.LoginBiz;
import com.bravalio.raincredit.model.listener.sys.LoginListener;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.view.contract.account.UserProfileView;
import com.bravalio.raincredit.view.vo.UserVo;

/**
 * 登录
 */
public class LoginPresenter extends BasePresenter<UserProfileView> {
    UserProfileView view;
    ILoginBiz loginBiz;

    /**
     * The context is used only to build LoginBiz.
     */
    public LoginPresenter(Context context, UserProfileView view) {
        this.view = view;
        loginBiz = new LoginBiz(context);
    }

    /**
     * Checks the phone number alone; login repeats this check together with the password check.
     */
    public boolean isPhoneNumValid() {
        return loginBiz.checkPhoneNum(view.getUserVo().getUserPhoneNum());
    }

    /**
     * On success the user is kept among the recent users, handed to showUser and the profile is
     * submitted; a refused login refreshes the profile, a server message is shown as it is.
     */
    public void login() {
        // Kept in a final local so the success callback saves the very object that was checked.
        final UserVo userVo = view.getUserVo();
        // Fails fast: with either check failing, no request is sent and no loading indicator
        // appears.
        if (!loginBiz.checkPhoneNum(userVo.getUserPhoneNum()) || !loginBiz.checkPwd(userVo.getUserPwd())) {
            view.showLoginError();
            return;
        }
        view.showLoading();
        loginBiz.login(userVo, new LoginListener() {
            @Override
            public void loginSuccess(User data) {
                view.hideLoading();
                // Saves the entered UserVo, not the User returned by the server.
                loginBiz.saveUser(userVo);
                view.showUser(data);
                view.goToIndex();
            }

            @Override
            public void loginFailed() {
                view.hideLoading();
                view.showLoginError();
            }

            @Override
            public void showLocError() {
                view.hideLoading();
                view.showLoginError();
            }

            @Override
            public void showServerError(String errorMsg) {
                view.hideLoading();
                view.showMessage(errorMsg);
            }
        });
    }
}
