/*
 * Fetches a page's content as a String with one asynchronous xUtils POST of caller-built
 * PageInfoOpenParams. A success response code passes the response data to success, and any other
 * code goes with its message to NetErrorDispatcher. A request error is logged and reported with
 * fail(). The cancel and finish hooks are empty, so a cancelled request calls neither success nor
 * fail.
 */
package com.bravalio.raincredit.model.biz.borrow.impl;

import com.bravalio.raincredit.model.biz.borrow.IBorrowBrowseDocBiz;
import com.bravalio.raincredit.net.xutils.XydNetConfig;
import com.bravalio.raincredit.net.xutils.request.borrow.PageInfoOpenParams;
import com.bravalio.raincredit.net.xutils.response.borrow.PageInfoOpenRes;
import com.bravalio.raincredit.utils.NetErrorDispatcher;
import com.bravalio.raincredit.utils.LogUtils;

import org.xutils.common.Callback;
import org.xutils.x;

public class BorrowBrowseDocBiz implements IBorrowBrowseDocBiz{
    @Override
    public void getPageContent(PageInfoOpenParams params, final BorrowBrowseDocCallback callback) {
        Callback.CommonCallback<PageInfoOpenRes> getPageInfoCallBack = new Callback.CommonCallback<PageInfoOpenRes>() {
            @Override
            public void onSuccess(PageInfoOpenRes result) {
                // The constant is on the left of equals, so a null response code falls through to
                // the dispatcher instead of throwing here.
                if (XydNetConfig.CODE_SUCCESS.equals(result.getCode())) {
                    callback.success(result.getData());
                }else {
                    NetErrorDispatcher.dispatchError(result.getCode(),result.getMessage(),callback);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.log("getPageContent-ex:"+ex.getMessage());
                callback.fail();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        };
        // Returns immediately; callback is notified only later, when xUtils delivers the result.
        x.http().post(params, getPageInfoCallBack);
    }
}
