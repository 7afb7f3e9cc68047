/*
 * Declares the forgotten-password requests: sending a verification code to a phone number,
 * checking a code, and submitting the new password, each reporting through a listener. It reuses
 * the same verification listener and VCodeVo types as the registration interface.
 */
package com.bravalio.raincredit.model.biz.sys;

import com.bravalio.raincredit.model.listener.sys.CheckVerificationCodeListener;
import com.bravalio.raincredit.model.listener.sys.ResetPasswordListener;
import com.bravalio.raincredit.model.listener.sys.VerificationListener;
import com.bravalio.raincredit.net.xutils.request.sys.ResetPwdParams;
import com.bravalio.raincredit.view.vo.VCodeVo;

/**
 * 忘记密码
 */
public interface IResetPasswordBiz {
    public void getVerificationCode(String phoneNum, VerificationListener listener);
    public void checkVerificationCode(VCodeVo vCodeVo, CheckVerificationCodeListener checkVerificationCodeListener);
    public void resetPwd(ResetPwdParams params, ResetPasswordListener listener);
}
