/*
 * Holds the residence information screen's view and offers no actions of its own.
 */
package com.bravalio.raincredit.presenter;

import com.bravalio.raincredit.view.contract2.UserInfoMarkerView;

/**
 * 居住信息
 */
public class ResidenceInfoPresenter extends BasePresenter<UserInfoMarkerView> {
    UserInfoMarkerView view;

    public ResidenceInfoPresenter(UserInfoMarkerView view) {
        this.view = view;
    }
}
