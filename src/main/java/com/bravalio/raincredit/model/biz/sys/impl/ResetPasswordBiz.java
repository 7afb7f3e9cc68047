/*
 * Runs the forgotten-password steps with xUtils posts: sending a verification code for a phone
 * number, checking a code, and submitting the new password. Each anonymous callback calls the
 * listener's success method on a success code, passes other codes and their message to
 * NetErrorDispatcher, and calls the listener's fail method on transport errors; cancellation is
 * not forwarded. The verification-code check matches RegBiz's version field for field, and only
 * the code request's category and the final step differ.
 */
package com.bravalio.raincredit.model.biz.sys.impl;

import com.bravalio.raincredit.model.biz.sys.IResetPasswordBiz;
import com.bravalio.raincredit.model.listener.sys.CheckVerificationCodeListener;
import com.bravalio.raincredit.model.listener.sys.ResetPasswordListener;
import com.bravalio.raincredit.model.listener.sys.VerificationListener;
import com.bravalio.raincredit.net.xutils.XydNetConfig;
import com.bravalio.raincredit.net.xutils.request.sys.ResetPwdParams;
import com.bravalio.raincredit.net.xutils.request.sys.VerificationCodeCheckParams;
import com.bravalio.raincredit.net.xutils.request.sys.VerificationCodeParams;
import com.bravalio.raincredit.net.xutils.response.OptRes;
import com.bravalio.raincredit.net.xutils.response.sys.VerificationCodeRes;
import com.bravalio.raincredit.utils.LogUtils;
import com.bravalio.raincredit.utils.NetErrorDispatcher;
import com.bravalio.raincredit.view.vo.VCodeVo;

import org.xutils.common.Callback;
import org.xutils.x;

public class ResetPasswordBiz implements IResetPasswordBiz {

    @Override
    public void checkVerificationCode(VCodeVo vCodeVo, final CheckVerificationCodeListener checkVerificationCodeListener) {
        // The category is taken from the caller's VCodeVo rather than fixed here, so the caller
        // decides which type of code is checked.
        VerificationCodeCheckParams params = new VerificationCodeCheckParams();
        params.setPhone(vCodeVo.getPhone());
        params.setCode(vCodeVo.getCode());
        params.setUserId(vCodeVo.getUserId());
        params.setCategoryCode(vCodeVo.getCategoryCode());

        Callback.CommonCallback<OptRes> commonCallback = new Callback.CommonCallback<OptRes>() {
            @Override
            public void onSuccess(OptRes res) {
                if(XydNetConfig.CODE_SUCCESS.equals(res.getCode())){
                    // Only the response code is inspected; no data from the OptRes is used.
                    checkVerificationCodeListener.passSucess();
                }else{
                    NetErrorDispatcher.dispatchError(res.getCode(),res.getMessage(),checkVerificationCodeListener);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.log("checkVerificationCode-ex:"+ex.getMessage());
                checkVerificationCodeListener.passFail();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        };
        x.http().post(params, commonCallback);
    }

    @Override
    public void getVerificationCode(final String phoneNum, final VerificationListener listener) {
        VerificationCodeParams params = new VerificationCodeParams();
        params.setPhone(phoneNum);
        // Fixed to the find-password category, which is what separates this request from the
        // registration one in RegBiz.
        params.setCategoryCode(XydNetConfig.VCODE_TYPE_FIND_PWD);

        Callback.CommonCallback<VerificationCodeRes> commonCallback = new Callback.CommonCallback<VerificationCodeRes>() {
            @Override
            public void onSuccess(VerificationCodeRes res) {
                if(XydNetConfig.CODE_SUCCESS.equals(res.getCode())){
                    // Passes the requested phone and the code from the response data; a success
                    // response without data would throw here.
                    listener.getVerificationSuccess(phoneNum,res.getData().getCode());
                }else{
                    NetErrorDispatcher.dispatchError(res.getCode(),res.getMessage(),listener);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.log("ex:"+ex.getMessage());
                listener.getVerificationFail();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        };
        x.http().post(params, commonCallback);
    }

    @Override
    public void resetPwd(ResetPwdParams params, final ResetPasswordListener listener) {
        // The params are posted exactly as the caller built them; unlike RegBiz.reg, no IP is
        // added.
        Callback.CommonCallback<OptRes> commonCallback = new Callback.CommonCallback<OptRes>() {
            @Override
            public void onSuccess(OptRes res) {
                if(XydNetConfig.CODE_SUCCESS.equals(res.getCode())){
                    // A successful reset carries no data, so resetSuccess takes no arguments.
                    listener.resetSuccess();
                }else{
                    NetErrorDispatcher.dispatchError(res.getCode(),res.getMessage(),listener);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a transport error the listener is told first, and then the exception text is
                // logged.
                listener.resetFail();
                LogUtils.log("ex:"+ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        };
        x.http().post(params, commonCallback);
    }
}
