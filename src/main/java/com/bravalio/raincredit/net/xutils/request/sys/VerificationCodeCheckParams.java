/*
 * Request for /auth/code/check/1 that sends a code together with the category code it belongs to.
 * Both are plain strings set by the caller.
 */
package com.bravalio.raincredit.net.xutils.request.sys;

import com.bravalio.raincredit.net.xutils.request.XydBaseParams;
import com.bravalio.raincredit.net.xutils.request.XydParamsBuilder;

import org.xutils.http.annotation.HttpRequest;

@HttpRequest(
        builder = XydParamsBuilder.class,
        host = "a",
        path = "/auth/code/check/1"
)
public class VerificationCodeCheckParams extends XydBaseParams {
    /** N=验证码' */
    private String code;
    /** N=验证码的业务代码'*/
    private String categoryCode;

    /**
     * Values are stored and returned exactly as given, and null or empty values are not rejected
     * here.
     */
    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCode() {
        return code;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
