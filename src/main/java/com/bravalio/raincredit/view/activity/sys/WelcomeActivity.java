/*
 * Entry page reached from the start page when no user is saved and from the guide's skip image; it
 * offers login, registration or a skip to the index page. onCreate clears the first-start flag
 * that StartActivity.goToNextPage reads, sets the layout and calls initView, which finds the views
 * and calls initData itself. initData raises the skip image and button bar by the status bar
 * height and wires each button to start its screen with this activity's own incoming intent.
 * Because that intent is reused, extras received here are passed along. The page does not finish
 * itself, so back returns to it.
 */
package com.bravalio.raincredit.view.activity.sys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.GuidePresenter;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.utils.LogUtils;
import com.bravalio.raincredit.view.activity.BaseActivity;
import com.bravalio.raincredit.view.contract.account.ProfileMarkerView;

/**
 * 欢迎页面
 */
public class WelcomeActivity extends BaseActivity implements ProfileMarkerView {

    GuidePresenter presenter;
    ImageView skipImage;
    Button loginButton;
    Button regButton;
    LinearLayout buttonLayout;



    @Override
    protected BasePresenter createPresenter() {
        return createGuidePresenter();
    }

    @Override
    protected void initView() {
        skipImage = (ImageView) findViewById(R.id.img_skip);
        loginButton = (Button) findViewById(R.id.guide_login);
        regButton = (Button) findViewById(R.id.guide_reg);
        buttonLayout = (LinearLayout) findViewById(R.id.mod_btn);

        // initData is called from initView rather than from onCreate, so the views it uses are
        // already found.
        this.initData();
    }


    @Override
    protected void initData() {
        int statusBarHeight = getStatusBarHeight(this);
        // When the status bar height is positive it is added to the bottom margins of the skip
        // image and the button bar; with 0 they keep their layout margins.
        if(statusBarHeight>0) {
            RelativeLayout.LayoutParams skipImageParams = (RelativeLayout.LayoutParams) skipImage.getLayoutParams();
            skipImageParams.bottomMargin += statusBarHeight;
            skipImage.setLayoutParams(skipImageParams);

            RelativeLayout.LayoutParams buttonLayoutParams = (RelativeLayout.LayoutParams) buttonLayout.getLayoutParams();
            buttonLayoutParams.bottomMargin += statusBarHeight;
            buttonLayout.setLayoutParams(buttonLayoutParams);
        }

        loginButton.setVisibility(View.VISIBLE);
        regButton.setVisibility(View.VISIBLE);
        skipImage.setVisibility(View.VISIBLE);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the incoming intent and only changes its target class, so its extras go
                // along; the other two buttons change the same intent object.
                Intent intent = getIntent();
                intent.setClass(WelcomeActivity.this.getBaseContext(),LoginActivity.class);
                startActivity(intent);
            }
        });

        regButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                intent.setClass(WelcomeActivity.this.getBaseContext(),RegActivity.class);
                startActivity(intent);
            }
        });

        skipImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                intent.setClass(WelcomeActivity.this.getBaseContext(),IndexActivity.class);
                startActivity(intent);
            }
        });
    }

    protected GuidePresenter createGuidePresenter() {
        presenter = new GuidePresenter(this);
        return presenter;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the flag means a later start opens the guide again only if the installed
        // version changes; the log below shows the value after clearing.
        if(AppHelper.isFirstStart(this)) {
            AppHelper.saveFirstStart(this,false);
        }
        LogUtils.log("isFirstStart:"+AppHelper.isFirstStart(this));
        this.setContentView(R.layout.activity_welcome);

        initView();

    }


}
