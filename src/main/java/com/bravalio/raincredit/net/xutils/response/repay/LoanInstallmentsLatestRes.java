/*
 * Response for the latest loan installments: XydJsonResponseParser fills the inherited BaseRes
 * fields and a single Installments object in data.
 */
package com.bravalio.raincredit.net.xutils.response.repay;

import com.bravalio.raincredit.model.bean.repay.Installments;
import com.bravalio.raincredit.net.xutils.response.BaseRes;
import com.bravalio.raincredit.net.xutils.response.XydJsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = XydJsonResponseParser.class)
public class LoanInstallmentsLatestRes extends BaseRes {

	Installments data;

	public Installments getData() {
		return data;
	}

	public void setData(Installments data) {
		this.data = data;
	}
}
