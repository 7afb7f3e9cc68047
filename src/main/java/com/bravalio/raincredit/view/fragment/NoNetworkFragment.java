/*
 * Shows a no-network screen with one reload button that checks connectivity on each click. When
 * the network is available it asks the hosting IndexActivity to refresh a tab; otherwise it shows
 * an error toast. onCreateView inflates the layout, finds the button and then attaches its
 * listener. createPresenter returns a NoNetworkPresenter bound to this view and also keeps it in
 * the presenter field.
 */
package com.bravalio.raincredit.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.RcApp;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.account.NoNetworkPresenter;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.utils.NetworkUtils;
import com.bravalio.raincredit.view.activity.sys.IndexActivity;
import com.bravalio.raincredit.view.contract.account.AccountExtraView;

/**
 * Fragment shown when the network is unavailable; its reload button retries the tab recorded in
 * RcApp.currentTabIndex once connectivity returns.
 */
public class NoNetworkFragment extends BaseFragment implements AccountExtraView {

    Button reloadButton;

    View rootView;

    NoNetworkPresenter presenter;

    /**
     * Builds the presenter with this fragment as its view and stores it, so the field and the
     * returned value are the same instance.
     */
    protected NoNetworkPresenter createHomePresenter() {
        presenter = new NoNetworkPresenter(this);
        return presenter;
    }

    @Override
    protected void initViews(View root) {
        reloadButton = (Button)root.findViewById(R.id.btn_reload);
    }

    @Override
    protected void bindListeners() {
        reloadButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // 判断网络
                if (NetworkUtils.getInstance().isNetworkAvailable(getContext())) {
                    // The cast assumes the host is IndexActivity; any other host activity throws
                    // ClassCastException on click.
                    IndexActivity indexActivity = (IndexActivity)getActivity();
                    indexActivity.refreshTab(RcApp.currentTabIndex);
                } else {
                    AppHelper.showToast(getContext(), getString(R.string.error_msg_net));
                }
            }

        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return createHomePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_no_network, container, false);
        // initViews must run before bindListeners, because bindListeners dereferences
        // reloadButton, which only initViews assigns.
        initViews(rootView);
        bindListeners();
        return rootView;
    }

}
