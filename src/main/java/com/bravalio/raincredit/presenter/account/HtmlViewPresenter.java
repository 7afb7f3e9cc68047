/*
 * Holds the web page screen's view and offers no actions of its own.
 */
package com.bravalio.raincredit.presenter.account;

import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.view.contract.account.AccountMarkerView;

/**
 * 网页
 */
public class HtmlViewPresenter extends BasePresenter<AccountMarkerView> {
    AccountMarkerView view;

    public HtmlViewPresenter(AccountMarkerView view) {
        this.view = view;
    }
}
