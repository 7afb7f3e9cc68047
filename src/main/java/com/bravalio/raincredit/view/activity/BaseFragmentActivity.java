/*
 * Fragment-capable counterpart of BaseActivity. onCreate creates the presenter through
 * createPresenter, attaches this activity to it as V and adds the activity to RcApp.activityStack,
 * while onDestroy only detaches the presenter.
 */
package com.bravalio.raincredit.view.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bravalio.raincredit.RcApp;
import com.bravalio.raincredit.presenter.BasePresenter;

public abstract class BaseFragmentActivity<V, T extends BasePresenter<V>> extends FragmentActivity {
    protected T presenter;
    Resources resources;

    protected abstract T createPresenter();

    protected abstract void initView();

    protected abstract void initData();

    public void hideNav(View view) {
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = getResources();
        presenter = createPresenter();
        // Unchecked cast, so the subclass must implement V.
        presenter.attachView((V) this);
        RcApp.activityStack.add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
