/*
 * Exercises app rules under the runner that points host "a" at RcStubServer. Request signing and
 * signed file addresses go over real HTTP, while the phone, ID card and password checks, error
 * routing, the recent-user list, region address text and device id are called directly. Tests that
 * change static settings on RcApp restore them. Callback results are caught in one-element arrays,
 * because anonymous classes can only capture effectively final locals.
 */
package com.bravalio.raincredit;

import android.content.Context;

import com.bravalio.raincredit.model.biz.sys.impl.LoginBiz;
import com.bravalio.raincredit.model.listener.BizBaseCallBack;
import com.bravalio.raincredit.net.xutils.request.XydParamsBuilder;
import com.bravalio.raincredit.net.xutils.request.XydRequest;
import com.bravalio.raincredit.net.xutils.request.sys.DictParams;
import com.bravalio.raincredit.utils.DeviceIdUtils;
import com.bravalio.raincredit.utils.HighlightUtils;
import com.bravalio.raincredit.utils.NetErrorDispatcher;
import com.bravalio.raincredit.utils.RegionDataCache;
import com.bravalio.raincredit.view.vo.UserVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.xutils.common.util.KeyValue;
import org.xutils.http.annotation.HttpRequest;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import stubserver.RcStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules under the jobs: request signing, the phone and ID card checks, error routing, the
 * recent users, the region address text and the device id.
 */
