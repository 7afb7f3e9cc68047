/*
 * Runs the registration steps against the server with xUtils posts: sending a registration
 * verification code to a phone number, checking a submitted code, and submitting the registration
 * with the device IP added. Each request uses an anonymous callback that calls the listener's
 * success method on a success code. Other codes go with their message to NetErrorDispatcher, and
 * transport errors call the listener's fail method; cancellation is not forwarded. The class keeps
 * no fields, so the steps share nothing here and their order is left to the caller.
 */
package com.bravalio.raincredit.model.biz.sys.impl;

import com.bravalio.raincredit.model.biz.sys.IRegBiz;
import com.bravalio.raincredit.model.listener.sys.CheckVerificationCodeListener;
import com.bravalio.raincredit.model.listener.sys.RegListener;
import com.bravalio.raincredit.model.listener.sys.VerificationListener;
import com.bravalio.raincredit.net.xutils.XydNetConfig;
import com.bravalio.raincredit.net.xutils.request.sys.UserRegParams;
import com.bravalio.raincredit.net.xutils.request.sys.VerificationCodeCheckParams;
import com.bravalio.raincredit.net.xutils.request.sys.VerificationCodeParams;
import com.bravalio.raincredit.net.xutils.response.OptRes;
import com.bravalio.raincredit.net.xutils.response.sys.UserRegRes;
import com.bravalio.raincredit.net.xutils.response.sys.VerificationCodeRes;
import com.bravalio.raincredit.utils.LogUtils;
import com.bravalio.raincredit.utils.NetErrorDispatcher;
import com.bravalio.raincredit.utils.NetworkUtils;
import com.bravalio.raincredit.view.vo.VCodeVo;

import org.xutils.common.Callback;
import org.xutils.x;

public class RegBiz implements IRegBiz {

    @Override
    public void checkVerificationCode(VCodeVo vCodeVo, final CheckVerificationCodeListener checkVerificationCodeListener) {
        // All four fields come from the VCodeVo, including the category, so the caller chooses
        // which kind of code is being checked.
        VerificationCodeCheckParams params = new VerificationCodeCheckParams();
        params.setPhone(vCodeVo.getPhone());
        params.setCode(vCodeVo.getCode());
        params.setUserId(vCodeVo.getUserId());
        params.setCategoryCode(vCodeVo.getCategoryCode());

        Callback.CommonCallback<OptRes> commonCallback = new Callback.CommonCallback<OptRes>() {
            @Override
            public void onSuccess(OptRes res) {
                if(XydNetConfig.CODE_SUCCESS.equals(res.getCode())){
                    // A success code alone means the code passed; no data from the response is
                    // used.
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
    public void getVerificationCode(final String phoneNum, final VerificationListener regListener) {
        VerificationCodeParams params = new VerificationCodeParams();
        params.setPhone(phoneNum);
        // The category is fixed to the registration type here, unlike checkVerificationCode, which
        // takes it from the caller.
        params.setCategoryCode(XydNetConfig.VCODE_TYPE_REG);

        Callback.CommonCallback<VerificationCodeRes> commonCallback = new Callback.CommonCallback<VerificationCodeRes>() {
            @Override
            public void onSuccess(VerificationCodeRes res) {
                if(XydNetConfig.CODE_SUCCESS.equals(res.getCode())){
                    // Echoes the requested phone number along with the code from the response
                    // data; res.getData() must be non-null on a success code or this throws.
                    regListener.getVerificationSuccess(phoneNum,res.getData().getCode());
                }else{
                    NetErrorDispatcher.dispatchError(res.getCode(),res.getMessage(),regListener);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                regListener.getVerificationFail();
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

    @Override
    public void reg(UserRegParams params, final RegListener regListener) {
        // Writes the device IP into the caller's params object before posting, so that object
        // still carries the IP afterwards.
        params.setIp(NetworkUtils.getInstance().getIp());

        Callback.CommonCallback<UserRegRes> commonCallback = new Callback.CommonCallback<UserRegRes>() {
            @Override
            public void onSuccess(UserRegRes res) {
                if(XydNetConfig.CODE_SUCCESS.equals(res.getCode())){
                    // On success, regSuccess receives the response data; LoginBiz uses the same
                    // response type for login.
                    regListener.regSuccess(res.getData());
                }else{
                    NetErrorDispatcher.dispatchError(res.getCode(),res.getMessage(),regListener);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.log("ex:"+ex.getMessage());
                // Transport errors call the listener's generic fail method, while error codes take
                // the dispatcher path above.
                regListener.fail();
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
