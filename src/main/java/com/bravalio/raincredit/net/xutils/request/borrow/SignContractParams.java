/*
 * Describes the request for path /loan/signContract/1 on host key "a", built by XydParamsBuilder,
 * pairing a loan number with a verification code. Both are plain strings stored exactly as given,
 * with no check for null or blank input.
 */
package com.bravalio.raincredit.net.xutils.request.borrow;

import com.bravalio.raincredit.net.xutils.request.XydBaseParams;
import com.bravalio.raincredit.net.xutils.request.XydParamsBuilder;

import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "a", path = "/loan/signContract/1", builder = XydParamsBuilder.class)
public class SignContractParams extends XydBaseParams {
    // param
    private String loanNumber;
    private String verifycode;           //验证码

    public String getLoanNumber() {
        return loanNumber;
    }

    public String getVerifycode() {
        return verifycode;
    }

    public void setLoanNumber(String loanNumber) {
        this.loanNumber = loanNumber;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }
}
