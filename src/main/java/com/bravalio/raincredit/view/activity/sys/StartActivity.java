/*
 * Startup screen that decides where the app opens. onCreate applies the theme, and initView builds
 * a full-screen layout and calls checkNetwork. With no network, checkNetwork goes straight to
 * goToNextPage; otherwise it asks the presenter for a version check and for system settings. The
 * VersionSettingView callbacks then copy error-display settings into static fields on RcApp or
 * show an update popup, whose optional "later" button also leads to goToNextPage. goToNextPage
 * opens the guide, the welcome page or the index page and finishes this activity.
 */
package com.bravalio.raincredit.view.activity.sys;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.RcApp;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.model.bean.sys.SysSetting;
import com.bravalio.raincredit.model.bean.sys.User;
import com.bravalio.raincredit.model.bean.sys.Version;
import com.bravalio.raincredit.model.listener.CheckNetworkListener;
import com.bravalio.raincredit.net.xutils.request.sys.VersionCheckParams;
import com.bravalio.raincredit.presenter.account.StartPresenter;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.utils.LogUtils;
import com.bravalio.raincredit.utils.NetworkUtils;
import com.bravalio.raincredit.utils.RegionDataCache;
import com.bravalio.raincredit.view.activity.BaseActivity;
import com.bravalio.raincredit.view.contract.account.VersionSettingView;
import com.bravalio.raincredit.view.popupwindow.TipsPopup;

/**
 * 启动页面
 */
public class StartActivity extends BaseActivity implements CheckNetworkListener, VersionSettingView {

    /**
     * Set only in createStartPresenter; checkNetwork calls it from initView, so it must already
     * exist when initView runs.
     */
    StartPresenter presenter;

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    long lastBackTime;
    RelativeLayout rootLayout;
    TipsPopup updatePopup;

    /**
     * 保存数据
     */
    Thread saveDataThread = new Thread(new Runnable() {
        @Override
        public void run() {
            try {
                // Times the region asset load and then starts initDataThread, so restoring runs
                // only after loading has finished; if the load throws, initDataThread is not
                // started by this thread.
                long t = System.currentTimeMillis();
                RegionDataCache.getInstance().loadAssetData(StartActivity.this);
                LogUtils.log("保存数据:"+(System.currentTimeMillis()-t));
                initDataThread.start();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    });

    /**
     * 初始化数据
     */
    Thread initDataThread = new Thread(new Runnable() {
        @Override
        public void run() {
            try {
                long t = System.currentTimeMillis();
                // Cached region data is restored only when city data is already marked as loaded;
                // otherwise the thread only logs its elapsed time.
                if(RegionDataCache.getInstance().hasLoadedCityData(StartActivity.this)) {
                    RegionDataCache.getInstance().restoreData(StartActivity.this);
                }

                LogUtils.log("初始化数据:"+(System.currentTimeMillis()-t));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    });

    @Override
    protected BasePresenter createPresenter() {
        return createStartPresenter();
    }

    @Override
    public void showSysSetting(SysSetting setting) {
        // A null setting turns direct error messages on. Codes from a setting are added to what
        // RcApp.showErrorCodes already holds rather than replacing it, and an empty or null code
        // list leaves it unchanged.
        if(setting!=null) {
            RcApp.directShowErrorMsg = setting.isDirectShowErrorMsg();
            if(setting.getShowErrorCodes()!=null&&setting.getShowErrorCodes().size()>0) {
                RcApp.showErrorCodes.addAll(setting.getShowErrorCodes());
            }
        }
        else {
            RcApp.directShowErrorMsg = true;
        }
    }

    @Override
    public void showVersion(final Version version) {
        // The version's content text becomes the popup body, and in both branches OK opens the
        // version URL through an ACTION_VIEW intent.
        updatePopup = new TipsPopup(this,version.getContent());
        updatePopup.setOkText(getString(R.string.txt_update_now));
        updatePopup.setBackgroundColor(R.color.rc_ht2);
        // Status "3" hides the cancel button and leaves onCancel empty. The only way out of the
        // popup is opening the update URL, so the user never reaches goToNextPage from here.
        if("3".equals(version.getStatusCode())) {
            updatePopup.setCancelText("");
            updatePopup.setCancelVisible(false);
            updatePopup.setCallback(new TipsPopup.TipsCallback() {
                @Override
                public void onOk() {
                    Intent intent= new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(version.getUrl()));
                    startActivity(intent);
                    updatePopup.dismiss();
                }

                @Override
                public void onCancel() {

                }
            });
        }
        else {
            updatePopup.setCancelText(getString(R.string.txt_update_later_on));
            updatePopup.setCancelVisible(true);
            updatePopup.setCallback(new TipsPopup.TipsCallback() {
                @Override
                public void onOk() {
                    Intent intent= new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(version.getUrl()));
                    startActivity(intent);
                    updatePopup.dismiss();
                }

                @Override
                public void onCancel() {
                    // "Later" continues the normal start flow through goToNextPage's navigation.
                    goToNextPage();
                    updatePopup.dismiss();
                }
            });
        }
        // The popup is anchored on rootLayout, which initView assigns, so this callback relies on
        // initView having run.
        updatePopup.show(rootLayout);
    }

    @Override
    public void showMessage(String message) {
        AppHelper.showToast(this,message);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_start);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            // Lays content out behind the status and navigation bars and makes both bars
            // transparent, for a full-screen start page on Lollipop and later.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setNavigationBarColor(0);
            getWindow().setStatusBarColor(0);
        }

        rootLayout = (RelativeLayout) findViewById(R.id.activity_start);

        initData();
        checkNetwork();

    }

