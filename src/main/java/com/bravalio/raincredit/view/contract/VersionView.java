/*
 * Version-check screen contract: the view supplies the check request parameters and receives the
 * found version, an up-to-date notice, or an update or system error.
 */
package com.bravalio.raincredit.view.contract;

import com.bravalio.raincredit.model.bean.sys.Version;
import com.bravalio.raincredit.net.xutils.request.sys.VersionCheckParams;

public interface VersionView {

    void showMessage(String msg);

    VersionCheckParams getVersionCheckParams();

    void showVersion(Version version);

    void showUpdateError();

    void showUpToDate();

    void showSysError();

}
