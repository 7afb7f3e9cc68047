package com.bravalio.raincredit.presenter;

import com.bravalio.raincredit.view.contract2.CreditOptionalView;

/**
 * 基本信息
 */
public class SpousePresenter extends BasePresenter<CreditOptionalView> {
    /**
     * Strong reference to the view, separate from the weak viewRef.
     */
    CreditOptionalView view;

    public SpousePresenter(CreditOptionalView view) {
        this.view = view;
    }
}
