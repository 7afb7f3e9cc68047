/*
 * Holds the guide screen's view for the presenter base class and adds no requests or logic of its
 * own.
 */
package com.bravalio.raincredit.presenter.account;

import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.view.contract.account.SettingMarkerView;

/**
 * 引导页
 */
public class StartGuidePresenter extends BasePresenter<SettingMarkerView> {
    SettingMarkerView view;

    public StartGuidePresenter(SettingMarkerView view) {
        this.view = view;
    }
}
