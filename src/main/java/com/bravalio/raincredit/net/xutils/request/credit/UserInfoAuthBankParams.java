/*
 * Describes a request for path /sys/bankStream/1 on host key "a", built by XydParamsBuilder, that
 * declares no fields of its own.
 */
package com.bravalio.raincredit.net.xutils.request.credit;

import com.bravalio.raincredit.net.xutils.request.XydBaseParams;
import com.bravalio.raincredit.net.xutils.request.XydParamsBuilder;

import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "a", path = "/sys/bankStream/1", builder = XydParamsBuilder.class)
public class UserInfoAuthBankParams extends XydBaseParams {
}
