/*
 * Response whose data field is a plain string rather than a bean, so the payload reaches the
 * caller unparsed next to the BaseRes code, message and errors.
 */
package com.bravalio.raincredit.net.xutils.response.borrow;

import com.bravalio.raincredit.net.xutils.response.BaseRes;
import com.bravalio.raincredit.net.xutils.response.XydJsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**  获取页面信息 */

@HttpResponse(parser = XydJsonResponseParser.class)
public class PageInfoOpenRes extends BaseRes {
    String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
