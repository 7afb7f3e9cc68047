/*
 * Request parameters for logging in: XydParamsBuilder builds the call to "/auth/login/1" on host
 * "a" from the user name and password, together with the XydBaseParams fields.
 */
package com.bravalio.raincredit.net.xutils.request.sys;

import com.bravalio.raincredit.net.xutils.request.XydBaseParams;
import com.bravalio.raincredit.net.xutils.request.XydParamsBuilder;

import org.xutils.http.annotation.HttpRequest;

/**
 * Logs in with the phone number as user name and the password.
 */
@HttpRequest(
        builder = XydParamsBuilder.class,
        host = "a",
        path = "/auth/login/1"
)
public class UserLoginParams extends XydBaseParams {
    /**
     * Both fields stay null until their setters are called, so set both before the request is
     * built.
     */
    private String username;
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
