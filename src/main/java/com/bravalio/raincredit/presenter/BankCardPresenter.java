package com.bravalio.raincredit.presenter;

import com.bravalio.raincredit.model.bean.credit.UserInfoSaveResult;
import com.bravalio.raincredit.model.biz.credit.IUserInfoBiz;
import com.bravalio.raincredit.model.biz.credit.impl.UserInfoBiz;
import com.bravalio.raincredit.view.contract2.UserInfoView;

/**
 * 银行卡信息提交
 */
public class BankCardPresenter extends BasePresenter<UserInfoView> {
    UserInfoView view;
    IUserInfoBiz userInfoBiz;

    public BankCardPresenter(UserInfoView view) {
        this.view = view;
        userInfoBiz = new UserInfoBiz();
    }

    public void submitBankCardInfo() {
        view.hideLoading();
        userInfoBiz.commitBankCardInfo(view.getUserInfoVo(), saveCallBack(view));
    }

    /**
     * The form screens show progress through hideLoading and close it through submitUserInfo; a
     * saved step is shown and then left through showLoading.
     */
    static IUserInfoBiz.UserInfoSaveCallBack saveCallBack(final UserInfoView view) {
        return new IUserInfoBiz.UserInfoSaveCallBack() {
            @Override
            public void success(UserInfoSaveResult res) {
                view.submitUserInfo();
                view.showSaveResult(res);
                view.showLoading();
            }

            @Override
            public void fail(String errorDesc) {
                view.submitUserInfo();
                view.showMessage(errorDesc);
            }

            @Override
            public void showLocError() {
                view.submitUserInfo();
                view.finishEdit();
            }

            @Override
            public void showServerError(String errorMsg) {
                view.submitUserInfo();
                view.showMessage(errorMsg);
            }
        };
    }
}
