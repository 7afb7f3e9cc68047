/*
 * A personal-info screen that sets its layout and runs the empty initView and initData hooks. It
 * gives the base class a PersonalInfoPresenter constructed with this activity as its view.
 */
package com.bravalio.raincredit.view.activity;

import android.os.Bundle;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.PersonalInfoPresenter;
import com.bravalio.raincredit.view.contract.BaseView;

public class PersonalInfoActivity extends BaseActivity implements BaseView  {
    
    /**
     * A new presenter is made on each call, so personalInfoPresenter always holds the latest one.
     */
    PersonalInfoPresenter personalInfoPresenter;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter handed to the base class is the one stored in personalInfoPresenter when
        // this call returns.
        return getPresenter();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    protected PersonalInfoPresenter getPresenter() {
        // The presenter is built with this activity, which implements BaseView.
        personalInfoPresenter = new PersonalInfoPresenter(this);
        return personalInfoPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initView so view lookups there can succeed.
        setContentView(R.layout.activity_personal_info);
        initView();
        initData();
    }
}
