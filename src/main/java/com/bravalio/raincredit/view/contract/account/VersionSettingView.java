/*
 * Version and settings screen contract: the view supplies check parameters and a force-update
 * flag, and receives the version, the system settings, messages or errors, or moves on.
 */
package com.bravalio.raincredit.view.contract.account;

import com.bravalio.raincredit.model.bean.sys.SysSetting;
import com.bravalio.raincredit.model.bean.sys.Version;
import com.bravalio.raincredit.net.xutils.request.sys.VersionCheckParams;

public interface VersionSettingView {

    void showMessage(String msg);

    void goToNextPage();

    void showSysError();

    void showVersion(Version version);

    VersionCheckParams getVersionCheckParams();

    boolean isForceUpdate();

    void showSysSetting(SysSetting sysSetting);

}
