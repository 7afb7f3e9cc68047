/*
 * Holds the registration request for /auth/register/1. The caller sets the phone, password,
 * verification code, IP and a source value, each as a string, before sending. The phone getter and
 * setter override methods from XydBaseParams and work on the phone field declared in this class.
 */
package com.bravalio.raincredit.net.xutils.request.sys;

import com.bravalio.raincredit.net.xutils.request.XydBaseParams;
import com.bravalio.raincredit.net.xutils.request.XydParamsBuilder;

import org.xutils.http.annotation.HttpRequest;

/**
 *  用户注册
 *
 */

@HttpRequest(
        builder = XydParamsBuilder.class,
        host = "a",
        path = "/auth/register/1"
)
public class UserRegParams extends XydBaseParams{
    /** N =手机号码'*/
    private String phone;
    /** N =登录用的密码'*/
    private String password;
    /** N =验证码'*/
    private String verificationCode;
    /** N =IP地址'*/
    private String ip;
    /** N =获取页面源参数'*/
    private String sourceQuotient;

    public String getIp() {
        return ip;
    }

    public String getPassword() {
        return password;
    }

    /**
     * This overrides the base getter, so any base-class code that calls getPhone() gets this
     * class's field and not a value the base class may keep itself.
     */
    @Override
    public String getPhone() {
        return phone;
    }

    public String getSourceQuotient() {
        return sourceQuotient;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSourceQuotient(String sourceQuotient) {
        this.sourceQuotient = sourceQuotient;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
