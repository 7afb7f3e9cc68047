/*
 * Holds the constants the network layer shares and resolves a server key to a base URL. The
 * constants cover the success code, file paths, timeout and retry values, the device tag, the
 * signing key and secret, and identifier codes. The static initializer fills two maps once, one
 * with production base URLs and one with debug base URLs, each keyed by server key. getHost picks
 * a map by the xUtils debug flag and falls back to the key itself when that map has no URL.
 */
package com.bravalio.raincredit.net.xutils;

import android.os.Environment;
import android.text.TextUtils;

import java.util.HashMap;

import org.xutils.x;

public class XydNetConfig {
    /**
     * Response code string that SysBiz and VersionBiz compare against to treat a reply as success.
     */
    public static final String CODE_SUCCESS = "0";

    /**
     * XydRequest appends these paths directly to the resolved host of server a, so each starts
     * with a slash.
     */
    public static final String SERVER_DOWNLOAD_URL="/sys/download/1";
    public static final String SERVER_UPLOAD_PATH="/userinfo/ocr/upload/1";

    /**
     * 30 seconds, expressed in milliseconds.
     */
    public static final int CONNECT_TIMEOUT=30*1000;
    /**
     * Zero retries means each request is attempted once.
     */
    public static final int RETRY_COUNT=0;

    /**
     * 下载路径
     */
    public static final String DOWNLOAD_PATH= Environment.getExternalStorageDirectory()+"/lender/download/";

    /**
     * 1:身份证正面
     * 2:身份证反面
     * 3:身份证手持照片
     */
    public static final String ID_TYPE_FRONT="1";
    public static final String ID_TYPE_REVERSE="2";
    public static final String ID_TYPE_HAND="3";
    /**
     * 验证码类型
     * 1:注册
     * 2:找回密码
     * 3.签约提交
     */
    public static final String VCODE_TYPE_REG="1";
    public static final String VCODE_TYPE_FIND_PWD="2";
    public static final String VCODE_TYPE_SIGN="3";
    /**
     * 手机端标识
     */
    public static final String APP_DEVICE = "android";
    /**
     * 开发者ID
     */
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_SECRET = "YOUR_APP_SECRET";

    public static final String SERVER_A = "a";
    public static final String SERVER_B = "b";
    /**
     * Filled only in the static block below and read only by getHost.
     */
    private static final HashMap<String, String> SERVER_MAP = new HashMap<String, String>();
    private static final HashMap<String, String> DEBUG_SERVER_MAP = new HashMap<String, String>();

    public static final String SERVER_VERSION="1";

    public static final String URL_USECLAUSE="https://m.lender.example/static/html/useClause_app.html";
    public static final String URL_INTIMITY="https://m.lender.example/static/html/intimity_app.html";
    public static final String URL_ABOUTUS="https://m.lender.example/static/html/aboutUs_app.html";
    static {
        // 默认未调试地址,请勿修改此段代码!
        // The system property "raincredit.server.a" points host "a" elsewhere, e.g. at the stand-in
        // server in stubs/.
        SERVER_MAP.put(SERVER_A, System.getProperty("raincredit.server.a", "https://app.lender.example/api"));
        // Host b has the same value in both builds' maps apart from the debug prefix, and no
        // system property can override it.
        SERVER_MAP.put(SERVER_B, "http://b.xxx.xxx");

        // 调试地址,请在以下区域配置,修改调试url请只修改此处!
        DEBUG_SERVER_MAP.put(SERVER_A, "https://10.244.76.11:8445/api");
        DEBUG_SERVER_MAP.put(SERVER_B, "http://debug.b.xxx.xxx");
    }

    /**
     * 获取完整地址
     *
     * @param server 传入要请求的服务器地址标识
     * @return 返回完整地址,未配置时返回传入的标识
     */
    public static String getHost(String server) {
        String url = "";
        // Example: getHost(SERVER_A) outside debug returns the production map's value, which is
        // the system property if set. getHost("c") finds null in either map, TextUtils.isEmpty
        // treats null as empty, and "c" comes back unchanged.
        if (x.isDebug()) {
            // 调试配置
            url = DEBUG_SERVER_MAP.get(server);
        } else {
            // 默认配置
            url = SERVER_MAP.get(server);
        }
        if (!TextUtils.isEmpty(url)) {
            return url;
        } else {
            return server;
        }
    }
}
