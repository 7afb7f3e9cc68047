/*
 * Submits the contact step of the credit profile: the view's UserInfoVo goes to UserInfoBiz, and
 * BankCardPresenter.saveCallBack handles the outcome.
 */
package com.bravalio.raincredit.presenter;

import com.bravalio.raincredit.model.biz.credit.IUserInfoBiz;
import com.bravalio.raincredit.model.biz.credit.impl.UserInfoBiz;
import com.bravalio.raincredit.view.contract2.UserInfoView;

/**
 * 联系人信息提交
 */
public class ContactSavePresenter extends BasePresenter<UserInfoView> {
    UserInfoView view;
    IUserInfoBiz userInfoBiz;

    public ContactSavePresenter(UserInfoView view) {
        this.view = view;
        userInfoBiz = new UserInfoBiz();
    }

    public void submitContactInfo() {
        view.showLoading();
        // Shares the bank card step's callback, so any change to that callback changes both steps.
        userInfoBiz.commitContactInfo(view.getUserInfoVo(), BankCardPresenter.saveCallBack(view));
    }
}
