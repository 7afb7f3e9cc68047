/*
 * An info screen whose onCreate sets its layout and then calls initView and initData, both empty
 * for now. createPresenter keeps an InfoPurposesPresenter in a field and returns that same
 * instance.
 */
package com.bravalio.raincredit.view.activity;

import android.os.Bundle;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.InfoPurposesPresenter;

public class InfoPurposesActivity extends BaseActivity {


    InfoPurposesPresenter infoPurposesPresenter;


    @Override
    protected BasePresenter createPresenter() {
        // The field is assigned first so that getPresenter, which only reads it, returns the new
        // instance.
        infoPurposesPresenter = new InfoPurposesPresenter();
        return getPresenter();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    protected InfoPurposesPresenter getPresenter() {
        return infoPurposesPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView so that any view lookups there find their views.
        setContentView(R.layout.activity_info_purposes);
        initView();
        initData();
    }
}
