package com.bravalio.raincredit.net.xutils.response;

import org.xutils.http.annotation.HttpResponse;

/**  请求操作返回 */

@HttpResponse(parser = XydJsonResponseParser.class)
public class OptRes extends BaseRes{
}
