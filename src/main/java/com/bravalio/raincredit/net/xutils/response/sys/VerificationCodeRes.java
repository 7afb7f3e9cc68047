/*
 * Response for a verification code request; XydJsonResponseParser fills the BaseRes fields and one
 * VCode object in data.
 */
package com.bravalio.raincredit.net.xutils.response.sys;

import com.bravalio.raincredit.model.bean.sys.VCode;
import com.bravalio.raincredit.net.xutils.response.BaseRes;
import com.bravalio.raincredit.net.xutils.response.XydJsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = XydJsonResponseParser.class)
public class VerificationCodeRes extends BaseRes {

	VCode data;

	public VCode getData() {
		return data;
	}

	public void setData(VCode data) {
		this.data = data;
	}

}
