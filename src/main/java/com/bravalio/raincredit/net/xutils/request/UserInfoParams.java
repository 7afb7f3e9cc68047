package com.bravalio.raincredit.net.xutils.request;

import org.xutils.http.annotation.HttpRequest;

/**
 * The borrower's details for a loan; only the user and page of XydBaseParams are sent.
 */
@HttpRequest(
        builder = XydParamsBuilder.class,
        host = "a",
        path = "/userinfo/borrower/1"
)
public class UserInfoParams extends XydBaseParams {
}
