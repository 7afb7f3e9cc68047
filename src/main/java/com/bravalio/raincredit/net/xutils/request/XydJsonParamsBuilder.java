/*
 * xUtils ParamsBuilder for JSON requests. It builds the URI from the annotation's host key and
 * path, adds two fixed common parameters and marks the content as JSON. It returns no cache key
 * and no socket factory, and adds no signature.
 */
package com.bravalio.raincredit.net.xutils.request;

import com.bravalio.raincredit.net.xutils.XydNetConfig;

import javax.net.ssl.SSLSocketFactory;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;
import org.xutils.http.app.ParamsBuilder;

public class XydJsonParamsBuilder implements ParamsBuilder {

    @Override
    public String buildCacheKey(RequestParams params, String[] strings) {
        return null;
    }
    @Override
    public String buildUri(RequestParams params, HttpRequest httpRequest) {
        // Example: host "a" and path "p" yield getHost("a") + "/p". This builder inserts the slash
        // itself, unlike XydParamsBuilder.
        return XydNetConfig.getHost(httpRequest.host())+"/"+httpRequest.path();
    }

    @Override
    public void buildParams(RequestParams params) {
        // 在这里添加统一的请求参数
        params.addParameter("common_a", "xxxx");
        // Both common parameters are added to each request this builder handles, before the
        // request is flagged as JSON content.
        params.addParameter("common_b", "xxxx");
        //json请求头
        params.setAsJsonContent(true);
    }

    @Override
    public void buildSign(RequestParams params, String[] signs) {
    }

    @Override
    public SSLSocketFactory getSSLSocketFactory() {

        return null;
    }

}
