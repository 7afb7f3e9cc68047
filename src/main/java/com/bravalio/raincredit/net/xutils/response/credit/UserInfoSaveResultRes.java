/*
 * Response that adds a UserInfoSaveResult payload to the code, message and errors fields from
 * BaseRes. XydJsonResponseParser maps the body onto this class.
 */
package com.bravalio.raincredit.net.xutils.response.credit;

import com.bravalio.raincredit.model.bean.credit.UserInfoSaveResult;
import com.bravalio.raincredit.net.xutils.response.BaseRes;
import com.bravalio.raincredit.net.xutils.response.XydJsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/** 保存资料 */

@HttpResponse(parser = XydJsonResponseParser.class)
public class UserInfoSaveResultRes extends BaseRes{

    UserInfoSaveResult data;

    public UserInfoSaveResult getData() {
        return data;
    }

    public void setData(UserInfoSaveResult data) {
        this.data = data;
    }
}
