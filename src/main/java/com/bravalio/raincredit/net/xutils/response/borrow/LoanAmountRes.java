/*
 * Response that adds a LoanAmount payload to the code, message and errors fields from BaseRes.
 * XydJsonResponseParser maps the body onto this class.
 */
package com.bravalio.raincredit.net.xutils.response.borrow;

import com.bravalio.raincredit.model.bean.borrow.LoanAmount;
import com.bravalio.raincredit.net.xutils.response.BaseRes;
import com.bravalio.raincredit.net.xutils.response.XydJsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**  借款金额 */

@HttpResponse(parser = XydJsonResponseParser.class)
public class LoanAmountRes extends BaseRes {
    LoanAmount data;

    public LoanAmount getData() {
        return data;
    }

    public void setData(LoanAmount data) {
        this.data = data;
    }
}
