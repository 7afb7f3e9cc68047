/*
 * Asks the version service for an update check and turns each callback into a view call.
 * checkVersion takes the request parameters from the view. Message failures and server errors both
 * show their text, a plain failure shows an update error, and a local error shows a system error.
 */
package com.bravalio.raincredit.presenter;

import com.bravalio.raincredit.model.bean.sys.Version;
import com.bravalio.raincredit.model.biz.sys.IVersionBiz;
import com.bravalio.raincredit.model.biz.sys.impl.VersionBiz;
import com.bravalio.raincredit.view.contract.VersionView;

/**
 * 检查版本更新
 */

public class AccountPresenter extends BasePresenter<VersionView> {
    /**
     * The callbacks use this strongly held field, not the weak viewRef from BasePresenter.
     */
    VersionView view;
    IVersionBiz versionBiz;

    public AccountPresenter(VersionView view) {
        this.view = view;
        versionBiz = new VersionBiz();
    }

    public void checkVersion() {
        versionBiz.getCheckVersion(view.getVersionCheckParams(), new IVersionBiz.VersionCallBack() {
            @Override
            public void fail() {
                view.showUpdateError();
            }

            @Override
            public void failMsg(String msg) {
                view.showMessage(msg);
            }

            @Override
            public void showLocError() {
                view.showSysError();
            }

            @Override
            public void showServerError(String message) {
                view.showMessage(message);
            }

            @Override
            public void success(Version version) {
                // Status code "1" only hides loading. Any other code passes the version to the
                // view. A failure without a message calls showUpdateError.
                if ("1".equals(version.getStatusCode())) {
                    view.showUpToDate();
                }else{
                    view.showVersion(version);
                }
            }
        });
    }
}
