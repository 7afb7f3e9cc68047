/*
 * xUtils ParamsBuilder that signs each request it builds. buildUri sets the retry count and
 * connect timeout, adds appKey, timestamp, device and uuid, then puts a sign query value on the
 * URL. The sign is made from the sorted body parameters plus the app secret. The other hooks are
 * empty, so all of the work happens while the URI is built.
 */
package com.bravalio.raincredit.net.xutils.request;

import com.bravalio.raincredit.RcApp;
import com.bravalio.raincredit.net.xutils.XydNetConfig;
import com.bravalio.raincredit.utils.EncryptUtils;
import com.bravalio.raincredit.utils.LogUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;
import org.xutils.http.app.ParamsBuilder;

public class XydParamsBuilder implements ParamsBuilder {

    @Override
    public String buildCacheKey(RequestParams params, String[] strings) {
        return null;
    }

    @Override
    public String buildUri(RequestParams params, HttpRequest httpRequest) {
        // 时间戳
        String timestamp = String.valueOf(new Date().getTime());
        // 不重试
        params.setMaxRetryCount(XydNetConfig.RETRY_COUNT);
        params.setConnectTimeout(XydNetConfig.CONNECT_TIMEOUT);

        // These are added before getBodyParams is read below, so the signature covers them
        // whenever they sit among the body parameters.
        params.addParameter("appKey", XydNetConfig.APP_KEY);
        params.addParameter("timestamp", timestamp);
        params.addParameter("device", XydNetConfig.APP_DEVICE);
        params.addParameter("uuid", RcApp.deviceUuid);
        // 服务器地址
        String host = XydNetConfig.getHost(httpRequest.host());
        StringBuilder sb = new StringBuilder(host);
        // The path is appended with no separator, so either the path must start with a slash or
        // the host must end with one.
        sb.append(httpRequest.path());
        sb.append("?");
        sb.append("sign=");
        // 排序要用方便
        Map<String, String> sortMap = new HashMap<String, String>();
        List<KeyValue> bodyParams = params
                .getBodyParams();
        for (KeyValue keyValue : bodyParams) {
            sortMap.put(keyValue.key, keyValue.getValueStr());
        }
        // 排序
        String[] nameSort = sortMap.keySet().toArray(
                new String[sortMap.size()]);
        Arrays.sort(nameSort);
        // 拼接排序后的字符串
        StringBuilder codes = new StringBuilder();
        for (String key : nameSort) {
            // Pairs are joined with no separator between them. Example: body {b=2, a=1} gives
            // "a&1b&2", and an empty body leaves only the secret to hash.
            codes.append(key).append("&").append(sortMap.get(key));
        }
        // 加密
        String codesEncrpt = EncryptUtils.shaEncrypt(codes.append(
                XydNetConfig.APP_SECRET).toString()).toUpperCase();
        sb.append(codesEncrpt);
        // The logged URL includes the computed sign.
        LogUtils.log("url:" + sb.toString());
        return sb.toString();
    }

    @Override
    public void buildParams(RequestParams params) {

    }

    @Override
    public void buildSign(RequestParams params, String[] signs) {

    }

    @Override
    public SSLSocketFactory getSSLSocketFactory() {
        LogUtils.log("load  null");
        return null;
    }
}
