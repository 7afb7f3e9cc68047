/*
 * Declares a system settings query whose callback has a typed success and two fail overloads, one
 * bare and one carrying a message.
 */
package com.bravalio.raincredit.model.biz.sys;

import com.bravalio.raincredit.model.bean.sys.SysSetting;
import com.bravalio.raincredit.model.listener.BizBaseCallBack;
import com.bravalio.raincredit.net.xutils.request.sys.SysSettingParams;

public interface ISysBiz {

    //查询系统参数
    public void getSysSetting(SysSettingParams params, SysSettingCallBack callBack);

    interface SysSettingCallBack extends BizBaseCallBack {
        void success(SysSetting sysSetting);
        void fail();
        void fail(String msg);
    }

}
