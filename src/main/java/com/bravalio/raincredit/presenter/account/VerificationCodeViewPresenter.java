/*
 * Only forwards refresh requests: refreshView calls the view's refresh, and the presenter keeps no
 * state of its own.
 */
package com.bravalio.raincredit.presenter.account;

import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.view.contract.account.RefreshView;

/**
 * 验证码输入页
 */
public class VerificationCodeViewPresenter extends BasePresenter<RefreshView> {
    RefreshView view;

    public VerificationCodeViewPresenter(RefreshView view) {
        this.view = view;
    }

    public void refreshView() {
        view.refresh();
    }
}
