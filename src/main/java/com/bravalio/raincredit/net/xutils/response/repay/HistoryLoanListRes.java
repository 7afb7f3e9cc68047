/*
 * Response type for xUtils HTTP calls, parsed by XydJsonResponseParser, whose data field holds a
 * list of LoanInfo records alongside the fields inherited from BaseRes.
 */
package com.bravalio.raincredit.net.xutils.response.repay;

import com.bravalio.raincredit.model.bean.borrow.LoanInfo;
import com.bravalio.raincredit.net.xutils.response.BaseRes;
import com.bravalio.raincredit.net.xutils.response.XydJsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = XydJsonResponseParser.class)
public class HistoryLoanListRes extends BaseRes {

	List<LoanInfo> data;

	public List<LoanInfo> getData() {
		return data;
	}

	public void setData(List<LoanInfo> data) {
		this.data = data;
	}

}
