/*
 * Response body for the repayment plan request; XydJsonResponseParser fills the BaseRes fields
 * plus a data list of RepayPlanItemNew entries.
 */
package com.bravalio.raincredit.net.xutils.response.repay;

import com.bravalio.raincredit.model.bean.repay.RepayPlanItemNew;
import com.bravalio.raincredit.net.xutils.response.BaseRes;
import com.bravalio.raincredit.net.xutils.response.XydJsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = XydJsonResponseParser.class)
public class RepayPlanRes extends BaseRes {

	List<RepayPlanItemNew> data;

	public List<RepayPlanItemNew> getData() {
		return data;
	}

	public void setData(List<RepayPlanItemNew> data) {
		this.data = data;
	}

}
