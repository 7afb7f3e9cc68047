package com.bravalio.raincredit.presenter;

import com.bravalio.raincredit.model.biz.credit.IUserInfoBiz;
import com.bravalio.raincredit.model.biz.credit.impl.UserInfoBiz;
import com.bravalio.raincredit.view.contract2.UserInfoAuthView;
import com.bravalio.raincredit.view.vo.UserInfoVo;

/**
 * 信用：资料状态、银行流水和通话记录授权
 */
public class AuthPresenter extends BasePresenter<UserInfoAuthView> {
    UserInfoAuthView view;
    IUserInfoBiz userInfoBiz;

    public AuthPresenter(UserInfoAuthView view) {
        this.view = view;
        userInfoBiz = new UserInfoBiz();
    }

    /**
     * The profile's state goes to showUserInfo; a failed load is reported through submitAuth and a
     * server message through showCallInfo.
     */
    public void loadUserInfo() {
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
                view.submitAuth();
            }

            @Override
            public void showLocError() {
                view.hideLoading();
                view.submitAuth();
            }

            @Override
            public void showServerError(String errorMsg) {
                view.hideLoading();
                view.showCallInfo(errorMsg);
            }
        });
    }

    /**
     * The bank statement page's URL goes to showMessage; a failure is reported through startAuth.
     */
    public void requestAuthBank() {
        userInfoBiz.getAuthBankUrl(view.getAuthBankParams(), new IUserInfoBiz.AuthUrlCallBack() {
            @Override
            public void success(String url) {
                view.showMessage(url);
            }

            @Override
            public void fail() {
                view.startAuth();
            }

            @Override
            public void showLocError() {
                view.startAuth();
            }

            @Override
            public void showServerError(String errorMsg) {
                view.showCallInfo(errorMsg);
            }
        });
    }

    /**
     * The operator records page's URL goes to showBankInfo; a failure is reported through
     * finishAuth.
     */
    public void requestAuthCall() {
        userInfoBiz.getAuthCallUrl(view.getAuthCallParams(), new IUserInfoBiz.AuthUrlCallBack() {
            @Override
            public void success(String url) {
                view.showBankInfo(url);
            }

            @Override
            public void fail() {
                view.finishAuth();
            }

            @Override
            public void showLocError() {
                view.finishAuth();
            }

            @Override
            public void showServerError(String errorMsg) {
                view.showCallInfo(errorMsg);
            }
        });
    }
}
