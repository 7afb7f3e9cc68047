package com.bravalio.raincredit.net.xutils.request.sys;

import com.bravalio.raincredit.net.xutils.request.XydBaseParams;
import com.bravalio.raincredit.net.xutils.request.XydParamsBuilder;

import org.xutils.http.annotation.HttpRequest;

/**
 * Asks whether a newer version than the app's version code exists.
 */
@HttpRequest(
        builder = XydParamsBuilder.class,
        host = "a",
        path = "/sys/version/1"
)
public class VersionCheckParams extends XydBaseParams {
    /**
     * An int, so it is 0 if setVersionCode is never called.
     */
    private int versionCode;

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
