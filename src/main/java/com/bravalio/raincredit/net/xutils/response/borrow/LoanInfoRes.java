/*
 * Response that adds a LoanInfo payload to the code, message and errors fields from BaseRes.
 * XydJsonResponseParser maps the body onto this class.
 */
package com.bravalio.raincredit.net.xutils.response.borrow;

import com.bravalio.raincredit.model.bean.borrow.LoanInfo;
import com.bravalio.raincredit.net.xutils.response.BaseRes;
import com.bravalio.raincredit.net.xutils.response.XydJsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**  申请借款 */
@HttpResponse(parser = XydJsonResponseParser.class)
public class LoanInfoRes  extends BaseRes {

    LoanInfo data;

    public LoanInfo getData() {
        return data;
    }

    public void setData(LoanInfo data) {
        this.data = data;
    }
}
