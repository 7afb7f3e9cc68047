package com.bravalio.raincredit.presenter.account;

import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.view.contract.account.AccountExtraView;

/**
 * 无网络页面
 */
public class HomePresenter extends BasePresenter<AccountExtraView> {
    /**
     * Strong reference to the view, separate from the weak viewRef.
     */
    AccountExtraView view;

    public HomePresenter(AccountExtraView view) {
        this.view = view;
    }
}
