/*
 * Response parser that maps the body onto the full generic result type through GsonHelper, so type
 * arguments such as a list's element type are kept during mapping.
 */
package com.bravalio.raincredit.net.xutils.response;

import com.bravalio.raincredit.utils.GsonHelper;

import java.lang.reflect.Type;

import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

/**
 * 用于解析 Array 层
 */
public class XydJsonArrayResponseParser implements ResponseParser {

    @Override
    public void checkResponse(UriRequest request) throws Throwable {

    }

    @Override
    public Object parse(Type resultType, Class<?> resultClass, String result) throws Throwable {
        return GsonHelper.getInstance().fromJson(result, resultType);
    }
}
