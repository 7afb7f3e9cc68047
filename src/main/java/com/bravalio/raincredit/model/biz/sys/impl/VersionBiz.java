/*
 * Posts a version-check request through the xUtils HTTP client and turns the asynchronous reply
 * into calls on the caller's VersionCallBack. A reply with code XydNetConfig.CODE_SUCCESS hands
 * its data to success, and a transport error calls the no-argument fail. Any other code is passed
 * on to NetErrorDispatcher.
 */
package com.bravalio.raincredit.model.biz.sys.impl;

import com.bravalio.raincredit.model.biz.sys.IVersionBiz;
import com.bravalio.raincredit.net.xutils.XydNetConfig;
import com.bravalio.raincredit.net.xutils.request.sys.VersionCheckParams;
import com.bravalio.raincredit.net.xutils.response.sys.VersionRes;
import com.bravalio.raincredit.utils.NetErrorDispatcher;
import com.bravalio.raincredit.utils.LogUtils;

import org.xutils.common.Callback;
import org.xutils.x;

public class VersionBiz implements IVersionBiz {
    @Override
    public void getCheckVersion(VersionCheckParams versionCheckParams, final VersionCallBack versionCallBack) {
        Callback.CommonCallback<VersionRes> commonCallback = new Callback.CommonCallback<VersionRes>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The exception message goes only to the log; the caller gets the bare fail.
                LogUtils.log("getCheckVersion-ex:" + ex.getMessage());
                versionCallBack.fail();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(VersionRes response) {
                if (XydNetConfig.CODE_SUCCESS.equals(response.getCode())) {
                    versionCallBack.success(response.getData());
                } else {
                    // A non-success code is not mapped here. The code, the message and the
                    // callback itself go to NetErrorDispatcher.
                    NetErrorDispatcher.dispatchError(response.getCode(), response.getMessage(), versionCallBack);
                }
            }
        };
        x.http().post(versionCheckParams, commonCallback);
    }
}
