/*
 * Response for a repayment plan preview, decoded by XydJsonResponseParser into the BaseRes fields
 * and one RepayPlan object in data.
 */
package com.bravalio.raincredit.net.xutils.response.repay;

import com.bravalio.raincredit.model.bean.repay.RepayPlan;
import com.bravalio.raincredit.net.xutils.response.BaseRes;
import com.bravalio.raincredit.net.xutils.response.XydJsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = XydJsonResponseParser.class)
public class RepayPreviewPlanRes extends BaseRes {

	RepayPlan data;

	public RepayPlan getData() {
		return data;
	}

	public void setData(RepayPlan data) {
		this.data = data;
	}
	
}