    @Override
    protected void initData() {
    }

    @Override
    public void checkNetwork() {
        // Offline, both requests are skipped and navigation happens at once; online, both requests
        // are sent back to back and this method navigates nowhere itself.
        if(!NetworkUtils.getInstance().isNetworkAvailable(this)) {
            goToNextPage();
        }
        else {
            presenter.checkVersion();
            presenter.loadSysSetting();
        }
    }

    protected StartPresenter createStartPresenter() {
        presenter = new StartPresenter(this);
        return presenter;
    }

    @Override
    public VersionCheckParams getVersionCheckParams() {
        VersionCheckParams params=new VersionCheckParams();
        // The installed version code is the only value put into the version check request.
        params.setVersionCode(AppHelper.getVersionCode(this));
        return params;
    }

    @Override
    public void goToNextPage() {
        boolean tag = AppHelper.isFirstStart(this);
        int savedVersion = AppHelper.getSavedVersion(this);
        int currVersion = AppHelper.getVersionCode(this);

        LogUtils.log("isFirstStart:"+tag);
        // The guide opens on first start or whenever the installed version differs from the saved
        // one; for example, saved 5 and installed 6 opens StartGuidActivity and saves 6, so a
        // later start with version 6 skips the guide once WelcomeActivity has cleared the
        // first-start flag.
        if(tag||(currVersion!=savedVersion)) {
            Intent intent = new Intent();
            intent.setClass(this, StartGuidActivity.class);
            this.startActivity(intent);
            this.finish();
            AppHelper.saveVersion(this,currVersion);
        }
        else {
            // With no saved user the welcome page opens, otherwise the index page; either way this
            // activity finishes so back does not return to it.
            User user = AppHelper.getUser(getBaseContext());
            Intent intent = new Intent();
            if(user==null) {
                intent.setClass(this, WelcomeActivity.class);
            }
            else {
                intent.setClass(this, IndexActivity.class);
            }
            this.startActivity(intent);
            this.finish();
        }

    }

    /**
     * Shows a generic system error toast.
     */
    @Override
    public void showSysError() {
        LogUtils.log("startActivity-showError");
        AppHelper.showToast(this,this.getString(R.string.error_msg_sys));
    }

    @Override
    public boolean isForceUpdate() {
        // Reports a forced update when the stored channel id equals the listed channel name or is
        // null or empty; any other channel gives false.
        String channel = AppHelper.getStringPref("KEY_TD_CHANNEL_ID",this);
        if("xyd_android".equals(channel)||TextUtils.isEmpty(channel)) {
            return true;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit the app: a press at t shows the toast, a second at
        // t+1500 calls RcApp.exitApp, while a second at t+2500 only shows the toast again and
        // restarts the window.
        if(System.currentTimeMillis()-lastBackTime>2000) {
            Toast.makeText(this,getString(R.string.txt_exit_tip1),Toast.LENGTH_SHORT).show();
            lastBackTime = System.currentTimeMillis();
        }
        else {
            RcApp.exitApp();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in place before any view is inflated;
        // initView then sets the content view.
        setTheme(R.style.RcTheme);
        super.onCreate(savedInstanceState);
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
