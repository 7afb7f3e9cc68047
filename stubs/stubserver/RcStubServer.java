/*
 * Stand-in for the app's own back end (host "a" of XydNetConfig), which cannot be had here.
 * A small working server on loopback: it checks every request's sign the way XydParamsBuilder and
 * XydRequest make it, and keeps users, SMS codes, profiles, uploaded images and loans in memory.
 * Where the real server would ask an outside party (OCR of ID photos, the bank statement and
 * operator authorisation pages) it gives a plain stand-in answer, marked where it does so.
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class RcStubServer {
    /** The secret and key that XydNetConfig signs with. */
    static final String APP_KEY = "YOUR_APP_KEY";
    static final String APP_SECRET = "YOUR_APP_SECRET";
    /** Monthly interest rate of every loan. */
    static final BigDecimal MONTHLY_RATE = new BigDecimal("0.01");
    static final String[] PERIODS = {"12", "24", "36"};
    static final int MIN_AMOUNT = 500;
    static final int MAX_AMOUNT = 5000;
    static final Charset UTF8 = Charset.forName("UTF-8");

    private static RcStubServer instance;

    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    final AtomicLong ids = new AtomicLong(1000);
    final Map<String, Map<String, Object>> usersByPhone = new ConcurrentHashMap<>();
    final Map<Long, Map<String, Object>> usersById = new ConcurrentHashMap<>();
    final Map<Long, Map<String, String>> profiles = new ConcurrentHashMap<>();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<String, String> checkedCodes = new ConcurrentHashMap<>();
    final Map<Long, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, Map<String, Object>> loans = new ConcurrentHashMap<>();
    final Map<String, List<String[]>> dicts = new HashMap<>();
    /** The newest version code, and the one below which an update is forced. */
    volatile int latestVersionCode = 1;
    volatile int forcedBelowVersionCode = 0;
    private HttpServer server;

    /**
     * The one server of this process, started on a free loopback port on first use.
     */
    public static synchronized RcStubServer get() throws IOException {
        if (instance == null) {
            instance = new RcStubServer();
            instance.start();
        }
        return instance;
    }

    RcStubServer() {
        dicts.put("loanPurpose", Arrays.asList(new String[]{"1", "日常消费"}, new String[]{"2", "教育培训"}, new String[]{"3", "旅游出行"}, new String[]{"4", "装修"}));
        dicts.put("incomeSource", Arrays.asList(new String[]{"1", "工资"}, new String[]{"2", "经营收入"}, new String[]{"3", "其他"}));
        dicts.put("housingSituation", Arrays.asList(new String[]{"1", "自有住房"}, new String[]{"2", "租房"}, new String[]{"3", "与父母同住"}));
        dicts.put("loanPeriod", Arrays.asList(new String[]{"12", "12期"}, new String[]{"24", "24期"}, new String[]{"36", "36期"}));
    }

    void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/api/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    /** The base address that host "a" is pointed at, e.g. http://127.0.0.1:41234/api. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    public void setVersions(int latest, int forcedBelow) {
        latestVersionCode = latest;
        forcedBelowVersionCode = forcedBelow;
    }

    /** The last SMS code sent for a purpose (1 register, 2 reset, 3 sign) to a phone or loan. */
    public String lastCode(String category, String phoneOrLoan) {
        return codes.get(category + ":" + phoneOrLoan);
    }

    public Map<String, Object> user(String phone) {
        return usersByPhone.get(phone);
    }

    public Map<String, String> profile(long userId) {
        return profiles.get(userId);
    }

    public Map<String, Object> loan(String loanNumber) {
        return loans.get(loanNumber);
    }

    public byte[] file(long fileId) {
        return files.get(fileId);
    }

    // ---------------------------------------------------------------- transport

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api".length());
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> form = new TreeMap<>();
        Map<String, byte[]> uploads = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), form, uploads);
        } else {
            form.putAll(parseForm(new String(body, UTF8)));
        }
        try {
            if (path.startsWith("/auth/page/")) {
                authPage(exchange, path, query);
                return;
            }
            if (path.equals("/sys/download/1")) {
                download(exchange, query);
                return;
            }
            // Signed fields travel in the body; only the upload sends them as multipart fields.
            String sign = query.get("sign");
            Map<String, String> signed = new TreeMap<>(form);
            if (sign == null || !sign.equals(sign(signed))) {
                reply(exchange, error("9001", "签名错误"));
                return;
            }
            reply(exchange, route(path, form, uploads));
        } catch (RuntimeException e) {
            reply(exchange, error("9999", "系统错误：" + e));
        }
    }

    /** SHA-1 of "key&value" pairs in key order, then the secret, in upper-case hex. */
    static String sign(Map<String, String> params) {
        StringBuilder codes = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            codes.append(e.getKey()).append("&").append(e.getValue());
        }
        codes.append(APP_SECRET);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(codes.toString().getBytes(UTF8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void reply(HttpExchange exchange, Object answer) throws IOException {
        byte[] out = gson.toJson(answer).getBytes(UTF8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    static void parseMultipart(byte[] body, String boundary, Map<String, String> form, Map<String, byte[]> uploads) {
        String text = new String(body, Charset.forName("ISO-8859-1"));
        String delimiter = "--" + boundary.replace("\"", "");
        for (String part : text.split(delimiter)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attribute(headers, "name");
            if (name == null) {
                continue;
            }
            byte[] bytes = content.getBytes(Charset.forName("ISO-8859-1"));
            if (attribute(headers, "filename") != null) {
                uploads.put(name, bytes);
            } else {
                form.put(name, new String(bytes, UTF8));
            }
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "0");
        answer.put("message", "成功");
        answer.put("data", data);
        return answer;
    }

    static Map<String, Object> error(String code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        return answer;
    }

    // ---------------------------------------------------------------- routes

    Object route(String path, Map<String, String> p, Map<String, byte[]> uploads) {
        if (path.equals("/sys/version/1")) {
            return version(p);
        } else if (path.equals("/sys/setting/1")) {
            Map<String, Object> setting = new LinkedHashMap<>();
            setting.put("directShowErrorMsg", true);
            setting.put("showErrorCodes", new ArrayList<String>());
            return ok(setting);
        } else if (path.equals("/sys/msm/send/1")) {
            return sendCode(p);
        } else if (path.equals("/auth/code/check/1")) {
            return checkCode(p);
        } else if (path.equals("/auth/register/1")) {
            return register(p);
        } else if (path.equals("/auth/login/1")) {
            return login(p);
        } else if (path.equals("/auth/resetPwd/1")) {
            return resetPassword(p);
        } else if (path.equals("/sys/dict/1")) {
            return dict(p.get("dictType"));
        } else if (path.equals("/sys/bankStream/1") || path.equals("/sys/operatorReport/1")) {
            return authUrl(path, p);
        }
        Map<String, Object> user = usersById.get(number(p.get("userId")));
        if (user == null) {
            return error("1010", "用户不存在，请重新登录");
        }
        if (path.equals("/userinfo/save/1")) {
            return saveProfile(user, p);
        } else if (path.equals("/userinfo/find/1")) {
            return ok(profileView(user));
        } else if (path.equals("/userinfo/ocr/upload/1")) {
            return upload(user, p, uploads.get("file"));
        } else if (path.equals("/userinfo/borrower/1")) {
            Map<String, String> profile = profiles.get(id(user));
            Map<String, Object> borrower = new LinkedHashMap<>();
            borrower.put("name", profile.get("name"));
            borrower.put("nationalId", profile.get("nationalId"));
            borrower.put("phone", user.get("phone"));
            return ok(borrower);
        } else if (path.equals("/loan/amount/1")) {
            return amount(user);
        } else if (path.equals("/loan/last/1")) {
            List<Map<String, Object>> mine = loansOf(user);
            return ok(mine.isEmpty() ? null : mine.get(mine.size() - 1));
        } else if (path.equals("/loan/list/1")) {
            return ok(loansOf(user));
        } else if (path.equals("/loan/loanPlan/1")) {
            return createLoan(user, p);
        } else if (path.equals("/loan/expectLoanPlan/1")) {
            return preview(p);
        } else if (path.equals("/pageinfo/list/1")) {
            List<Map<String, String>> pages = new ArrayList<>();
            pages.add(page("1", "借款合同"));
            pages.add(page("2", "授权委托书"));
            return ok(pages);
        } else if (path.equals("/pageinfo/info/1")) {
            return pageContent(user, p);
        } else if (path.equals("/loan/signContract/1")) {
            return signContract(user, p);
        }
        Map<String, Object> loan = loans.get(String.valueOf(p.get("loanNumber")));
        if (loan == null || !id(user).equals(loan.get("userId"))) {
            return error("1020", "借款不存在");
        }
        if (path.equals("/loan/contract/1")) {
            return ok(loan);
        } else if (path.equals("/loan/installments/latest/1")) {
            return latestInstallment(loan);
        } else if (path.equals("/loan/repayPlan/1")) {
            return repayPlan(loan);
        }
        return error("404", "未知接口 " + path);
    }

    private Object version(Map<String, String> p) {
        int sent = (int) number(p.get("versionCode"));
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("versionCode", latestVersionCode);
        version.put("url", baseUrl().replace("/api", "") + "/download/app.apk");
        if (sent >= latestVersionCode) {
            version.put("statusCode", "1");
            version.put("content", "已是最新版本");
        } else {
            version.put("statusCode", sent < forcedBelowVersionCode ? "3" : "2");
            version.put("content", "发现新版本，请更新后使用");
        }
        return ok(version);
    }

    private Object sendCode(Map<String, String> p) {
        String category = p.get("categoryCode");
        String phone = p.get("phone");
        String key;
        if ("3".equals(category)) {
            key = p.get("loanNumber");
            if (key == null || !loans.containsKey(key)) {
                return error("1020", "借款不存在");
            }
        } else if ("1".equals(category) || "2".equals(category)) {
            if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
                return error("1001", "手机号码格式错误");
            }
            if ("1".equals(category) && usersByPhone.containsKey(phone)) {
                return error("1002", "该手机号已注册");
            }
            if ("2".equals(category) && !usersByPhone.containsKey(phone)) {
                return error("1002", "该手机号未注册");
            }
            key = phone;
        } else {
            return error("1001", "验证码类型错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(category + ":" + key, code);
        Map<String, Object> sent = new LinkedHashMap<>();
        sent.put("code", code);
        return ok(sent);
    }

    private Object checkCode(Map<String, String> p) {
        String key = p.get("categoryCode") + ":" + p.get("phone");
        String code = codes.get(key);
        if (code == null || !code.equals(p.get("code"))) {
            return error("1003", "验证码错误");
        }
        checkedCodes.put(key, code);
        return ok(null);
    }

    private Object register(Map<String, String> p) {
        String phone = p.get("phone");
        if (!String.valueOf(p.get("verificationCode")).equals(checkedCodes.get("1:" + phone))) {
            return error("1003", "验证码错误");
        }
        if (usersByPhone.containsKey(phone)) {
            return error("1002", "该手机号已注册");
        }
        String password = p.get("password");
        if (password == null || password.length() < 6 || password.length() > 16) {
            return error("1004", "密码为6-16位字符");
        }
        checkedCodes.remove("1:" + phone);
        codes.remove("1:" + phone);
        Map<String, Object> user = new ConcurrentHashMap<>();
        long userId = ids.incrementAndGet();
        user.put("userId", userId);
        user.put("phone", phone);
        user.put("password", password);
        user.put("page", "step0");
        user.put("infoCompleted", false);
        usersByPhone.put(phone, user);
        usersById.put(userId, user);
        profiles.put(userId, new ConcurrentHashMap<String, String>());
        return ok(userView(user));
    }

    private Object login(Map<String, String> p) {
        Map<String, Object> user = usersByPhone.get(String.valueOf(p.get("username")));
        if (user == null || !user.get("password").equals(p.get("password"))) {
            return error("1005", "手机号或密码错误");
        }
        return ok(userView(user));
    }

    private Object resetPassword(Map<String, String> p) {
        String phone = p.get("phone");
        Map<String, Object> user = usersByPhone.get(String.valueOf(phone));
        if (user == null) {
            return error("1002", "该手机号未注册");
        }
        if (!String.valueOf(p.get("verificationCode")).equals(checkedCodes.get("2:" + phone))) {
            return error("1003", "验证码错误");
        }
        String password = p.get("password");
        if (password == null || password.length() < 6 || password.length() > 16) {
            return error("1004", "密码为6-16位字符");
        }
        checkedCodes.remove("2:" + phone);
        codes.remove("2:" + phone);
        user.put("password", password);
        return ok(null);
    }

    private Object dict(String type) {
        List<String[]> entries = dicts.get(type);
        if (entries == null) {
            return error("1030", "字典不存在");
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (String[] entry : entries) {
            Map<String, String> dict = new LinkedHashMap<>();
            dict.put("dictCode", entry[0]);
            dict.put("dictDesc", entry[1]);
            dict.put("type", type);
            list.add(dict);
        }
        return ok(list);
    }

    private String dictDesc(String type, String code) {
        for (String[] entry : dicts.get(type)) {
            if (entry[0].equals(code)) {
                return entry[1];
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- profile

    private static final String[][] STEP_FIELDS = {
            {"name", "nationalId", "validDateRange", "censusAddress"},
            {"company", "position", "companyProvinceId", "companyCityId", "companyDistrictId", "companyAddress",
                    "companyDoorNumber", "companyPhoneType", "companyPhone", "companyPhoneAreaCode", "companyPhoneExtNumber",
                    "companyPhoneMobile", "incomeSource", "paydate", "incomeDdi", "incomeCash", "housingSituation",
                    "homeProvinceId", "homeCityId", "homeDistrictId", "homeAddress", "liveDoorNumber"},
            {"directReferenceRelation", "directReferenceName", "directReferencePhone", "directReferenceProvinceId",
                    "directReferenceCityId", "directReferenceDistrictId", "directReferenceAddress", "directReferenceDoorNumber",
                    "otherReferenceRelation", "otherReferenceName", "otherReferencePhone"},
            {"bankCardNumber", "bankName", "bankProvinceId", "bankCityId", "bankDistrictId", "bankBranch"}};
    private static final String[][] REQUIRED = {
            {"name", "nationalId"},
            {"company", "incomeSource", "housingSituation", "homeDistrictId"},
            {"directReferenceName", "directReferencePhone", "otherReferenceName", "otherReferencePhone"},
            {"bankCardNumber", "bankName", "bankBranch"}};

    private Object saveProfile(Map<String, Object> user, Map<String, String> p) {
        int step = (int) number(p.get("stepNo"));
        if (step < 1 || step > 4) {
            return error("1040", "资料步骤错误");
        }
        for (String field : REQUIRED[step - 1]) {
            if (p.get(field) == null || p.get(field).isEmpty()) {
                return error("1041", "资料不完整：" + field);
            }
        }
        Map<String, String> profile = profiles.get(id(user));
        for (String field : STEP_FIELDS[step - 1]) {
            if (p.get(field) != null) {
                profile.put(field, p.get(field));
            }
        }
        int reached = Integer.parseInt(String.valueOf(user.get("page")).substring(4));
        if (step > reached) {
            user.put("page", "step" + step);
        }
        if (step == 4) {
            user.put("infoCompleted", true);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("page", user.get("page"));
        result.put("userId", user.get("userId"));
        result.put("infoCompleted", user.get("infoCompleted"));
        return ok(result);
    }

    private Map<String, Object> profileView(Map<String, Object> user) {
        Map<String, String> profile = profiles.get(id(user));
        Map<String, Object> view = new LinkedHashMap<String, Object>(profile);
        view.put("userId", user.get("userId"));
        view.put("page", user.get("page"));
        view.put("incomeSourceDesc", profile.get("incomeSource") == null ? null : dictDesc("incomeSource", profile.get("incomeSource")));
        view.put("housingSituationDesc", profile.get("housingSituation") == null ? null : dictDesc("housingSituation", profile.get("housingSituation")));
        view.put("directReferenceRelationDesc", profile.get("directReferenceRelation"));
        view.put("otherReferenceRelationDesc", profile.get("otherReferenceRelation"));
        view.put("bankstatementStatus", profile.containsKey("bankAuthorised") ? "Y" : "N");
        view.put("callRecordStatus", profile.containsKey("callAuthorised") ? "Y" : "N");
        return view;
    }

    private static final String[] FILE_FIELDS = {"cardFrontBigFileId", "cardBackBigFileId", "cardWithHeadBigFileId"};

    /**
     * Stores the image under a new id. OCR is an outside service: as its stand-in, the front side
     * answers with what the profile already holds (empty before the first save), so the form opens
     * for the person to fill in.
     */
    private Object upload(Map<String, Object> user, Map<String, String> p, byte[] image) {
        int category = (int) number(p.get("categoryCode"));
        if (image == null || image.length == 0 || category < 1 || category > 3) {
            return error("1050", "图片上传失败");
        }
        long fileId = ids.incrementAndGet();
        files.put(fileId, image);
        Map<String, String> profile = profiles.get(id(user));
        profile.put(FILE_FIELDS[category - 1], String.valueOf(fileId));
        Map<String, Object> ocr = new LinkedHashMap<>();
        ocr.put("bigPictureFileId", fileId);
        ocr.put("thumbnailPicturesFileId", fileId);
        ocr.put("hasOcr", category == 1 ? "1" : "0");
        if (category == 1) {
            ocr.put("name", profile.get("name"));
            ocr.put("nationalId", profile.get("nationalId"));
            ocr.put("vaildDate", profile.get("validDateRange"));
            ocr.put("address", profile.get("censusAddress"));
        }
        return ok(ocr);
    }

    private void download(HttpExchange exchange, Map<String, String> query) throws IOException {
        Map<String, String> signed = new TreeMap<>(query);
        String sign = signed.remove("sign");
        byte[] image = files.get(number(query.get("fileId")));
        if (sign == null || !sign.equals(sign(signed)) || image == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(200, image.length);
        OutputStream os = exchange.getResponseBody();
        os.write(image);
        os.close();
    }

    /**
     * Stand-in for the outside bank statement and operator authorisation pages: the address points
     * back here, and opening it marks the authorisation done.
     */
    private Object authUrl(String path, Map<String, String> p) {
        Map<String, Object> auth = new LinkedHashMap<>();
        String kind = path.contains("bank") ? "bank" : "call";
        auth.put("url", baseUrl() + "/auth/page/" + kind + "?userId=" + p.get("userId"));
        return ok(auth);
    }

    private void authPage(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        Map<String, String> profile = profiles.get(number(query.get("userId")));
        if (profile != null) {
            profile.put(path.endsWith("bank") ? "bankAuthorised" : "callAuthorised", "Y");
        }
        byte[] page = "<html><body><h3>授权完成</h3></body></html>".getBytes(UTF8);
        exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        exchange.sendResponseHeaders(200, page.length);
        OutputStream os = exchange.getResponseBody();
        os.write(page);
        os.close();
    }

    // ---------------------------------------------------------------- loans

    private List<Map<String, Object>> loansOf(Map<String, Object> user) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> loan : loans.values()) {
            if (id(user).equals(loan.get("userId"))) {
                mine.add(loan);
            }
        }
        java.util.Collections.sort(mine, new java.util.Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return String.valueOf(a.get("loanNumber")).compareTo(String.valueOf(b.get("loanNumber")));
            }
        });
        return mine;
    }

    private Map<String, Object> openLoan(Map<String, Object> user) {
        for (Map<String, Object> loan : loansOf(user)) {
            String status = String.valueOf(loan.get("loanProcessingStatus"));
            if (status.equals("new") || status.equals("repayment")) {
                return loan;
            }
        }
        return null;
    }

    private Object amount(Map<String, Object> user) {
        Map<String, Object> amount = new LinkedHashMap<>();
        amount.put("minAmount", String.valueOf(MIN_AMOUNT));
        amount.put("maxAmount", String.valueOf(MAX_AMOUNT));
        amount.put("estimatedAmount", String.valueOf(MAX_AMOUNT * 3 / 5));
        amount.put("installmentNumber", Arrays.asList(PERIODS));
        amount.put("loanApplicationId", "LA" + user.get("userId"));
        if (!Boolean.TRUE.equals(user.get("infoCompleted"))) {
            amount.put("canLoan", false);
            amount.put("reason", "请先完善资料");
        } else if (openLoan(user) != null) {
            amount.put("canLoan", false);
            amount.put("reason", "您有一笔借款尚未结清");
        } else {
            amount.put("canLoan", true);
        }
        return ok(amount);
    }

    private String checkPlan(Map<String, String> p) {
        long amount = number(p.get("selectedAmount"));
        if (amount < MIN_AMOUNT || amount > MAX_AMOUNT) {
            return "借款金额不在可借范围内";
        }
        if (!Arrays.asList(PERIODS).contains(p.get("installmentNumber"))) {
            return "借款期数错误";
        }
        return null;
    }

    private Object createLoan(Map<String, Object> user, Map<String, String> p) {
        String problem = checkPlan(p);
        if (problem == null && (p.get("loanPurpose") == null || dictDesc("loanPurpose", p.get("loanPurpose")) == null)) {
            problem = "请选择借款用途";
        }
        if (problem == null && !Boolean.TRUE.equals(user.get("infoCompleted"))) {
            problem = "请先完善资料";
        }
        if (problem == null && openLoan(user) != null) {
            problem = "您有一笔借款尚未结清";
        }
        if (problem != null) {
            return error("1060", problem);
        }
        String loanNumber = "L" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ids.incrementAndGet();
        Map<String, Object> loan = new ConcurrentHashMap<>();
        loan.put("userId", id(user));
        loan.put("loanNumber", loanNumber);
        loan.put("amount", String.valueOf(number(p.get("selectedAmount"))));
        loan.put("intallments", p.get("installmentNumber"));
        loan.put("loanPurpose", p.get("loanPurpose"));
        loan.put("loanProcessingStatus", "new");
        loan.put("paidOff", "0");
        loan.put("createdDate", day(new Date()));
        loan.put("applyTime", day(new Date()));
        loans.put(loanNumber, loan);
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("loanNumber", loanNumber);
        return ok(plan);
    }

    /**
     * Equal monthly payments: amount * r * (1 + r)^n / ((1 + r)^n - 1), rounded to cents; the last
     * installment takes what rounding left over.
     */
    static List<Map<String, Object>> installments(long amount, int periods, Date start) {
        BigDecimal principal = BigDecimal.valueOf(amount);
        BigDecimal growth = BigDecimal.ONE.add(MONTHLY_RATE).pow(periods);
        BigDecimal payment = principal.multiply(MONTHLY_RATE).multiply(growth)
                .divide(growth.subtract(BigDecimal.ONE), 2, RoundingMode.HALF_UP);
        List<Map<String, Object>> plan = new ArrayList<>();
        BigDecimal remaining = principal;
        Calendar due = Calendar.getInstance();
        due.setTime(start);
        for (int i = 1; i <= periods; i++) {
            BigDecimal interest = remaining.multiply(MONTHLY_RATE).setScale(2, RoundingMode.HALF_UP);
            BigDecimal part = i == periods ? remaining : payment.subtract(interest);
            remaining = remaining.subtract(part);
            due.add(Calendar.MONTH, 1);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("installment", i);
            item.put("amount", part.add(interest));
            item.put("principal", part);
            item.put("interest", interest);
            item.put("remaining", remaining);
            item.put("dueDate", day(due.getTime()));
            plan.add(item);
        }
        return plan;
    }

    private Object preview(Map<String, String> p) {
        String problem = checkPlan(p);
        if (problem != null) {
            return error("1060", problem);
        }
        List<Map<String, Object>> items = installments(number(p.get("selectedAmount")), (int) number(p.get("installmentNumber")), new Date());
        List<Map<String, Object>> array = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal interest = BigDecimal.ZERO;
        for (Map<String, Object> item : items) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", String.valueOf(item.get("installment")));
            row.put("installment_number", String.valueOf(item.get("installment")));
            row.put("amount", item.get("amount").toString());
            row.put("principle", item.get("principal").toString());
            row.put("interest", item.get("interest").toString());
            row.put("remaining_balance", item.get("remaining").toString());
            row.put("due_date", item.get("dueDate"));
            row.put("status", "0");
            array.add(row);
            total = total.add((BigDecimal) item.get("amount"));
            interest = interest.add((BigDecimal) item.get("interest"));
        }
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("month_amount", items.get(0).get("amount").toString());
        plan.put("total_amount", total.doubleValue());
        plan.put("total_interest", interest.toString());
        plan.put("plan_array", array);
        return ok(plan);
    }

    private Object pageContent(Map<String, Object> user, Map<String, String> p) {
        Map<String, String> profile = profiles.get(id(user));
        Map<String, Object> loan = p.get("loanNumber") == null ? null : loans.get(p.get("loanNumber"));
        String title = "2".equals(p.get("type")) ? "授权委托书" : "借款合同";
        StringBuilder html = new StringBuilder("<html><body><h3>").append(title).append("</h3>");
        html.append("<p>借款人：").append(profile.get("name") == null ? "" : profile.get("name")).append("</p>");
        if (loan != null) {
            html.append("<p>借款编号：").append(loan.get("loanNumber")).append("</p>");
            html.append("<p>借款金额：").append(loan.get("amount")).append("元，期数：").append(loan.get("intallments")).append("期，月利率1%</p>");
        } else {
            html.append("<p>借款金额、期数以借款申请为准，月利率1%。</p>");
        }
        return ok(html.append("</body></html>").toString());
    }

    private Object signContract(Map<String, Object> user, Map<String, String> p) {
        String loanNumber = p.get("loanNumber");
        Map<String, Object> loan = loanNumber == null ? null : loans.get(loanNumber);
        if (loan == null || !id(user).equals(loan.get("userId"))) {
            return error("1020", "借款不存在");
        }
        String code = codes.get("3:" + loanNumber);
        if (code == null || !code.equals(p.get("verifycode"))) {
            return error("1003", "验证码错误");
        }
        codes.remove("3:" + loanNumber);
        Date now = new Date();
        List<Map<String, Object>> plan = installments(number(loan.get("amount")), (int) number(loan.get("intallments")), now);
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> item : plan) {
            total = total.add((BigDecimal) item.get("amount"));
        }
        loan.put("plan", plan);
        loan.put("loanProcessingStatus", "repayment");
        loan.put("esignDate", day(now));
        loan.put("fundingTime", day(now));
        loan.put("firstDueDate", plan.get(0).get("dueDate"));
        loan.put("lastDueDate", plan.get(plan.size() - 1).get("dueDate"));
        loan.put("totalRepayAmount", total.toString());
        loan.put("remainingTotal", total.doubleValue());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", "success");
        return ok(result);
    }

    @SuppressWarnings("unchecked")
    private Object latestInstallment(Map<String, Object> loan) {
        List<Map<String, Object>> plan = (List<Map<String, Object>>) loan.get("plan");
        if (plan == null) {
            return error("1070", "借款尚未放款");
        }
        Map<String, Object> first = plan.get(0);
        Map<String, Object> installment = new LinkedHashMap<>();
        installment.put("amount", ((BigDecimal) first.get("amount")).doubleValue());
        installment.put("currentTotal", ((BigDecimal) first.get("amount")).doubleValue());
        installment.put("originalDueDate", first.get("dueDate"));
        installment.put("overdueTotal", 0d);
        installment.put("remainingTotal", loan.get("remainingTotal"));
        return ok(installment);
    }

    @SuppressWarnings("unchecked")
    private Object repayPlan(Map<String, Object> loan) {
        List<Map<String, Object>> plan = (List<Map<String, Object>>) loan.get("plan");
        if (plan == null) {
            return error("1070", "借款尚未放款");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> item : plan) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("installmentNumber", String.valueOf(item.get("installment")));
            row.put("amount", item.get("amount").toString());
            row.put("originalDueDate", item.get("dueDate"));
            row.put("remainingTimes", String.valueOf(plan.size() - (Integer) item.get("installment")));
            row.put("remaningBalance", item.get("remaining").toString());
            row.put("status", "0");
            items.add(row);
        }
        return ok(items);
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, String> page(String type, String name) {
        Map<String, String> page = new LinkedHashMap<>();
        page.put("type", type);
        page.put("name", name);
        return page;
    }

    private Map<String, Object> userView(Map<String, Object> user) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("userId", user.get("userId"));
        view.put("page", user.get("page"));
        view.put("infoCompleted", user.get("infoCompleted"));
        return view;
    }

    private static Long id(Map<String, Object> user) {
        return (Long) user.get("userId");
    }

    static long number(Object value) {
        try {
            return Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
