/*
 * Only stores the BaseView passed to its constructor and issues no requests.
 */
package com.bravalio.raincredit.presenter;

import com.bravalio.raincredit.view.contract.BaseView;

/**
 * 个人信息
 */
public class PersonalInfoPresenter extends BasePresenter<BaseView> {
    BaseView view;

    public PersonalInfoPresenter(BaseView view) {
        this.view = view;
    }
}
