/*
 * Declares a single save of identity fields reported through BizCommonListener, plus a nested
 * callback type that carries a next-page URL.
 */
package com.bravalio.raincredit.model.biz.credit;

import com.bravalio.raincredit.model.listener.BizCommonListener;
import com.bravalio.raincredit.view.vo.UserInfoVo;

public interface IWorkIncomeHomeBiz {

    void commitIdInfo(UserInfoVo userInfoVo, BizCommonListener callBack);

    interface IWorkIncomeHomeCallBack {
        void success(String nextPageUrl);

        void fail();
    }
}
