/*
 * Response that adds a UserAuth payload to the code, message and errors fields from BaseRes.
 * XydJsonResponseParser maps the body onto this class.
 */
package com.bravalio.raincredit.net.xutils.response.credit;

import com.bravalio.raincredit.model.bean.credit.UserAuth;
import com.bravalio.raincredit.net.xutils.response.BaseRes;
import com.bravalio.raincredit.net.xutils.response.XydJsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**  用户认证状态 */

@HttpResponse(parser = XydJsonResponseParser.class)
public class UserAuthRes extends BaseRes {
    UserAuth data;

    public UserAuth getData() {
        return data;
    }

    public void setData(UserAuth data) {
        this.data = data;
    }
}
