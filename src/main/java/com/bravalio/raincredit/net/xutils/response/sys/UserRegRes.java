/*
 * Response for user registration, parsed by XydJsonResponseParser into the BaseRes fields and a
 * User object in data.
 */
package com.bravalio.raincredit.net.xutils.response.sys;

import com.bravalio.raincredit.model.bean.sys.User;
import com.bravalio.raincredit.net.xutils.response.BaseRes;
import com.bravalio.raincredit.net.xutils.response.XydJsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = XydJsonResponseParser.class)
public class UserRegRes extends BaseRes {

	User data;

	public User getData() {
		return data;
	}

	public void setData(User data) {
		this.data = data;
	}

}
