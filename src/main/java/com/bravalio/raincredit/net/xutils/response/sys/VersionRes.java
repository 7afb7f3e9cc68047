/*
 * Response carrying version information, decoded by XydJsonResponseParser into the BaseRes fields
 * and a Version object in data.
 */
package com.bravalio.raincredit.net.xutils.response.sys;

import com.bravalio.raincredit.model.bean.sys.Version;
import com.bravalio.raincredit.net.xutils.response.BaseRes;
import com.bravalio.raincredit.net.xutils.response.XydJsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = XydJsonResponseParser.class)
public class VersionRes extends BaseRes {

	Version data;

	public Version getData() {
		return data;
	}

	public void setData(Version data) {
		this.data = data;
	}

}
