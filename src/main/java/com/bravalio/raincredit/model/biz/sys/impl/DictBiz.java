/*
 * Fetches dictionary entries of one type by posting a DictParams built from the type string and
 * handing the reply to DictCallBack. A success code delivers the data, other codes go to
 * NetErrorDispatcher, and transport errors are logged and reported through fail.
 */
package com.bravalio.raincredit.model.biz.sys.impl;

import com.bravalio.raincredit.model.biz.sys.IDictBiz;
import com.bravalio.raincredit.model.listener.sys.DictCallBack;
import com.bravalio.raincredit.net.xutils.XydNetConfig;
import com.bravalio.raincredit.net.xutils.request.sys.DictParams;
import com.bravalio.raincredit.net.xutils.response.sys.DictRes;
import com.bravalio.raincredit.utils.LogUtils;
import com.bravalio.raincredit.utils.NetErrorDispatcher;

import org.xutils.common.Callback;
import org.xutils.x;

public class DictBiz implements IDictBiz{


    //获取字典
    @Override
    public void getDictDatas(String type, final DictCallBack callBack) {
        // The caller supplies only the type string; the request params are built here, and the
        // type is the only field this method sets.
        DictParams params = new DictParams();
        params.setDictType(type);

        Callback.CommonCallback<DictRes> commonCallback = new Callback.CommonCallback<DictRes>() {
            @Override
            public void onSuccess(DictRes res) {
                // The constant-first equals sends a null code to the dispatcher branch instead of
                // throwing.
                if(XydNetConfig.CODE_SUCCESS.equals(res.getCode())){
                    callBack.success(res.getData());
                }else{
                    NetErrorDispatcher.dispatchError(res.getCode(),res.getMessage(),callBack);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.log("getDictDatas-ex:"+ex.getMessage());
                callBack.fail();
            }

            // Cancellation is not forwarded, so a cancelled lookup reaches neither success nor
            // fail.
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
