/*
 * Drives the credit profile screen: loadUserInfo fetches the state of the whole profile, and
 * requestAuthBank and requestAuthCall fetch the addresses of the bank statement and call record
 * authorisation pages. Each call reads its input from the view, hands a callback to UserInfoBiz
 * and sends every outcome back to the view. Only loadUserInfo shows a loading indicator, so only
 * its callbacks hide one. In all three calls a failure and a local error end in the same error
 * method, while a server error passes its text to showMessage.
 */
package com.bravalio.raincredit.presenter;

import com.bravalio.raincredit.model.biz.credit.IUserInfoBiz;
import com.bravalio.raincredit.model.biz.credit.impl.UserInfoBiz;
import com.bravalio.raincredit.view.contract2.UserInfoAuthView;
import com.bravalio.raincredit.view.vo.UserInfoVo;

/**
 * 信用：资料状态、银行流水和通话记录授权
 */
public class AuthPresenter extends BasePresenter<UserInfoAuthView> {
    /**
     * The view that every callback reports to; set once in the constructor.
     */
    UserInfoAuthView view;
    IUserInfoBiz userInfoBiz;

    public AuthPresenter(UserInfoAuthView view) {
        this.view = view;
        // Each presenter builds its own UserInfoBiz, so the business object is not shared between
        // screens.
        userInfoBiz = new UserInfoBiz();
    }

    /**
     * The profile's state goes to showUserInfo.
     */
    public void loadUserInfo() {
        // Shown before the request so that each of the four callback branches below can hide it.
        view.showLoading();
        userInfoBiz.getUserInfoAll(view.getUserInfoVo(), new IUserInfoBiz.UserInfoAllCallBack() {
            @Override
            public void success(UserInfoVo res) {
                view.hideLoading();
                view.showUserInfo(res);
            }

            @Override
            public void fail() {
                view.hideLoading();
                view.showUserInfoError();
            }

            // A local error is shown like a failure, with the general profile error.
            @Override
            public void showLocError() {
                view.hideLoading();
                view.showUserInfoError();
            }

            @Override
            public void showServerError(String errorMsg) {
                view.hideLoading();
                view.showMessage(errorMsg);
            }
        });
    }

    /**
     * The bank statement page's URL is kept by the view for its row.
     */
    public void requestAuthBank() {
        // No loading indicator is shown here, so none of these callbacks hides one.
        userInfoBiz.getAuthBankUrl(view.getAuthBankParams(), new IUserInfoBiz.AuthUrlCallBack() {
            @Override
            public void success(String url) {
                view.setAuthBankUrl(url);
            }

            @Override
            public void fail() {
                view.showAuthBankError();
            }

            @Override
            public void showLocError() {
                view.showAuthBankError();
            }

            // Only the message is shown; setAuthBankUrl is not called, so any address the view
            // already held stays.
            @Override
            public void showServerError(String errorMsg) {
                view.showMessage(errorMsg);
            }
        });
    }

    /**
     * The operator records page's URL is kept by the view for its row.
     */
    public void requestAuthCall() {
        userInfoBiz.getAuthCallUrl(view.getAuthCallParams(), new IUserInfoBiz.AuthUrlCallBack() {
            @Override
            public void success(String url) {
                view.setCallRecordUrl(url);
            }

            @Override
            public void fail() {
                view.showAuthCallError();
            }

            @Override
            public void showLocError() {
                view.showAuthCallError();
            }

            // As with the bank row, the view keeps whatever call record address it held before.
            @Override
            public void showServerError(String errorMsg) {
                view.showMessage(errorMsg);
            }
        });
    }
}
