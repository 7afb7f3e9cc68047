/*
 * Response that adds a UserInfoVo view object to the code, message and errors fields from BaseRes.
 * XydJsonResponseParser maps the body onto this class.
 */
package com.bravalio.raincredit.net.xutils.response.credit;

import com.bravalio.raincredit.net.xutils.response.BaseRes;
import com.bravalio.raincredit.net.xutils.response.XydJsonResponseParser;
import com.bravalio.raincredit.view.vo.UserInfoVo;

import org.xutils.http.annotation.HttpResponse;

/** 完善资料返回 */

@HttpResponse(parser = XydJsonResponseParser.class)
public class UserInfoAllRes extends BaseRes {
    UserInfoVo data;

    public UserInfoVo getData() {
        return data;
    }

    public void setData(UserInfoVo data) {
        this.data = data;
    }
}
