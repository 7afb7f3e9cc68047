/*
 * Declares three registration requests: sending a verification code to a phone number, checking a
 * code, and submitting the registration. Each reports asynchronously through its own listener
 * rather than a return value.
 */
package com.bravalio.raincredit.model.biz.sys;

import com.bravalio.raincredit.model.listener.sys.CheckVerificationCodeListener;
import com.bravalio.raincredit.model.listener.sys.RegListener;
import com.bravalio.raincredit.model.listener.sys.VerificationListener;
import com.bravalio.raincredit.net.xutils.request.sys.UserRegParams;
import com.bravalio.raincredit.view.vo.VCodeVo;

public interface IRegBiz {
    public void getVerificationCode(String phoneNum, VerificationListener listener);
    public void checkVerificationCode(VCodeVo vCodeVo,CheckVerificationCodeListener checkVerificationCodeListener);
    public void reg(UserRegParams params, RegListener regListener);
}
