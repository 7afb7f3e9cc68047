/*
 * Submits the bank card step of the credit profile and supplies the save callback that
 * ContactSavePresenter reuses. submitBankCardInfo shows loading and then sends the view's
 * UserInfoVo to UserInfoBiz. The callback hides loading in every branch; on success it shows the
 * result and closes the step with finishStep.
 */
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
        view.showLoading();
        // The callback is built from the view passed in, not from a field, so the static factory
        // works for any UserInfoView.
        userInfoBiz.commitBankCardInfo(view.getUserInfoVo(), saveCallBack(view));
    }

    /**
     * A saved step is stored and then left through finishStep.
     */
    static IUserInfoBiz.UserInfoSaveCallBack saveCallBack(final UserInfoView view) {
        // Static and bound only to its argument, so any presenter that holds a UserInfoView can
        // reuse it, as ContactSavePresenter does.
        return new IUserInfoBiz.UserInfoSaveCallBack() {
            @Override
            public void success(UserInfoSaveResult res) {
                view.hideLoading();
                view.showSaveResult(res);
                // Runs after showSaveResult, so the result is shown before the step closes.
                view.finishStep();
            }

            // A refused save shows the server's description, and the step stays open.
            @Override
            public void fail(String errorDesc) {
                view.hideLoading();
                view.showMessage(errorDesc);
            }

            @Override
            public void showLocError() {
                view.hideLoading();
                view.showSaveError();
            }

            @Override
            public void showServerError(String errorMsg) {
                view.hideLoading();
                view.showMessage(errorMsg);
            }
        };
    }
}
