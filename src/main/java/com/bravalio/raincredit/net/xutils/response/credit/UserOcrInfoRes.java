/*
 * Response that adds a UserOcrInfo payload to the code, message and errors fields from BaseRes.
 * XydJsonResponseParser maps the body onto this class.
 */
package com.bravalio.raincredit.net.xutils.response.credit;

import com.bravalio.raincredit.model.bean.sys.UserOcrInfo;
import com.bravalio.raincredit.net.xutils.response.BaseRes;
import com.bravalio.raincredit.net.xutils.response.XydJsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/** 获取身份证信息*/
@HttpResponse(parser = XydJsonResponseParser.class)
public class UserOcrInfoRes extends BaseRes{

    UserOcrInfo data;

    public UserOcrInfo getData() {
        return data;
    }

    public void setData(UserOcrInfo data) {
        this.data = data;
    }
}
