/*
 * Holds the bank card binding screen's view and offers no actions of its own.
 */
package com.bravalio.raincredit.presenter;

import com.bravalio.raincredit.view.contract2.CreditMarkerView;

/**
 * 银行卡绑定
 */
public class BankcardBindPresenter extends BasePresenter<CreditMarkerView> {
    CreditMarkerView view;

    public BankcardBindPresenter(CreditMarkerView view) {
        this.view = view;
    }
}
