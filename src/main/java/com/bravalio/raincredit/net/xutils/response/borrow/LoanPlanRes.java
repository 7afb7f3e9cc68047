/*
 * Response that adds a LoanPlan payload to the code, message and errors fields from BaseRes.
 * XydJsonResponseParser maps the body onto this class.
 */
package com.bravalio.raincredit.net.xutils.response.borrow;

import com.bravalio.raincredit.model.bean.borrow.LoanPlan;
import com.bravalio.raincredit.net.xutils.response.BaseRes;
import com.bravalio.raincredit.net.xutils.response.XydJsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**  借款期限期数 */

@HttpResponse(parser = XydJsonResponseParser.class)
public class LoanPlanRes extends BaseRes {
    LoanPlan data;

    public LoanPlan getData() {
        return data;
    }

    public void setData(LoanPlan data) {
        this.data = data;
    }
}
