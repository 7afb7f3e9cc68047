/*
 * Request for /sys/msm/send/1 that carries a category code, a loan number and a phone number. Its
 * phone getter and setter override those in XydBaseParams and use the phone field declared here.
 */
package com.bravalio.raincredit.net.xutils.request.sys;

import com.bravalio.raincredit.net.xutils.request.XydBaseParams;
import com.bravalio.raincredit.net.xutils.request.XydParamsBuilder;

import org.xutils.http.annotation.HttpRequest;

@HttpRequest(
        builder = XydParamsBuilder.class,
        host = "a",
        path = "/sys/msm/send/1"
)
public class VerificationCodeParams extends XydBaseParams {
    /** " =发送验证码的业务代码") */
    private String categoryCode;
    /** N =贷款申请号 */
    private String loanNumber;
    /** N =手机号码') */
    private String phone;

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getLoanNumber() {
        return loanNumber;
    }

    /**
     * Because this overrides the base method, a value set through setPhone on this class is what
     * base-class callers of getPhone() receive.
     */
    @Override
    public String getPhone() {
        return phone;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setLoanNumber(String loanNumber) {
        this.loanNumber = loanNumber;
    }

    @Override
    public void setPhone(String phone) {
        this.phone = phone;
    }
}
