/*
 * Response that adds a SignResult payload to the code, message and errors fields from BaseRes.
 * XydJsonResponseParser maps the body onto this class.
 */
package com.bravalio.raincredit.net.xutils.response.borrow;

import com.bravalio.raincredit.model.bean.borrow.SignResult;
import com.bravalio.raincredit.net.xutils.response.BaseRes;
import com.bravalio.raincredit.net.xutils.response.XydJsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**  返回签约 */

@HttpResponse(parser = XydJsonResponseParser.class)
public class SignContractRes extends BaseRes {
    SignResult data;

    public SignResult getData() {
        return data;
    }

    public void setData(SignResult data) {
        this.data = data;
    }
}
