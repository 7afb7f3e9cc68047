package com.bravalio.raincredit.presenter;

import com.bravalio.raincredit.view.contract2.UserInfoMarkerView;

/**
 * 居住信息
 */
public class LivenessPresenter extends BasePresenter<UserInfoMarkerView> {
    /**
     * Strong reference to the view, separate from the weak viewRef.
     */
    UserInfoMarkerView view;

    public LivenessPresenter(UserInfoMarkerView view) {
        this.view = view;
    }
}
