/*
 * Loads the complete profile for the identity-information screen using a request object from the
 * view, and shows it through showUserInfo. The loading indicator opens before the call and closes
 * as the first step of every callback.
 */
package com.bravalio.raincredit.presenter.credit;

import com.bravalio.raincredit.model.biz.credit.IUserInfoBiz;
import com.bravalio.raincredit.model.biz.credit.impl.UserInfoBiz;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.view.contract2.UserInfoJobView;
import com.bravalio.raincredit.view.vo.UserInfoVo;

/**
 * 查看身份信息
 */
public class IdInfoPresenter extends BasePresenter<UserInfoJobView> {
    UserInfoJobView view;
    IUserInfoBiz userInfoBiz;

    public IdInfoPresenter(UserInfoJobView view) {
        this.view = view;
        userInfoBiz = new UserInfoBiz();
    }

    /**
     * Shows the saved profile; a failed load is reported through showLoadError.
     */
    public void loadUserInfo() {
        view.showLoading();
        userInfoBiz.getUserInfoAll(view.getUserInfoVo(), new IUserInfoBiz.UserInfoAllCallBack() {
            @Override
            public void success(UserInfoVo res) {
                view.hideLoading();
                // The result goes to the view unchanged; this presenter does no checking of its
                // own.
                view.showUserInfo(res);
            }

            @Override
            public void fail() {
                view.hideLoading();
                // Both the generic failure and the local error map to showLoadError; only a server
                // error reaches the user as text.
                view.showLoadError();
            }

            @Override
            public void showLocError() {
                view.hideLoading();
                view.showLoadError();
            }

            @Override
            public void showServerError(String errorMsg) {
                view.hideLoading();
                view.showMessage(errorMsg);
            }
        });
    }
}
