/*
 * Sends HTTP requests through the xUtils client and builds signed URLs for file download and
 * upload on server a. A URL is signed by sorting a key-value map by key and concatenating
 * key&value pairs. The app secret is appended, the string is hashed with EncryptUtils.shaEncrypt,
 * and the upper-cased hash becomes the sign value. handleUrl also writes appKey, timestamp, device
 * and uuid into the query, while handleUrlV1 writes only sign. One lazily created instance holds
 * the resolved URLs, the retry and timeout fields and the socket factory from
 * initSSLSocketFactory. Plain get and post requests use those fields or the XydNetConfig defaults
 * and are not signed.
 */
package com.bravalio.raincredit.net.xutils.request;

import android.text.TextUtils;

import com.bravalio.raincredit.RcApp;
import com.bravalio.raincredit.net.xutils.XydNetConfig;
import com.bravalio.raincredit.utils.EncryptUtils;
import com.bravalio.raincredit.utils.GsonHelper;
import com.bravalio.raincredit.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class XydRequest {
    /**
     * Both URLs are resolved once, when the singleton is constructed, so a later change to the
     * xUtils debug flag does not alter them.
     */
    private final String DOWN_ID_URL = XydNetConfig.getHost(XydNetConfig.SERVER_A) + XydNetConfig.SERVER_DOWNLOAD_URL;
    private final String UPLOAD_ID_URL = XydNetConfig.getHost(XydNetConfig.SERVER_A) + XydNetConfig.SERVER_UPLOAD_PATH;
    // -100 表示未设置,使用默认值
    private int retryCount = -100;
    private int connectTimeout = -100;
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    private static volatile XydRequest uniqueInstance = null;
    private SSLSocketFactory sslSocketFactory;

    private XydRequest() {
    }

    public static XydRequest getInstance() {
        // The check runs once without the lock, to skip locking after creation, and again inside
        // it so that racing threads create only one instance.
        if (uniqueInstance == null) {
            synchronized (GsonHelper.class) {
                if (uniqueInstance == null) {
                    uniqueInstance = new XydRequest();
                }
            }
        }
        return uniqueInstance;
    }

    /**
     * 下载文件
     *
     * @param url
     * @param path
     * @param progressCallback
     */
    public void downloadFile(String url, String path, final Callback.ProgressCallback<File> progressCallback) {
        RequestParams requestParams = new RequestParams(url);
        LogUtils.log("savePath:" + path);
        // With a null or empty path nothing is sent and progressCallback is never called.
        if (!TextUtils.isEmpty(path)) {
            requestParams.setSaveFilePath(path);
            // The download is sent as a POST. Progress and the saved file arrive through
            // progressCallback.
            x.http().post(requestParams, progressCallback);
        }
    }

    /**
     * 下载文件id
     *
     * @param fileId
     * @return
     */
    public String generateUrl(long fileId) {
        // Example with fileId 42: the sign covers the sorted keys appKey, device, fileId,
        // timestamp and uuid. The URL then ends in "&sign=<HASH>&fileId=42", because fileId is
        // appended after the query that handleUrl writes.
        String url = DOWN_ID_URL;
        String timestamp = String.valueOf(new Date().getTime());
        Map<String, String> sortMap = new HashMap<>();
        sortMap.put("appKey", XydNetConfig.APP_KEY);
        sortMap.put("timestamp", timestamp);
        sortMap.put("device", XydNetConfig.APP_DEVICE);
        // handleUrl writes these same four values into the query but signs only this map, so the
        // two must agree for the signature to match what is sent.
        sortMap.put("uuid", RcApp.deviceUuid);
        sortMap.put("fileId", String.valueOf(fileId));
        StringBuilder urlBuilder = new StringBuilder(handleUrl(url, sortMap, timestamp))
                .append("&fileId=").append(fileId);
        LogUtils.log("url:" + urlBuilder.toString());
        return urlBuilder.toString();
    }

    public String getDOWN_ID_URL() {
        return DOWN_ID_URL;
    }

    public void getRequest(String url, Map<String, String> map, Callback.CommonCallback<String> commonCallback) {
        StringBuffer urlBuilder = new StringBuffer(url);
        urlBuilder.append("?");
        int i = 0;
        // Keys and values are appended as given, without URL encoding, in the map's iteration
        // order. The counter keeps "&" off the last pair, and an empty map leaves the URL ending
        // in "?".
        for (Map.Entry<String, String> entry : map.entrySet()) {
            i++;
            urlBuilder.append(entry.getKey()).append("=").append(entry.getValue());
            if (i != map.size()) {
                urlBuilder.append("&");
            }
        }
        RequestParams requestParams = new RequestParams(urlBuilder.toString());
        // With both fields still at the sentinel, the request gets RETRY_COUNT (0 retries) and
        // CONNECT_TIMEOUT (30 000 ms).
        if (-100 != retryCount) {
            requestParams.setMaxRetryCount(retryCount);
        } else {
            requestParams.setMaxRetryCount(XydNetConfig.RETRY_COUNT);
        }
        if (-100 != connectTimeout) {
            requestParams.setMaxRetryCount(connectTimeout);
        } else {
            requestParams.setConnectTimeout(XydNetConfig.CONNECT_TIMEOUT);
        }
        x.http().get(requestParams, commonCallback);
    }

    /**
     * Null until initSSLSocketFactory has run through without an exception.
     */
    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public String getUPLOAD_ID_URL() {
        return UPLOAD_ID_URL;
    }

    /**
     * Example: sortMap {b=2, a=1} with secret S hashes "a&1b&2S", and the query becomes
     * appKey=…&timestamp=T&device=android&uuid=U&sign=HASH. The timestamp written into the query
     * is signed only if the caller also put it into sortMap, as generateUrl does.
     */
    public String handleUrl(String url, Map<String, String> sortMap, String timestamp) {
        StringBuilder stringBuilder = new StringBuilder(url);
        stringBuilder.append("?")
                .append("appKey=").append(XydNetConfig.APP_KEY).append("&")
                .append("timestamp=").append(timestamp).append("&")
                .append("device=").append(XydNetConfig.APP_DEVICE).append("&")
                .append("uuid=").append(RcApp.deviceUuid).append("&")
                .append("sign=");
        // 排序
        String[] nameSort = sortMap.keySet().toArray(new String[sortMap.size()]);
        Arrays.sort(nameSort);
        // 拼接排序后的字符串
        StringBuilder codes = new StringBuilder();
        for (String key : nameSort) {
            codes.append(key).append("&").append(sortMap.get(key));
        }
        // The log is written before the secret is appended, so it shows the concatenated pairs
        // without it.
        LogUtils.log("codes:" + codes.toString());
        // 加密
        codes.append(XydNetConfig.APP_SECRET);
        String codesEncrpt = EncryptUtils.shaEncrypt(codes.toString());
        stringBuilder.append(codesEncrpt.toUpperCase());
        return stringBuilder.toString();
    }

    /**
     * Signs the same way as handleUrl, but the query carries only sign. The signed values must
     * therefore travel another way, and uploadFile sends them as request parameters.
     */
    public String handleUrlV1(String url, Map<String, String> sortMap, String timestamp) {
        StringBuilder stringBuilder = new StringBuilder(url);
        stringBuilder.append("?").append("sign=");
        // 排序
        String[] nameSort = sortMap.keySet().toArray(new String[sortMap.size()]);
        Arrays.sort(nameSort);
        // 拼接排序后的字符串
        StringBuilder codes = new StringBuilder();
        for (String key : nameSort) {
            codes.append(key).append("&").append(sortMap.get(key));
        }
        LogUtils.log("codes:" + codes.toString());
        // 加密
        codes.append(XydNetConfig.APP_SECRET);
        String codesEncrpt = EncryptUtils.shaEncrypt(codes.toString());
        stringBuilder.append(codesEncrpt.toUpperCase());
        return stringBuilder.toString();
    }

    /**
     * 初始化https需要的证书
     *
     * @param certificates
     */
    public void initSSLSocketFactory(InputStream... certificates) {
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            int index = 0;
            // Each certificate is stored under the alias "0", "1" and so on, in a keystore of the
            // platform default type. Loading with null creates that keystore empty instead of
            // reading from a source.
            for (InputStream inputStream : certificates) {
                Certificate ca = cf.generateCertificate(inputStream);
                keyStore.setCertificateEntry(Integer.toString(index++), ca);
                // Close the input stream
                if (inputStream != null) {
                    // Each stream is closed once its certificate has been parsed, and a failure to
                    // close is ignored.
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
            SSLContext context = SSLContext.getInstance("TLS");
            String algorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(algorithm);
            // The trust manager takes its trust anchors from this keystore alone, that is, from
            // the certificates passed in.
            trustManagerFactory.init(keyStore);
            context.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            sslSocketFactory = context.getSocketFactory();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Map entries become body parameters. Unlike uploadFile, this method adds no common parameters
     * and no sign.
     */
    public void postRequest(String url, Map<String, String> map, final Callback.CommonCallback<String> commonCallback) {
        RequestParams requestParams = new RequestParams(url);
        if (-100 != retryCount) {
            requestParams.setMaxRetryCount(retryCount);
        } else {
            requestParams.setMaxRetryCount(XydNetConfig.RETRY_COUNT);
        }
        if (-100 != connectTimeout) {
            requestParams.setMaxRetryCount(connectTimeout);
        } else {
            requestParams.setConnectTimeout(XydNetConfig.CONNECT_TIMEOUT);
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }

        x.http().post(requestParams, commonCallback);
    }

    public void uploadFile(String url, Map<String, String> sortMap, String filePath, Callback.CommonCallback<String> commonCallback) {
        // 时间戳
        String timestamp = String.valueOf(new Date().getTime());
        // These keys are put into the caller's own map. The caller sees them afterwards, and any
        // entries it had under the same names are overwritten.
        sortMap.put("appKey", XydNetConfig.APP_KEY);
        sortMap.put("timestamp", timestamp);
        sortMap.put("device", XydNetConfig.APP_DEVICE);
        sortMap.put("uuid", RcApp.deviceUuid);
        // The sign is computed after the puts, so it covers the four common values as well as the
        // caller's entries.
        String urSign = handleUrlV1(url, sortMap, timestamp);
        LogUtils.log("get-url:" + urSign);
        RequestParams requestParams = new RequestParams(urSign);
        if (-100 != retryCount) {
            requestParams.setMaxRetryCount(retryCount);
        } else {
            requestParams.setMaxRetryCount(XydNetConfig.RETRY_COUNT);
        }
        if (-100 != connectTimeout) {
            requestParams.setMaxRetryCount(connectTimeout);
        } else {
            requestParams.setConnectTimeout(XydNetConfig.CONNECT_TIMEOUT);
        }
        // The signed values go as ordinary request parameters, while the URL carries only sign.
        for (Map.Entry<String, String> entry : sortMap.entrySet()) {
            requestParams.addParameter(entry.getKey(), entry.getValue());
        }
        // Multipart is switched on before the file part is added. The file is sent under the field
        // name "file" with a null content type.
        requestParams.setMultipart(true);
        //添加文件
        requestParams.addBodyParameter("file", new File(filePath), null);

        x.http().post(requestParams, commonCallback);
    }

}
