/*
 * Response carrying system settings: XydJsonResponseParser fills the inherited BaseRes fields and
 * one SysSetting object in data.
 */
package com.bravalio.raincredit.net.xutils.response.sys;

import com.bravalio.raincredit.model.bean.sys.SysSetting;
import com.bravalio.raincredit.net.xutils.response.BaseRes;
import com.bravalio.raincredit.net.xutils.response.XydJsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = XydJsonResponseParser.class)
public class SysSettingRes extends BaseRes {

	SysSetting data;

	public SysSetting getData() {
		return data;
	}

	public void setData(SysSetting data) {
		this.data = data;
	}

}
