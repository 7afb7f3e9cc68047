/*
 * Declares a version check request; its callback returns a Version on success and has separate
 * fail and failMsg methods for failures without and with a message.
 */
package com.bravalio.raincredit.model.biz.sys;

import com.bravalio.raincredit.model.bean.sys.Version;
import com.bravalio.raincredit.model.listener.BizBaseCallBack;
import com.bravalio.raincredit.net.xutils.request.sys.VersionCheckParams;

public interface IVersionBiz {

    //版本更新
    public void getCheckVersion(VersionCheckParams params, VersionCallBack callBack);

    interface VersionCallBack extends BizBaseCallBack {
        void success(Version version);
        void fail();
        void failMsg(String msg);
    }

}
