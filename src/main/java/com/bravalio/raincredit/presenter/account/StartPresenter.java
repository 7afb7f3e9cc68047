/*
 * Runs the two start-up requests for the launch screen: a version check that either opens the
 * update prompt or moves on, and a system-settings load whose result, or null, goes straight to
 * the view. Both report through the view's methods from biz callbacks, and neither request depends
 * on the other, so callers may start them in either order.
 */
package com.bravalio.raincredit.presenter.account;

import com.bravalio.raincredit.model.bean.sys.SysSetting;
import com.bravalio.raincredit.model.bean.sys.Version;
import com.bravalio.raincredit.model.biz.sys.ISysBiz;
import com.bravalio.raincredit.model.biz.sys.IVersionBiz;
import com.bravalio.raincredit.model.biz.sys.impl.SysBiz;
import com.bravalio.raincredit.model.biz.sys.impl.VersionBiz;
import com.bravalio.raincredit.net.xutils.request.sys.SysSettingParams;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.view.contract.account.VersionSettingView;

/**
 * 启动时检查版本更新和系统参数
 */
public class StartPresenter extends BasePresenter<VersionSettingView> {
    VersionSettingView view;
    IVersionBiz versionBiz;
    ISysBiz sysBiz;

    public StartPresenter(VersionSettingView view) {
        this.view = view;
        versionBiz = new VersionBiz();
        sysBiz = new SysBiz();
    }

    /**
     * A newer version shows the update popup where the app updates itself (isForceUpdate: the
     * official channel). No update, or a failed check, goes on to the next screen through
     * goToNextPage; a local error is also shown through showSysError first.
     */
    public void checkVersion() {
        versionBiz.getCheckVersion(view.getVersionCheckParams(), new IVersionBiz.VersionCallBack() {
            @Override
            public void success(Version version) {
                // Moves on unless an update must be offered: a null result, status code "1", or a
                // view whose isForceUpdate is false each skip the prompt. For example, status "0"
                // with isForceUpdate true reaches showVersion; a null status code counts as not
                // "1" here instead of throwing.
                if (version == null || "1".equals(version.getStatusCode()) || !view.isForceUpdate()) {
                    view.goToNextPage();
                } else {
                    view.showVersion(version);
                }
            }

            @Override
            public void fail() {
                // Every failure path still calls goToNextPage, so a check that can't finish never
                // holds the user on this screen; this one is the only path that moves on without a
                // message.
                view.goToNextPage();
            }

            @Override
            public void failMsg(String msg) {
                view.showMessage(msg);
                view.goToNextPage();
            }

            @Override
            public void showServerError(String errorMsg) {
                view.showMessage(errorMsg);
                view.goToNextPage();
            }

            @Override
            public void showLocError() {
                view.showSysError();
                view.goToNextPage();
            }
        });
    }

    /**
     * Any failure hands null to the view, which then shows server messages directly.
     */
    public void loadSysSetting() {
        sysBiz.getSysSetting(new SysSettingParams(), new ISysBiz.SysSettingCallBack() {
            @Override
            public void success(SysSetting sysSetting) {
                view.showSysSetting(sysSetting);
            }

            @Override
            public void fail() {
                // The message and error text of every failure path are dropped, and each passes
                // the same null, so the view cannot tell which failure happened.
                view.showSysSetting(null);
            }

            @Override
            public void fail(String msg) {
                view.showSysSetting(null);
            }

            @Override
            public void showLocError() {
                view.showSysSetting(null);
            }

            @Override
            public void showServerError(String errorMsg) {
                view.showSysSetting(null);
            }
        });
    }
}
