/*
 * Declares a request to /sys/setting/1 that has no fields of its own, so it sends only what
 * XydBaseParams supplies.
 */
package com.bravalio.raincredit.net.xutils.request.sys;

import com.bravalio.raincredit.net.xutils.request.XydBaseParams;
import com.bravalio.raincredit.net.xutils.request.XydParamsBuilder;

import org.xutils.http.annotation.HttpRequest;

@HttpRequest(
        builder = XydParamsBuilder.class,
        host = "a",
        path = "/sys/setting/1"
)
public class SysSettingParams extends XydBaseParams {
}
