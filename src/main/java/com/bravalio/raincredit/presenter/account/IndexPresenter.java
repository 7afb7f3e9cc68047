/*
 * Holds the home screen's view and offers no actions of its own.
 */
package com.bravalio.raincredit.presenter.account;

import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.view.contract.account.AccountOptionalView;

/**
 * 首页
 */
public class IndexPresenter extends BasePresenter<AccountOptionalView> {
    AccountOptionalView view;

    public IndexPresenter(AccountOptionalView view) {
        this.view = view;
    }
}
