/*
 * Seeds users and loans by calling RcStubServer.route directly, without HTTP. user registers a
 * phone after putting its expected verification code in the server's map, then saves the first
 * profileSteps rows of PROFILE. loan plans a loan and can sign it the same way. Any answer whose
 * code is not "0" throws at once, so a seeding failure names the path that failed.
 */
package stubserver;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Puts users and loans straight into the stand-in server, for tests whose job starts after them.
 */
public class Seed {
    /**
     * One row per profile step, as alternating key and value strings; row index n holds step n +
     * 1. The rows are shared by every seed, so callers extend a copy through with and never change
     * a row.
     */
    private static final String[][] PROFILE = {
            {"stepNo", "1", "name", "张三", "nationalId", "11010519491231002X", "validDateRange", "2020.01.01-2040.01.01"},
            {"stepNo", "2", "company", "雨信科技", "position", "工程师", "companyProvinceId", "110000", "companyCityId", "110100",
                    "companyDistrictId", "110105", "companyAddress", "建国路1号", "companyDoorNumber", "101", "companyPhoneMobile", "13900000000",
                    "incomeSource", "1", "paydate", "10", "incomeDdi", "8000", "incomeCash", "1000", "housingSituation", "2",
                    "homeProvinceId", "110000", "homeCityId", "110100", "homeDistrictId", "110108", "homeAddress", "中关村大街2号", "liveDoorNumber", "202"},
            {"stepNo", "3", "directReferenceRelation", "父母", "directReferenceName", "张父", "directReferencePhone", "13700000001",
                    "directReferenceProvinceId", "310000", "directReferenceCityId", "310100", "directReferenceDistrictId", "310104",
                    "directReferenceAddress", "徐汇路3号", "otherReferenceRelation", "同事", "otherReferenceName", "李四", "otherReferencePhone", "13700000002"},
            {"stepNo", "4", "bankName", "招商银行", "bankCardNumber", "6225880112345678", "bankProvinceId", "440000", "bankCityId", "440300",
                    "bankDistrictId", "440305", "bankBranch", "南山支行"}};

    /** Registers the phone and saves the first profile steps; returns the user id. */
    public static long user(String phone, String password, int profileSteps) throws IOException {
        RcStubServer server = RcStubServer.get();
        // The code is stored under "1:" plus the phone before registering, so the "000000" sent on
        // the next line is accepted.
        server.checkedCodes.put("1:" + phone, "000000");
        call("/auth/register/1", "phone", phone, "password", password, "verificationCode", "000000");
        // The server's user record holds the id as a Long, and the cast fails if it holds any
        // other type.
        long userId = (Long) server.user(phone).get("userId");
        // profileSteps must be from 0 to 4; a larger value indexes past PROFILE and throws
        // ArrayIndexOutOfBoundsException.
        for (int step = 0; step < profileSteps; step++) {
            call("/userinfo/save/1", with(PROFILE[step], "userId", String.valueOf(userId)));
        }
        return userId;
    }

    /** A loan of the user, signed when signed is true; returns its number. */
    public static String loan(long userId, String amount, String periods, boolean signed) throws IOException {
        Map<String, Object> answer = call("/loan/loanPlan/1", "userId", String.valueOf(userId), "selectedAmount", amount,
                "installmentNumber", periods, "loanPurpose", "1");
        // The loan number is read from the answer's nested data map.
        String loanNumber = (String) ((Map<?, ?>) answer.get("data")).get("loanNumber");
        if (signed) {
            // This uses the codes map under "3:" plus the loan number, which is not the
            // checkedCodes map used for registering.
            RcStubServer.get().codes.put("3:" + loanNumber, "000000");
            call("/loan/signContract/1", "userId", String.valueOf(userId), "loanNumber", loanNumber, "verifycode", "000000");
        }
        return loanNumber;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> call(String path, String... pairs) throws IOException {
        Map<String, String> form = new HashMap<>();
        // Arguments alternate key and value; an odd count throws at pairs[i + 1], and a repeated
        // key keeps its last value.
        for (int i = 0; i < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1]);
        }
        // No files are sent, so the file map is empty.
        Map<String, Object> answer = (Map<String, Object>) RcStubServer.get().route(path, form, new HashMap<String, byte[]>());
        if (!"0".equals(answer.get("code"))) {
            throw new IllegalStateException(path + ": " + answer.get("message"));
        }
        return answer;
    }

    private static String[] with(String[] pairs, String key, String value) {
        // A new array two longer than pairs, so the shared PROFILE row stays unchanged.
        String[] all = new String[pairs.length + 2];
        System.arraycopy(pairs, 0, all, 0, pairs.length);
        all[pairs.length] = key;
        all[pairs.length + 1] = value;
        return all;
    }
}