@RunWith(RcTestRunner.class)
public class RulesTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Posts the request's body as xUtils sends it, with one value changed when tamper is set. */
    private static String post(String url, List<KeyValue> body, boolean tamper) throws Exception {
        StringBuilder form = new StringBuilder();
        for (KeyValue kv : body) {
            // Tampering swaps only the dictType value and leaves the signature in the URL
            // untouched, so the server sees a body that no longer matches its sign.
            String value = tamper && kv.key.equals("dictType") ? "incomeSource" : kv.getValueStr();
            // Pairs are joined as key=value with "&" between them and none before the first.
            // Values are URL-encoded as UTF-8, keys are written as they are.
            form.append(form.length() == 0 ? "" : "&").append(kv.key).append("=").append(URLEncoder.encode(value, "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = connection.getOutputStream();
        out.write(form.toString().getBytes("UTF-8"));
        out.close();
        InputStream in = connection.getInputStream();
        // The "\A" delimiter makes the whole response one token. An empty body would make next()
        // throw NoSuchElementException.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void signedRequestsPassAndAlteredOnesAreRefused() throws Exception {
        DictParams params = new DictParams();
        params.setMethod(org.xutils.http.HttpMethod.POST);
        params.addBodyParameter("dictType", "loanPurpose");
        String url = new XydParamsBuilder().buildUri(params, DictParams.class.getAnnotation(HttpRequest.class));
        assertTrue(url.startsWith(RcStubServer.get().baseUrl() + "/sys/dict/1?sign="));
        assertTrue(post(url, params.getBodyParams(), false).startsWith("{\"code\":\"0\""));
        // The same signed URL carries a changed dictType, and the test expects error code 9001
        // instead of code "0".
        assertTrue(post(url, params.getBodyParams(), true).contains("\"code\":\"9001\""));
    }

    @Test
    public void imagesAreUploadedAndDownloadedWithSignedAddresses() throws Exception {
        // Zero profile steps are enough, since the upload only needs a registered user id.
        long userId = stubserver.Seed.user(Screens.newPhone(), "secret123", 0);
        java.io.File image = java.io.File.createTempFile("card", ".jpg");
        java.nio.file.Files.write(image.toPath(), new byte[]{1, 2, 3, 4});
        java.util.Map<String, String> fields = new java.util.HashMap<>();
        fields.put("userId", String.valueOf(userId));
        fields.put("categoryCode", "2");
        final String[] answer = new String[1];
        XydRequest.getInstance().uploadFile(XydRequest.getInstance().getUPLOAD_ID_URL(), fields, image.getPath(),
                new org.xutils.common.Callback.CommonCallback<String>() {
                    public void onSuccess(String result) { answer[0] = result; }
                    public void onError(Throwable ex, boolean isOnCallback) { answer[0] = String.valueOf(ex); }
                    public void onCancelled(CancelledException cex) { }
                    public void onFinished() { }
                });
        // xUtils delivers the callback on the main looper, which waitUntil keeps idling until
        // answer[0] is set.
        Screens.waitUntil(() -> answer[0] != null);
        // The test expects categoryCode "2" to land in the profile's cardBackBigFileId, and the
        // upload answer to report that same id as bigPictureFileId.
        long fileId = Long.parseLong(RcStubServer.get().profile(userId).get("cardBackBigFileId"));
        assertTrue(answer[0], answer[0].contains("\"bigPictureFileId\":" + fileId));

        String url = XydRequest.getInstance().generateUrl(fileId);
        HttpURLConnection download = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, download.getResponseCode());
        assertEquals(4, download.getContentLength());
        // Only the fileId in the signed address changes, by adding one, and the test expects the
        // server to refuse it with 404.
        HttpURLConnection altered = (HttpURLConnection) new URL(url.replace("fileId=" + fileId, "fileId=" + (fileId + 1))).openConnection();
        assertEquals(404, altered.getResponseCode());
    }

    @Test
    public void phoneAndIdCardRules() {
        assertTrue(HighlightUtils.isPhoneNum("13812345678"));
        // These expectations pin the rules: eleven digits beginning 13 pass, a 12 prefix fails,
        // and ten digits fail even with a valid prefix.
        assertFalse(HighlightUtils.isPhoneNum("12812345678"));
        assertFalse(HighlightUtils.isPhoneNum("1381234567"));
        assertFalse(HighlightUtils.isValidMobile(null));
        // The final check character is accepted as X in either case, a wrong final digit is
        // rejected, and seventeen characters are rejected.
        assertTrue(HighlightUtils.isIdCardValid("11010519491231002X"));
        assertTrue(HighlightUtils.isIdCardValid("11010519491231002x"));
        assertFalse(HighlightUtils.isIdCardValid("110105194912310021"));
        assertFalse(HighlightUtils.isIdCardValid("11010519491231002"));
        LoginBiz loginBiz = new LoginBiz(app());
        assertFalse(loginBiz.checkPhoneNum(""));
        assertFalse(loginBiz.checkPwd(""));
        // Passwords are expected to fail only when empty, so a single character passes.
        assertTrue(loginBiz.checkPwd("a"));
    }

    private static String route(String code, String message) {
        // shown[0] stays null if the dispatcher calls neither callback, which no assertion here
        // expects.
        final String[] shown = new String[1];
        NetErrorDispatcher.dispatchError(code, message, new BizBaseCallBack() {
            @Override
            public void showLocError() {
                shown[0] = "local";
            }

            @Override
            public void showServerError(String errorMsg) {
                shown[0] = errorMsg;
            }
        });
        return shown[0];
    }

    @Test
    public void errorsAreRoutedByTheServerSettings() {
        // The static settings are copied first and put back in the finally block, so later tests
        // see the original values even when an assertion fails.
        boolean direct = RcApp.directShowErrorMsg;
        List<String> codes = new ArrayList<>(RcApp.showErrorCodes);
        try {
            RcApp.directShowErrorMsg = true;
            assertEquals("余额不足", route("2001", "余额不足"));
            // With direct display on, an empty server message is expected to fall back to the
            // local error.
            assertEquals("local", route("2001", ""));
            RcApp.directShowErrorMsg = false;
            // An empty code list with direct display off is still expected to show the server
            // text.
            RcApp.showErrorCodes.clear();
            assertEquals("余额不足", route("2001", "余额不足"));
            RcApp.showErrorCodes.addAll(Arrays.asList("10", "20"));
            assertEquals("余额不足", route("2001", "余额不足"));
            // With codes "10" and "20" listed, 2001 is expected to show the server text and 3001
            // to fall back to the local error.
            assertEquals("local", route("3001", "系统错误"));
        } finally {
            RcApp.directShowErrorMsg = direct;
            RcApp.showErrorCodes.clear();
            RcApp.showErrorCodes.addAll(codes);
        }
    }

    private static UserVo user(String phone) {
        UserVo vo = new UserVo();
        vo.setUserPhoneNum(phone);
        return vo;
    }

    @Test
    public void recentUsersKeepTheLastThreeMasked() {
        LoginBiz loginBiz = new LoginBiz(app());
        // A fresh application has no saved users, and the list is expected to be null rather than
        // empty.
        assertNull(loginBiz.getUserList());
        // Trace of the expected order, newest first: after 0001, 0002 and the repeated 0001 the
        // list is [0002, 0001], so the repeat does not move to the front. Then 0003 and 0004 push
        // 0001 out, leaving [0004, 0003, 0002].
        for (String phone : new String[]{"13800000001", "13800000002", "13800000001", "13800000003", "13800000004"}) {
            loginBiz.saveUser(user(phone));
        }
        List<UserVo> users = loginBiz.getUserList();
        assertEquals(3, users.size());
        // The display number keeps the first three and last four digits and masks the middle four.
        assertEquals("138****0004", users.get(0).getUserDisplayPhoneNum());
        assertEquals("13800000003", users.get(1).getUserPhoneNum());
        assertEquals("13800000002", users.get(2).getUserPhoneNum());
        loginBiz.deleteUser(0);
        // Index 5 is past the end of the two remaining entries, and the size check expects it to
        // change nothing.
        loginBiz.deleteUser(5);
        assertEquals(2, loginBiz.getUserList().size());
        assertEquals("13800000003", loginBiz.getUserList().get(0).getUserPhoneNum());
    }

    @Test
    public void addressTextJoinsTheRegionNames() throws Exception {
        RegionDataCache.getInstance().loadAssetData(app());
        // Assets are loaded before the cached data is restored, as getAddressText needs both.
        RegionDataCache.getInstance().restoreData(app());
        assertEquals("广东省深圳市南山区", RegionDataCache.getInstance().getAddressText("440000", "440300", "440305"));
        assertEquals("广东省深圳市", RegionDataCache.getInstance().getAddressText("440000", "440300", "999999"));
        assertEquals("北京市北京市", RegionDataCache.getInstance().getAddressText("110000", "110100", null));
    }

    @Test
    public void deviceIdOutlivesClearedPreferences() {
        String id = DeviceIdUtils.getDeviceId(app());
        // Getting the id is expected to store it in RcApp.deviceUuid as well.
        assertEquals(id, RcApp.deviceUuid);
        // The id is expected to survive even after its preferences file is cleared, so it must be
        // kept somewhere else too.
        app().getSharedPreferences("XYD_DEVICENUM", Context.MODE_PRIVATE).edit().clear().commit();
        assertEquals(id, DeviceIdUtils.getDeviceId(app()));
    }
}
