/*
 * Request parameters for setting a new password: XydParamsBuilder builds the call to
 * "/auth/resetPwd/1" on host "a" from the new password and the SMS code, together with the
 * XydBaseParams fields.
 */
package com.bravalio.raincredit.net.xutils.request.sys;

import com.bravalio.raincredit.net.xutils.request.XydBaseParams;
import com.bravalio.raincredit.net.xutils.request.XydParamsBuilder;

import org.xutils.http.annotation.HttpRequest;

/**
 * Sets a new password for the phone whose reset code was checked.
 */
@HttpRequest(
        builder = XydParamsBuilder.class,
        host = "a",
        path = "/auth/resetPwd/1"
)
public class ResetPwdParams extends XydBaseParams {
    /**
     * The phone is not declared here; PasswordSettingPresenter sets it through the inherited
     * setPhone.
     */
    private String password;
    /**
     * The same code that passed the earlier check; PasswordSettingPresenter reads it back from its
     * view.
     */
    private String verificationCode;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
