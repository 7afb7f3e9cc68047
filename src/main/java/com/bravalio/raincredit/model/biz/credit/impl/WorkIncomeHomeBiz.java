/*
 * Posts a partial user-info save that holds only user id, page, name and national id. The reply is
 * reduced to a bare bizSuccess or bizFail on a BizCommonListener. No step number is set, and the
 * result data in the reply is not passed on.
 */
package com.bravalio.raincredit.model.biz.credit.impl;

import com.bravalio.raincredit.model.biz.credit.IWorkIncomeHomeBiz;
import com.bravalio.raincredit.model.listener.BizCommonListener;
import com.bravalio.raincredit.net.xutils.XydNetConfig;
import com.bravalio.raincredit.net.xutils.request.credit.UserInfoSaveParams;
import com.bravalio.raincredit.net.xutils.response.credit.UserInfoSaveResultRes;
import com.bravalio.raincredit.utils.LogUtils;
import com.bravalio.raincredit.view.vo.UserInfoVo;

import org.xutils.common.Callback;
import org.xutils.x;

public class WorkIncomeHomeBiz implements IWorkIncomeHomeBiz {

    /**
     * Success means only that the reply code equals CODE_SUCCESS. Any other code and any request
     * error both become bizFail, so the listener cannot tell a server rejection from a network
     * failure; only the request error is logged first.
     */
    @Override
    public void commitIdInfo(UserInfoVo userInfoVo, BizCommonListener callBack) {
        UserInfoSaveParams userInfoSaveParams = new UserInfoSaveParams();
        userInfoSaveParams.setUserId(userInfoVo.getUserId());
        userInfoSaveParams.setPage(userInfoVo.getPage());
        userInfoSaveParams.setName(userInfoVo.getName());
        userInfoSaveParams.setNationalId(userInfoVo.getNationalId());
        Callback.CommonCallback commonCallback = new Callback.CommonCallback<UserInfoSaveResultRes>() {
            @Override
            public void onSuccess(UserInfoSaveResultRes result) {
                if (XydNetConfig.CODE_SUCCESS.equals(result.getCode())) {
                    callBack.bizSuccess();
                } else {
                    callBack.bizFail();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.log("commitIdInfo-ex:" + ex.getMessage());
                callBack.bizFail();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        };
        x.http().post(userInfoSaveParams, commonCallback);
    }
}
