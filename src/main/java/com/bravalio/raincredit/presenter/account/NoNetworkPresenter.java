/*
 * Holds the no-network screen's view and offers no actions of its own.
 */
package com.bravalio.raincredit.presenter.account;

import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.view.contract.account.AccountExtraView;

/**
 * 无网络页面
 */
public class NoNetworkPresenter extends BasePresenter<AccountExtraView> {
    AccountExtraView view;

    public NoNetworkPresenter(AccountExtraView view) {
        this.view = view;
    }
}
