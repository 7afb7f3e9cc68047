/*
 * Residential info screen whose only wired control is a city field; tapping it opens
 * AreaPickerPopup once RegionDataCache has finished loading. ResidenceInfoPresenter is created as
 * the screen's presenter. onCreate sets the layout first, then initView binds the top bar and city
 * field, and initData attaches the click handler, which needs cityTextView to be bound.
 */
package com.bravalio.raincredit.view.activity.credit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.ResidenceInfoPresenter;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.utils.RegionDataCache;
import com.bravalio.raincredit.view.activity.BaseActivity;
import com.bravalio.raincredit.view.contract2.UserInfoMarkerView;
import com.bravalio.raincredit.view.popupwindow.AreaPickerPopup;

/**
 * Implements UserInfoMarkerView for ResidenceInfoPresenter; no method of that view is overridden
 * here.
 */
public class ResidenceInfoActivity extends BaseActivity implements UserInfoMarkerView{
    TextView cityTextView;
    ResidenceInfoPresenter residenceInfoPresenter;
    @Override
    protected BasePresenter createPresenter() {
        return createResidenceInfoPresenter();
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        initTopBar(this, getString(R.string.txt_residential_info),null,true);
        cityTextView = (TextView)findViewById(R.id.txt_resid_jzqy);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The area picker that a tap on the city field opens reports to this callback.
        final AreaPickerPopup.AreaCallback areaCallback = new AreaPickerPopup.AreaCallback() {
            @Override
            public void onSelected(String province, String city, String area) {

            }

            @Override
            public void onResultText(String text) {
                // Text the picker reports is shown as a toast.
                AppHelper.showToast(ResidenceInfoActivity.this,text);
            }
        };

        cityTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the region cache is still loading, a wait message is shown; otherwise the
                // area picker opens with nothing preselected.
                boolean status = RegionDataCache.getInstance().isLoaded();
                // isLoaded is checked on every tap, so a later tap opens the picker once loading
                // has finished.
                if(!status) AppHelper.showToast(ResidenceInfoActivity.this,"正在加载数据请稍后再试...");
                else {
                    AreaPickerPopup areaPicker = new AreaPickerPopup(ResidenceInfoActivity.this, "", "", "");
                    // A new picker is built on each tap and shares the single callback created in
                    // initData.
                    areaPicker.setCallback(areaCallback);
                    areaPicker.show(v);
                }
            }
        });
    }
/*--------------创建Presenter-------------------*/
    protected ResidenceInfoPresenter createResidenceInfoPresenter(){
        residenceInfoPresenter = new ResidenceInfoPresenter(this);
        return residenceInfoPresenter;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, since initView looks up views from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_residence_info);
        initView();
        initData();

    }
}
