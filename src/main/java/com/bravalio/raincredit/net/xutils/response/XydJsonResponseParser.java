/*
 * Response parser for the response classes here. It logs the raw body and then maps it onto the
 * raw result class through GsonHelper.
 */
package com.bravalio.raincredit.net.xutils.response;

import com.bravalio.raincredit.utils.GsonHelper;
import com.bravalio.raincredit.utils.LogUtils;

import java.lang.reflect.Type;

import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

/***
 * 用于解析 非Array层
 */

public class XydJsonResponseParser implements ResponseParser {

    /**
     * This method is empty, so every response is accepted without any check at this step.
     */
    @Override
    public void checkResponse(UriRequest request) throws Throwable {

    }

    @Override
    public Object parse(Type resultType, Class<?> resultClass, String result) throws Throwable {
        LogUtils.logJson(result);
        return  GsonHelper.getInstance().fromJson(result,resultClass);
    }
}
