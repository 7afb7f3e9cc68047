/*
 * Posts a system-settings request through the xUtils HTTP client and reports the outcome later on
 * the caller's SysSettingCallBack. A reply whose code equals XydNetConfig.CODE_SUCCESS passes its
 * data to success. Any other code passes the server message to fail. A transport error calls the
 * no-argument fail.
 */
package com.bravalio.raincredit.model.biz.sys.impl;

import com.bravalio.raincredit.model.biz.sys.ISysBiz;
import com.bravalio.raincredit.net.xutils.XydNetConfig;
import com.bravalio.raincredit.net.xutils.request.sys.SysSettingParams;
import com.bravalio.raincredit.net.xutils.response.sys.SysSettingRes;
import com.bravalio.raincredit.utils.LogUtils;

import org.xutils.common.Callback;
import org.xutils.x;

public class SysBiz implements ISysBiz {
    @Override
    public void getSysSetting(SysSettingParams sysSettingParams, final SysSettingCallBack sysSettingCallBack) {
        // The callback runs after post has returned. Cancel and finish do nothing, so a cancelled
        // request reaches neither success nor fail.
        Callback.CommonCallback<SysSettingRes> commonCallback = new Callback.CommonCallback<SysSettingRes>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the log gets the exception message; the caller learns just that the call
                // failed.
                LogUtils.log("getSysSetting-ex:" + ex.getMessage());
                sysSettingCallBack.fail();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(SysSettingRes response) {
                // Calling equals on the constant sends a null response code to the failure branch
                // instead of throwing.
                if (XydNetConfig.CODE_SUCCESS.equals(response.getCode())) {
                    sysSettingCallBack.success(response.getData());
                } else {
                    sysSettingCallBack.fail(response.getMessage());
                }
            }
        };
        x.http().post(sysSettingParams, commonCallback);
    }
}
