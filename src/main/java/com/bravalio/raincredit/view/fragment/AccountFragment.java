/*
 * Shows the account screen: the installed version name, an exit entry, an optional version-check
 * entry and an about page. The base class builds an AccountPresenter in onCreate through
 * createPresenter. onCreateView then inflates the layout, finds the views in initViews and wires
 * them in bindListeners, which must run second because it uses the fields initViews fills. A
 * version-check tap goes to the presenter, which reads getVersionCheckParams and answers through
 * showVersion, showUpToDate, showUpdateError, showSysError or showMessage. Exit clears the stored
 * user and restarts at the welcome screen.
 */
package com.bravalio.raincredit.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.presenter.AccountPresenter;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.net.xutils.request.sys.VersionCheckParams;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.view.activity.sys.HtmlViewActivity;
import com.bravalio.raincredit.view.activity.sys.WelcomeActivity;
import com.bravalio.raincredit.view.contract.VersionView;
import com.bravalio.raincredit.view.popupwindow.TipsPopup;

/**
 * Extends BaseFragment without type arguments, so the inherited presenter field is a raw
 * BasePresenter; the typed reference used here is accountPresenter.
 */
public class AccountFragment extends BaseFragment implements VersionView {

    /**
     * Inflated root, kept so showVersion can anchor the update popup on it; it is null until
     * onCreateView runs.
     */
    View rootView;

    TextView versionName;
    LinearLayout exitLayout;
    RelativeLayout checkVersionLayout, aboutUsLayout;
    /**
     * exitPopup is built once in initViews; updatePopup is rebuilt on each showVersion call with
     * that answer's text.
     */
    TipsPopup exitPopup,updatePopup;
    View splitView;

    /**
     * Set by newPresenter during BaseFragment.onCreate, so it already exists when the click
     * listeners from bindListeners fire.
     */
    AccountPresenter accountPresenter;

    /**
     * Creates the presenter and also stores it in accountPresenter, so the instance the base class
     * attached is the same one the version-check click calls.
     */
    protected AccountPresenter newPresenter() {
        accountPresenter = new AccountPresenter(this);
        return accountPresenter;
    }

    @Override
    protected void initViews(View view) {

        versionName  = (TextView) view.findViewById(R.id.txt_version_name);
        // Fills the format placeholder of the version string resource with the installed app's
        // version name.
        String versionText = String.format(getString(R.string.txt_version),
                AppHelper.getAppVersionName(getContext()));
        versionName.setText(versionText);

        exitLayout = (LinearLayout) view.findViewById(R.id.mod_faccount_exit);
        checkVersionLayout = (RelativeLayout) view.findViewById(R.id.mod_faccount_check_ver);
        aboutUsLayout = (RelativeLayout)view.findViewById(R.id.mod_faccount_about_us);

        exitPopup = new TipsPopup(getContext(), getString(R.string.txt_exit_tip2));

        splitView = view.findViewById(R.id.view_faccount_split1);

        // Reads the saved channel id preference; a missing or empty value is handled the same as
        // the default channel below.
        String channelId = AppHelper.getStringPref("KEY_TD_CHANNEL_ID", getContext());

        // version check is only offered on the default channel
        if("xyd_android".equals(channelId) || TextUtils.isEmpty(channelId)) {
            checkVersionLayout.setVisibility(View.VISIBLE);
            splitView.setVisibility(View.VISIBLE);
        } else {
            checkVersionLayout.setVisibility(View.GONE);
            splitView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showVersion(final com.bravalio.raincredit.model.bean.sys.Version version) {

        updatePopup = new TipsPopup(getContext(), version.getContent());
        updatePopup.setOkText(getString(R.string.txt_update_now));

        if("3".equals(version.getStatusCode())) {

            updatePopup.setCancelText("");
            updatePopup.setCallback(new TipsPopup.TipsCallback() {
                @Override
                public void onOk() {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(version.getUrl()));
                    startActivity(intent);
                    updatePopup.dismiss();
                }

                @Override
                public void onCancel() {

                }
            });

        } else {
            updatePopup.setCancelText(getString(R.string.txt_update_later_on));
            updatePopup.setCancelVisible(true);
            updatePopup.setCallback(new TipsPopup.TipsCallback() {
                @Override
                public void onOk() {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(version.getUrl()));
                    startActivity(intent);
                    updatePopup.dismiss();
                }

                @Override
                public void onCancel() {

                    updatePopup.dismiss();
                }
            });
        }

        // rootView comes from onCreateView, so this answer has to arrive while the fragment's view
        // exists.
        updatePopup.show(rootView);
    }

    @Override
    public void showMessage(String msg) {
        AppHelper.showToast(getContext(), msg);
    }

    @Override
    protected void bindListeners() {
        // The exit row only opens the confirmation popup; the logout itself happens in that
        // popup's onOk.
        exitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                exitPopup.show(v);
            }
        });

        checkVersionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                accountPresenter.checkVersion();
            }
        });

        exitPopup.setCallback(new TipsPopup.TipsCallback() {
            @Override
            public void onOk() {

                //清空用户
                exitPopup.dismiss();

                // Saving a null user clears the login. The activity is finished after the welcome
                // screen starts, so it leaves the back stack.
                AppHelper.saveUser(getContext(), null);

                Intent intent = new Intent(getActivity(), WelcomeActivity.class);
                startActivity(intent);

                getActivity().finish();
            }

            @Override
            public void onCancel() {
                exitPopup.dismiss();
            }
        });

        aboutUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the in-app HTML viewer with a fixed about-page address in the url extra.
                Intent intent = new Intent(getActivity(), HtmlViewActivity.class);
                intent.putExtra("url", "https://m.lender.example/static/html/aboutUs_app.html");
                startActivity(intent);
            }
        });
    }

    @Override
    public VersionCheckParams getVersionCheckParams() {

        VersionCheckParams params = new VersionCheckParams();
        params.setVersionCode(AppHelper.getVersionCode(getContext()));

        return params;
    }

    /**
     * The check results: showUpdateError shows the update-error text and showUpToDate the
     * "already latest" text.
     */
    @Override
    public void showUpdateError() {

        AppHelper.showToast(getContext(), getString(R.string.txt_update_error));
    }

    @Override
    public void showUpToDate() {

        AppHelper.showToast(getContext(), getString(R.string.txt_update_last));
    }

    @Override
    public void showSysError() {

        AppHelper.showToast(getContext(), getString(R.string.error_msg_sys));
    }

    /**
     * Called by BaseFragment.onCreate, which attaches this fragment to the returned presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, since the fragment manager adds the
        // returned view itself. Then come initViews and bindListeners, in that order.
        rootView = inflater.inflate(R.layout.fragment_account, container, false);
        initViews(rootView);
        bindListeners();

        return rootView;
    }

}
