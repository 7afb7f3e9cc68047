/*
 * Shows a guide screen with a skip button that opens the index screen and a complete button that
 * opens the ID info step. onCreate sets the layout, then calls initView before initData, because
 * initData attaches listeners to the buttons that initView looks up. Both paths set the shared
 * RcApp.indexLaunched flag and then finish this activity, so it does not stay on the back stack.
 */
package com.bravalio.raincredit.view.activity.sys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.RcApp;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.GuidePresenter;
import com.bravalio.raincredit.view.activity.BaseActivity;
import com.bravalio.raincredit.view.activity.credit.IdInfoActivity;
import com.bravalio.raincredit.view.contract.account.AccountBaseView;

public class GuideActivity extends BaseActivity implements AccountBaseView {

    Button skipButton;
    Button completeButton;
    LinearLayout logoLayout;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to initPresenter, which also keeps the presenter in the field so the activity
        // can use it later.
        return initPresenter();
    }

    GuidePresenter presenter;

    @Override
    protected void initView() {
        setTitle(this,getString(R.string.txt_client_guide));
        skipButton = (Button)findViewById(R.id.btn_aguide_skip);
        completeButton = (Button)findViewById(R.id.btn_aguide_complete);
        logoLayout = (LinearLayout) findViewById(R.id.mod_aguid_logo);
    }
    @Override
    protected void initData() {
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipToIndex();
            }
        });
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                completeGuide();
            }
        });
    }

    protected GuidePresenter initPresenter(){
        presenter = new GuidePresenter(this);
        return presenter;
    }

    public void skipToIndex() {
        startActivity(new Intent(this,IndexActivity.class));
        // Marked true because the index screen is now running; IndexActivity.onCreate sets the
        // same flag.
        RcApp.indexLaunched = true;
        finish();
    }

    public void completeGuide() {
        Intent intent = new Intent(this,IdInfoActivity.class);
        // The code 10000 goes both into the extra and into the request code, so the ID info screen
        // can read which page started it.
        intent.putExtra("pageRequestCode",10000);
        // Cleared here because this path goes to the ID info step instead of the index screen.
        RcApp.indexLaunched = false;
        startActivityForResult(intent,10000);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initView();
        initData();
    }

}
