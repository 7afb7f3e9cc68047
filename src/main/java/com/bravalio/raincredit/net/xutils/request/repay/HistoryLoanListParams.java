/*
 * Declares a request with no fields of its own to the /loan/list/1 path, built by
 * XydParamsBuilder, so it carries only what XydBaseParams already holds.
 */
package com.bravalio.raincredit.net.xutils.request.repay;

import com.bravalio.raincredit.net.xutils.request.XydBaseParams;
import com.bravalio.raincredit.net.xutils.request.XydParamsBuilder;

import org.xutils.http.annotation.HttpRequest;

@HttpRequest(
        builder = XydParamsBuilder.class,
        host = "a",
        path = "/loan/list/1"
)
public class HistoryLoanListParams extends XydBaseParams{

}
