/*
 * Gives each screen fragment a presenter whose lifetime follows the fragment. onCreate asks the
 * subclass for one through createPresenter and attaches the fragment to it, and onDestroy detaches
 * it. Subclasses supply initViews and bindListeners and call them from their own onCreateView, and
 * the loading helpers wrap the shared progress dialog.
 */
package com.bravalio.raincredit.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.utils.AppHelper;

public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment {

    Resources resources;
    /**
     * Null before onCreate; afterwards the subclass's presenter, with this fragment attached.
     */
    protected T presenter;

    protected abstract void initViews(View view);

    protected abstract void bindListeners();

    protected abstract T createPresenter();

    protected void showLoading(Context context) {

        AppHelper.showProgressDialog(context, "");
    }

    protected void dismissLoading() {

        AppHelper.dismissProgressDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        resources = getResources();

        presenter = createPresenter();
        // The cast is unchecked: the fragment is handed over as the presenter's view type V, so
        // each subclass is expected to implement the interface its presenter calls back.
        presenter.attachView((V)this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The support Fragment default returns null, so a subclass that shows a layout overrides
        // this.
        View fragementView = super.onCreateView(inflater, container, savedInstanceState);

        return fragementView;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // createPresenter may return null, so detaching only runs for an existing presenter.
        if(presenter != null) {
            presenter.detachView();
        }
    }
}
