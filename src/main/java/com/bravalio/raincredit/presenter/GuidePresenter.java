/*
 * Only stores the AccountBaseView passed to its constructor and issues no requests.
 */
package com.bravalio.raincredit.presenter;

import com.bravalio.raincredit.view.contract.account.AccountBaseView;

public class GuidePresenter extends BasePresenter<AccountBaseView> {
    AccountBaseView view;
    public GuidePresenter(AccountBaseView view) {
        this.view=view;
    }

}
