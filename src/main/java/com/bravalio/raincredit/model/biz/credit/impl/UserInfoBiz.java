/*
 * Sends the user-profile steps, the profile fetch, the authorization URL requests and the ID photo
 * uploads over xUtils HTTP, and turns each reply into calls on the caller's callback. Every method
 * builds its request, attaches an anonymous CommonCallback and posts it; the method returns at
 * once and the results arrive later through that callback. Save and fetch replies compare the code
 * with XydNetConfig.CODE_SUCCESS and hand any other code, with its message, to NetErrorDispatcher.
 * Upload replies come back as raw strings and are parsed with Gson before the same code check. The
 * class holds no mutable state of its own.
 */
package com.bravalio.raincredit.model.biz.credit.impl;

import android.text.TextUtils;

import com.bravalio.raincredit.model.bean.sys.UserOcrInfo;
import com.bravalio.raincredit.model.biz.credit.IUserInfoBiz;
import com.bravalio.raincredit.net.xutils.XydNetConfig;
import com.bravalio.raincredit.net.xutils.request.XydRequest;
import com.bravalio.raincredit.net.xutils.request.credit.UserInfoAllParams;
import com.bravalio.raincredit.net.xutils.request.credit.UserInfoAuthBankParams;
import com.bravalio.raincredit.net.xutils.request.credit.UserInfoAuthCallParams;
import com.bravalio.raincredit.net.xutils.request.credit.UserInfoSaveParams;
import com.bravalio.raincredit.net.xutils.response.credit.UserAuthRes;
import com.bravalio.raincredit.net.xutils.response.credit.UserInfoAllRes;
import com.bravalio.raincredit.net.xutils.response.credit.UserInfoSaveResultRes;
import com.bravalio.raincredit.net.xutils.response.credit.UserOcrInfoRes;
import com.bravalio.raincredit.utils.GsonHelper;
import com.bravalio.raincredit.utils.LogUtils;
import com.bravalio.raincredit.utils.NetErrorDispatcher;
import com.bravalio.raincredit.view.vo.UserInfoVo;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.x;

public class UserInfoBiz implements IUserInfoBiz {

    /**
     * Form field names for the multipart ID uploads: each upload puts the user id under the first
     * name and the photo category under the second.
     */
    private final String USER_ID_P_NAME = "userId";
    private final String CATEGORY_CODE_P_NAME = "categoryCode";

