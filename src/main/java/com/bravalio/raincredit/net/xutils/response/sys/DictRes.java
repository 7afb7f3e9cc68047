/*
 * Response carrying the entries of one dictionary, as requested through DictParams by its
 * dictionary type; data holds one Dict for each entry.
 */
package com.bravalio.raincredit.net.xutils.response.sys;

import com.bravalio.raincredit.model.bean.sys.Dict;
import com.bravalio.raincredit.net.xutils.response.BaseRes;
import com.bravalio.raincredit.net.xutils.response.XydJsonArrayResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * Parsed by XydJsonArrayResponseParser; data holds the entries of one dictionary.
 */
@HttpResponse(parser = XydJsonArrayResponseParser.class)
public class DictRes extends BaseRes {

	/**
	 * Null when the body holds no entries; WorkInfoPresenter gets such lists through DictBiz.
	 */
	List<Dict> data;

	public List<Dict> getData() {
		return data;
	}
}
