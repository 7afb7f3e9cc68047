/*
 * Response that adds a LoanUserInfo payload to the code, message and errors fields from BaseRes.
 * XydJsonResponseParser maps the body onto this class.
 */
package com.bravalio.raincredit.net.xutils.response.borrow;

import com.bravalio.raincredit.model.bean.borrow.LoanUserInfo;
import com.bravalio.raincredit.net.xutils.response.BaseRes;
import com.bravalio.raincredit.net.xutils.response.XydJsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/** 获取借款人信息 */

@HttpResponse(parser = XydJsonResponseParser.class)
public class LoanUserInfoRes extends BaseRes {
    LoanUserInfo data;

    public LoanUserInfo getData() {
        return data;
    }

    public void setData(LoanUserInfo data) {
        this.data = data;
    }
}