    /**
     * Saves the bank card step under step number "4", copying user id, page, card number, bank
     * name, the bank's province, city and district ids, and the branch. Fields that belong to
     * other steps are not set here.
     */
    @Override
    public void commitBankCardInfo(UserInfoVo params, UserInfoSaveCallBack callBack) {
        UserInfoSaveParams userInfoSaveParams = new UserInfoSaveParams();
        userInfoSaveParams.setUserId(params.getUserId());
        userInfoSaveParams.setPage(params.getPage());
        userInfoSaveParams.setStepNo("4");
        userInfoSaveParams.setBankCardNumber(params.getBankCardNumber());
        userInfoSaveParams.setBankName(params.getBankName());
        userInfoSaveParams.setBankProvinceId(params.getBankProvinceId());
        userInfoSaveParams.setBankCityId(params.getBankCityId());
        userInfoSaveParams.setBankDistrictId(params.getBankDistrictId());
        userInfoSaveParams.setBankBranch(params.getBankBranch());
        Callback.CommonCallback commonCallback = new Callback.CommonCallback<UserInfoSaveResultRes>() {
            @Override
            public void onSuccess(UserInfoSaveResultRes result) {
                // Only the success code delivers the result data; any other code is passed with
                // its message and the callback to NetErrorDispatcher.
                if (XydNetConfig.CODE_SUCCESS.equals(result.getCode())) {
                    callBack.success(result.getData());
                } else {
                    NetErrorDispatcher.dispatchError(result.getCode(), result.getMessage(), callBack);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any request failure that xUtils reports ends here as a local error; the
                // throwable itself is not passed on or logged.
                callBack.showLocError();
            }

            // A cancelled request produces no call to the caller, and onFinished below does
            // nothing either.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        };
        // The post is asynchronous, so this method returns before any callback runs.
        x.http().post(userInfoSaveParams, commonCallback);
    }

    /**
     * Saves the contacts step under step number "3": the direct reference gets relation, name,
     * phone, province, city and district ids, address and door number, while the other reference
     * gets only relation, name and phone.
     */
    @Override
    public void commitContactInfo(UserInfoVo params, UserInfoSaveCallBack callBack) {
        UserInfoSaveParams userInfoSaveParams = new UserInfoSaveParams();
        userInfoSaveParams.setUserId(params.getUserId());
        userInfoSaveParams.setPage(params.getPage());
        userInfoSaveParams.setStepNo("3");
        userInfoSaveParams.setDirectReferenceRelation(params.getDirectReferenceRelation());
        userInfoSaveParams.setDirectReferenceName(params.getDirectReferenceName());
        userInfoSaveParams.setDirectReferencePhone(params.getDirectReferencePhone());
        userInfoSaveParams.setDirectReferenceProvinceId(params.getDirectReferenceProvinceId());
        userInfoSaveParams.setDirectReferenceCityId(params.getDirectReferenceCityId());
        userInfoSaveParams.setDirectReferenceDistrictId(params.getDirectReferenceDistrictId());
        userInfoSaveParams.setDirectReferenceAddress(params.getDirectReferenceAddress());
        userInfoSaveParams.setDirectReferenceDoorNumber(params.getDirectReferenceDoorNumber());
        userInfoSaveParams.setOtherReferenceRelation(params.getOtherReferenceRelation());
        userInfoSaveParams.setOtherReferenceName(params.getOtherReferenceName());
        userInfoSaveParams.setOtherReferencePhone(params.getOtherReferencePhone());

        // Reply handling matches commitBankCardInfo: result data on the success code,
        // NetErrorDispatcher for other codes, showLocError for request failures.
        Callback.CommonCallback commonCallback = new Callback.CommonCallback<UserInfoSaveResultRes>() {
            @Override
            public void onSuccess(UserInfoSaveResultRes result) {
                if (XydNetConfig.CODE_SUCCESS.equals(result.getCode())) {
                    callBack.success(result.getData());
                } else {
                    NetErrorDispatcher.dispatchError(result.getCode(), result.getMessage(), callBack);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callBack.showLocError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        };
        x.http().post(userInfoSaveParams, commonCallback);
    }

    /**
     * Saves the identity step under step number "1" with name, national id, the validity range and
     * the census address.
     */
    @Override
    public void commitIdInfo(UserInfoVo params, UserInfoSaveCallBack callBack) {
        UserInfoSaveParams userInfoSaveParams = new UserInfoSaveParams();
        userInfoSaveParams.setUserId(params.getUserId());
        userInfoSaveParams.setPage(params.getPage());
        userInfoSaveParams.setName(params.getName());
        userInfoSaveParams.setNationalId(params.getNationalId());
        userInfoSaveParams.setStepNo("1");
        userInfoSaveParams.setValidDateRange(params.getValidDateRange());
        // TextUtils.isEmpty is true for both null and "", and either case is replaced with a fixed
        // Chinese notice that the address was not recognized. The census field is therefore never
        // sent empty; any other value is sent unchanged.
        if (TextUtils.isEmpty(params.getCensusAddress())) {
            userInfoSaveParams.setCensusAddress("该用户的户籍地址未识别成功");
        } else {
            userInfoSaveParams.setCensusAddress(params.getCensusAddress());
        }
        Callback.CommonCallback commonCallback = new Callback.CommonCallback<UserInfoSaveResultRes>() {
            @Override
            public void onSuccess(UserInfoSaveResultRes result) {
                if (XydNetConfig.CODE_SUCCESS.equals(result.getCode())) {
                    callBack.success(result.getData());
                } else {
                    NetErrorDispatcher.dispatchError(result.getCode(), result.getMessage(), callBack);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Unlike the bank, contact and work steps, this one logs the exception message
                // before showing the generic error.
                LogUtils.log("commitIdInfo-ex:" + ex.getMessage());
                callBack.showLocError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        };
        x.http().post(userInfoSaveParams, commonCallback);
    }

    /**
     * Saves the work, income and home step under step number "2": company and position, the
     * company location and door number, the company phone fields, income source, pay date, the
     * IncomeDdi and IncomeCash values, the housing situation, and the home location with its door
     * number.
     */
    @Override
    public void commitWIHInfo(UserInfoVo params, UserInfoSaveCallBack callBack) {
        UserInfoSaveParams userInfoSaveParams = new UserInfoSaveParams();
        userInfoSaveParams.setUserId(params.getUserId());
        userInfoSaveParams.setPage(params.getPage());
        userInfoSaveParams.setStepNo("2");
        userInfoSaveParams.setCompany(params.getCompany());
        userInfoSaveParams.setPosition(params.getPosition());
        userInfoSaveParams.setCompanyProvinceId(params.getCompanyProvinceId());
        userInfoSaveParams.setCompanyCityId(params.getCompanyCityId());
        userInfoSaveParams.setCompanyDistrictId(params.getCompanyDistrictId());
        userInfoSaveParams.setCompanyAddress(params.getCompanyAddress());
        userInfoSaveParams.setCompanyDoorNumber(params.getCompanyDoorNumber());
        // All five company phone fields (type, number, area code, extension, mobile) are copied as
        // given; this method does not pick among them by phone type.
        userInfoSaveParams.setCompanyPhoneType(params.getCompanyPhoneType());
        userInfoSaveParams.setCompanyPhone(params.getCompanyPhone());
        userInfoSaveParams.setCompanyPhoneAreaCode(params.getCompanyPhoneAreaCode());
        userInfoSaveParams.setCompanyPhoneExtNumber(params.getCompanyPhoneExtNumber());
        userInfoSaveParams.setCompanyPhoneMobile(params.getCompanyPhoneMobile());
        userInfoSaveParams.setIncomeSource(params.getIncomeSource());
        userInfoSaveParams.setPaydate(params.getPaydate());
        userInfoSaveParams.setIncomeDdi(params.getIncomeDdi());
        userInfoSaveParams.setIncomeCash(params.getIncomeCash());
        userInfoSaveParams.setHousingSituation(params.getHousingSituation());
        userInfoSaveParams.setHomeProvinceId(params.getHomeProvinceId());
        userInfoSaveParams.setHomeCityId(params.getHomeCityId());
        userInfoSaveParams.setHomeDistrictId(params.getHomeDistrictId());
        userInfoSaveParams.setHomeAddress(params.getHomeAddress());
        userInfoSaveParams.setLiveDoorNumber(params.getLiveDoorNumber());

        Callback.CommonCallback commonCallback = new Callback.CommonCallback<UserInfoSaveResultRes>() {
            @Override
            public void onSuccess(UserInfoSaveResultRes result) {
                if (XydNetConfig.CODE_SUCCESS.equals(result.getCode())) {
                    callBack.success(result.getData());
                } else {
                    NetErrorDispatcher.dispatchError(result.getCode(), result.getMessage(), callBack);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callBack.showLocError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        };
        x.http().post(userInfoSaveParams, commonCallback);
    }

    /**
     * Posts the caller's params unchanged and reports the bank authorization URL. Each failure
     * path, whether a non-success code, missing data or a request error, ends in fail() with no
     * detail, unlike the save methods, which use NetErrorDispatcher.
     */
    @Override
    public void getAuthBankUrl(UserInfoAuthBankParams params, AuthUrlCallBack callBack) {
        Callback.CommonCallback commonCallback = new Callback.CommonCallback<UserAuthRes>() {
            @Override
            public void onSuccess(UserAuthRes result) {
                if (XydNetConfig.CODE_SUCCESS.equals(result.getCode())) {
                    // On code "0" with no data or no URL, the caller hears fail.
                    if (result.getData() != null && result.getData().getUrl() != null) {
                        callBack.success(result.getData().getUrl());
                    } else {
                        callBack.fail();
                    }
                } else {
                    callBack.fail();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The log line is the only place the error detail survives, because fail() takes
                // no arguments.
                LogUtils.log("getAuthBankUrl-ex:" + ex.getMessage());
                callBack.fail();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        };
        x.http().post(params, commonCallback);
    }

    /**
     * Posts the caller's params unchanged; on the success code the reply data's URL goes to
     * success, and any other code or request error calls fail().
     */
    @Override
    public void getAuthCallUrl(UserInfoAuthCallParams params, AuthUrlCallBack callBack) {
        Callback.CommonCallback commonCallback = new Callback.CommonCallback<UserAuthRes>() {
            @Override
            public void onSuccess(UserAuthRes result) {
                if (XydNetConfig.CODE_SUCCESS.equals(result.getCode())) {
                    callBack.success(result.getData().getUrl());
                } else {
                    callBack.fail();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.log("getAuthCallUrl-ex:" + ex.getMessage());
                callBack.fail();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        };
        x.http().post(params, commonCallback);
    }

    /**
     * Fetches the whole saved profile for the given user id and page, returning the server's
     * UserInfoVo on the success code. Server error codes go to NetErrorDispatcher, while request
     * failures are logged and call fail() rather than showLocError, the reverse of how the save
     * methods report them.
     */
    @Override
    public void getUserInfoAll(UserInfoVo params, UserInfoAllCallBack callBack) {
        UserInfoAllParams userInfoAllParams = new UserInfoAllParams();
        userInfoAllParams.setUserId(params.getUserId());
        userInfoAllParams.setPage(params.getPage());
        Callback.CommonCallback commonCallback = new Callback.CommonCallback<UserInfoAllRes>() {
            @Override
            public void onSuccess(UserInfoAllRes result) {
                if (XydNetConfig.CODE_SUCCESS.equals(result.getCode())) {
                    callBack.success(result.getData());
                } else {
                    NetErrorDispatcher.dispatchError(result.getCode(), result.getMessage(), callBack);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.log("getUserInfoAll-ex:" + ex.getMessage());
                callBack.fail();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        };
        x.http().post(userInfoAllParams, commonCallback);
    }

    /**
     * Uploads the front ID photo at filePath through XydRequest to the ID upload URL, tagged with
     * the user id and the ID_TYPE_FRONT category. The reply is taken as a raw String and parsed
     * here with Gson into UserOcrInfoRes.
     */
    @Override
    public void uploadIdFront(long userId, String filePath, UploadCallBack callBack) {
        // userId + "" turns the long into text, so 1024 is sent as "1024".
        Map params = new HashMap<>();
        params.put(USER_ID_P_NAME, userId + "");
        params.put(CATEGORY_CODE_P_NAME, XydNetConfig.ID_TYPE_FRONT);
        Callback.CommonCallback commonCallback = new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                LogUtils.log("onSuccess:" + s);
                // The raw body is logged before parsing, so it stays visible even when the parse
                // yields nothing usable.
                UserOcrInfoRes res = GsonHelper.getInstance().fromJson(s, UserOcrInfoRes.class);
                // A null parse result is reported as a local error, since there is no code or
                // message to show.
                if (res != null) {
                    if (XydNetConfig.CODE_SUCCESS.equals(res.getCode())) {
                        UserOcrInfo ocrInfo = res.getData();
                        if (ocrInfo != null) {
                            // The caller always gets the file id first, then exactly one OCR
                            // outcome: ocrSuccess with the full info only when hasOcr is the
                            // string "1", otherwise ocrFail. For example, hasOcr "0" or null gives
                            // success(id) followed by ocrFail(), so the photo still counts as
                            // uploaded.
                            callBack.success(ocrInfo.getBigPictureFileId());
                            if ("1".equals(ocrInfo.getHasOcr())) {
                                callBack.ocrSuccess(ocrInfo);
                            } else {
                                callBack.ocrFail();
                            }
                        } else {
                            // A success code with no data is still treated as an error: the
                            // server's message is shown when it is non-empty, otherwise the local
                            // error.
                            if (!TextUtils.isEmpty(res.getMessage())) {
                                callBack.showServerError(res.getMessage());
                            } else {
                                callBack.showLocError();
                            }

                        }
                    } else {
                        // Other codes make the same choice between message and local error;
                        // uploads do not go through NetErrorDispatcher.
                        if (!TextUtils.isEmpty(res.getMessage())) {
                            callBack.showServerError(res.getMessage());
                        } else {
                            callBack.showLocError();
                        }

                    }
                } else {
                    callBack.showLocError();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A transport failure is logged and shown as a local error; fail() and ocrFail()
                // are not called on this path.
                LogUtils.log("ex:" + throwable.getMessage());
                callBack.showLocError();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        };
        XydRequest.getInstance().uploadFile(XydRequest.getInstance().getUPLOAD_ID_URL(), params, filePath, commonCallback);
    }

    /**
     * Same flow as uploadIdFront; only the category differs, ID_TYPE_HAND here, and the OCR
     * callbacks fire in the same order when the server returns data.
     */
    @Override
    public void uploadIdHand(long userId, String filePath, UploadCallBack callBack) {
        Map params = new HashMap<>();
        params.put(USER_ID_P_NAME, userId + "");
        params.put(CATEGORY_CODE_P_NAME, XydNetConfig.ID_TYPE_HAND);
        Callback.CommonCallback commonCallback = new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                LogUtils.log("onSuccess:" + s);
                UserOcrInfoRes res = GsonHelper.getInstance().fromJson(s, UserOcrInfoRes.class);
                if (res != null) {
                    if (XydNetConfig.CODE_SUCCESS.equals(res.getCode())) {
                        UserOcrInfo ocrInfo = res.getData();
                        if (ocrInfo != null) {
                            // The file id is reported before the OCR outcome, exactly as for the
                            // front image.
                            callBack.success(ocrInfo.getBigPictureFileId());
                            if ("1".equals(ocrInfo.getHasOcr())) {
                                callBack.ocrSuccess(ocrInfo);
                            } else {
                                callBack.ocrFail();
                            }
                        } else {
                            if (!TextUtils.isEmpty(res.getMessage())) {
                                callBack.showServerError(res.getMessage());
                            } else {
                                callBack.showLocError();
                            }

                        }
                    } else {
                        if (!TextUtils.isEmpty(res.getMessage())) {
                            callBack.showServerError(res.getMessage());
                        } else {
                            callBack.showLocError();
                        }

                    }
                } else {
                    callBack.showLocError();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.log("ex:" + throwable.getMessage());
                callBack.showLocError();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        };
        XydRequest.getInstance().uploadFile(XydRequest.getInstance().getUPLOAD_ID_URL(), params, filePath, commonCallback);
    }

    /**
     * Same flow again with the ID_TYPE_REVERSE category; the three uploads post to the same URL
     * and differ only in the categoryCode value.
     */
    @Override
    public void uploadIdReverse(long userId, String filePath, UploadCallBack callBack) {
        Map params = new HashMap<>();
        params.put(USER_ID_P_NAME, userId + "");
        params.put(CATEGORY_CODE_P_NAME, XydNetConfig.ID_TYPE_REVERSE);
        Callback.CommonCallback commonCallback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.log("onSuccess:" + s);
                UserOcrInfoRes res = GsonHelper.getInstance().fromJson(s, UserOcrInfoRes.class);
                if (res != null) {
                    if (XydNetConfig.CODE_SUCCESS.equals(res.getCode())) {
                        UserOcrInfo ocrInfo = res.getData();
                        if (ocrInfo != null) {
                            callBack.success(ocrInfo.getBigPictureFileId());
                            if ("1".equals(ocrInfo.getHasOcr())) {
                                callBack.ocrSuccess(ocrInfo);
                            } else {
                                callBack.ocrFail();
                            }
                        } else {
                            if (!TextUtils.isEmpty(res.getMessage())) {
                                callBack.showServerError(res.getMessage());
                            } else {
                                callBack.showLocError();
                            }

                        }
                    } else {
                        if (!TextUtils.isEmpty(res.getMessage())) {
                            callBack.showServerError(res.getMessage());
                        } else {
                            callBack.showLocError();
                        }

                    }
                } else {
                    callBack.showLocError();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.log("ex:" + throwable.getMessage());
                callBack.showLocError();
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }

        };
        // The target URL is read from XydRequest's getter on each call, so this class does not
        // hold it.
        XydRequest.getInstance().uploadFile(XydRequest.getInstance().getUPLOAD_ID_URL(), params, filePath, commonCallback);
    }
}
