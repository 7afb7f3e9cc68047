/*
 * Holds the basic information screen's view and offers no actions of its own.
 */
package com.bravalio.raincredit.presenter;

import com.bravalio.raincredit.view.contract2.CreditOptionalView;

/**
 * 基本信息
 */
public class BaseInfoPresenter extends BasePresenter<CreditOptionalView> {
    CreditOptionalView view;

    public BaseInfoPresenter(CreditOptionalView view) {
        this.view = view;
    }
}
