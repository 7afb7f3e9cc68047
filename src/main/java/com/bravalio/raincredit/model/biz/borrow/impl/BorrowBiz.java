/*
 * Implements IBorrowBiz by turning each borrowing call into one asynchronous xUtils POST and
 * passing the reply to the caller's callback. Each method fills a params object, wraps the
 * callback in an anonymous Callback.CommonCallback and hands both to x.http().post, which returns
 * without waiting. In onSuccess the response code is compared with XydNetConfig.CODE_SUCCESS: a
 * match passes the data, or one field of it, to success, and a mismatch goes to a fail method or
 * to NetErrorDispatcher. Request errors are logged and reported through fail(). The class holds no
 * state between calls.
 */
package com.bravalio.raincredit.model.biz.borrow.impl;

import com.bravalio.raincredit.model.biz.borrow.IBorrowBiz;
import com.bravalio.raincredit.model.listener.sys.VerificationListener;
import com.bravalio.raincredit.net.xutils.XydNetConfig;
import com.bravalio.raincredit.net.xutils.request.UserInfoParams;
import com.bravalio.raincredit.net.xutils.request.borrow.LoanAmountParams;
import com.bravalio.raincredit.net.xutils.request.borrow.LoanInfoLastParams;
import com.bravalio.raincredit.net.xutils.request.borrow.LoanPlanParams;
import com.bravalio.raincredit.net.xutils.request.borrow.PageInfoParams;
import com.bravalio.raincredit.net.xutils.request.borrow.SignContractParams;
import com.bravalio.raincredit.net.xutils.request.sys.VerificationCodeParams;
import com.bravalio.raincredit.net.xutils.response.borrow.LoanAmountRes;
import com.bravalio.raincredit.net.xutils.response.borrow.LoanInfoRes;
import com.bravalio.raincredit.net.xutils.response.borrow.LoanPageInfoRes;
import com.bravalio.raincredit.net.xutils.response.borrow.LoanPlanRes;
import com.bravalio.raincredit.net.xutils.response.borrow.LoanUserInfoRes;
import com.bravalio.raincredit.net.xutils.response.borrow.SignContractRes;
import com.bravalio.raincredit.net.xutils.response.sys.VerificationCodeRes;
import com.bravalio.raincredit.utils.NetErrorDispatcher;
import com.bravalio.raincredit.utils.LogUtils;
import com.bravalio.raincredit.view.vo.LoanAmountVo;
import com.bravalio.raincredit.view.vo.LoanPlanVo;

import org.xutils.common.Callback;
import org.xutils.x;

public class BorrowBiz implements IBorrowBiz {
    /**
     * Requests the latest loan info for userId and page; the product id is always the fixed string
     * "123", whatever the caller passes.
     */
    @Override
    public void getLoanInfoLast(long userId,String page, final LoanInfoCallBack callBack) {
        LoanInfoLastParams params = new LoanInfoLastParams();
        params.setUserId(userId);
        params.setProductId("123");
        params.setPage(page);

        Callback.CommonCallback<LoanInfoRes> loanInfoCallBack = new Callback.CommonCallback<LoanInfoRes>() {
            @Override
            public void onSuccess(LoanInfoRes result) {
                // equals is called on the constant, so a null response code takes the else branch
                // instead of throwing, provided the constant is set. Unlike most methods here, a
                // non-success code reaches the no-argument fail() and never goes through
                // NetErrorDispatcher.
                if (XydNetConfig.CODE_SUCCESS.equals(result.getCode())) {
                    callBack.success(result.getData());
                }else {
                    callBack.fail();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors in the request itself arrive here instead of onSuccess; the exception is
                // only logged, and the caller gets the no-argument fail().
                LogUtils.log("ex:"+ex.getMessage());
                callBack.fail();
            }

            // Empty, so a cancelled request calls neither success nor fail on callBack.
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            // Nothing runs after either outcome, so cleanup such as hiding progress is left to the
            // callback implementation.
            @Override
            public void onFinished() {
            }
        };
        // Returns at once; the methods above run when xUtils completes the request.
        x.http().post(params, loanInfoCallBack);
    }

    /**
     * Both userId and loginId of the request come from vo.getLoginId(), and page comes from
     * vo.getPage(); no other field of vo is read.
     */
    @Override
    public void getLoanAmount(LoanAmountVo vo, final LoanAmountCallBack callBack) {
        LoanAmountParams params = new LoanAmountParams();
        params.setUserId(vo.getLoginId());
        params.setLoginId(vo.getLoginId());
        params.setPage(vo.getPage());
        Callback.CommonCallback<LoanAmountRes> loanAmountCallBack = new Callback.CommonCallback<LoanAmountRes>() {
            @Override
            public void onSuccess(LoanAmountRes result) {
                if (XydNetConfig.CODE_SUCCESS.equals(result.getCode())) {
                    callBack.success(result.getData());
                }else {
                    // A non-success code passes the server's message through fail(String), while a
                    // request error below uses fail(); this is why LoanAmountCallBack declares
                    // both overloads.
                    callBack.fail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.log("getLoanAmount-ex:"+ex);
                callBack.fail();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        };
        x.http().post(params, loanAmountCallBack);
    }

    /**
     * Same flow as getLoanInfoLast, except that a non-success code goes with its message and the
     * callback to NetErrorDispatcher.dispatchError, which handles notifying callBack.
     */
    @Override
    public void getLoanUserInfo(long userId, String page, final LoanUserInfoCallBack callBack) {
        UserInfoParams params = new UserInfoParams();
        params.setUserId(userId);
        params.setPage(page);
        Callback.CommonCallback<LoanUserInfoRes> getLoanUserinfoCallBack = new Callback.CommonCallback<LoanUserInfoRes>() {
            @Override
            public void onSuccess(LoanUserInfoRes result) {
                if (XydNetConfig.CODE_SUCCESS.equals(result.getCode())) {
                    callBack.success(result.getData());
                }else {
                    NetErrorDispatcher.dispatchError(result.getCode(),result.getMessage(),callBack);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.log("getLoanUserInfo-ex:"+ex.getMessage());
                callBack.fail();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        };
        x.http().post(params, getLoanUserinfoCallBack);
    }

    /**
     * The request type is always "1"; only userId and loanNumber vary. On success, the PageInfo
     * list from the response is handed to callBack as it is.
     */
    @Override
    public void getPageInfo(long userId, String loanNumber, final PageInfoCallBack callBack) {
        PageInfoParams params = new PageInfoParams();
        params.setUserId(userId);
        params.setLoanNumber(loanNumber);
        params.setType("1");
        Callback.CommonCallback<LoanPageInfoRes> getPageInfoCallBack = new Callback.CommonCallback<LoanPageInfoRes>() {
            @Override
            public void onSuccess(LoanPageInfoRes result) {
                if (XydNetConfig.CODE_SUCCESS.equals(result.getCode())) {
                    callBack.success(result.getData());
                }else {
                    NetErrorDispatcher.dispatchError(result.getCode(),result.getMessage(),callBack);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.log("getPageInfo-ex:"+ex.getMessage());
                callBack.fail();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        };
        x.http().post(params, getPageInfoCallBack);
    }

    /**
     * phone is final because the success callback sends it back to listener together with the code
     * from the response; the category code is always XydNetConfig.VCODE_TYPE_SIGN.
     */
    @Override
    public void getVerificationCodeForContract(final String phone, long userId, String loanNumber, final VerificationListener listener) {
        VerificationCodeParams params = new VerificationCodeParams();
        params.setUserId(userId);
        params.setPhone(phone);
        params.setCategoryCode(XydNetConfig.VCODE_TYPE_SIGN);
        params.setLoanNumber(loanNumber);
        Callback.CommonCallback<VerificationCodeRes> getVerificationCallBack = new Callback.CommonCallback<VerificationCodeRes>() {
            @Override
            public void onSuccess(VerificationCodeRes result) {
                if (XydNetConfig.CODE_SUCCESS.equals(result.getCode())) {
                    // Reads result.getData().getCode() directly, so this relies on data being
                    // present whenever the response code is success.
                    listener.getVerificationSuccess(phone,result.getData().getCode());
                }else {
                    NetErrorDispatcher.dispatchError(result.getCode(),result.getMessage(),listener);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Unlike the other methods, this notifies the listener before logging the
                // exception; the order does not change the outcome.
                listener.getVerificationFail();
                LogUtils.log("ex:"+ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        };
        x.http().post(params, getVerificationCallBack);
    }

    /**
     * Copies userId, loanApplicationId, selectedAmount, installmentNumber and loanPurpose from vo
     * into the request; on success, the loan number from the reply is the only value passed back.
     */
    @Override
    public void loanPlan(LoanPlanVo vo, final LoanPlanCallBack callBack) {
        LoanPlanParams params = new LoanPlanParams();
        params.setUserId(vo.getUserId());
        params.setLoanApplicationId(vo.getLoanApplicationId());
        params.setSelectedAmount(vo.getSelectedAmount());
        params.setInstallmentNumber(vo.getInstallmentNumber());
        params.setLoanPurpose(vo.getLoanPurpose());
        Callback.CommonCallback<LoanPlanRes> loanPlanCallBack = new Callback.CommonCallback<LoanPlanRes>() {
            @Override
            public void onSuccess(LoanPlanRes result) {
                if (XydNetConfig.CODE_SUCCESS.equals(result.getCode())) {
                    callBack.success(result.getData().getLoanNumber());
                }else {
                    NetErrorDispatcher.dispatchError(result.getCode(),result.getMessage(),callBack);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.log("loanPlan-ex:"+ex);
                callBack.fail();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        };
        x.http().post(params, loanPlanCallBack);
    }

    /**
     * The caller builds SignContractParams and it is posted as given; on success, only the status
     * string from the response data reaches callBack.
     */
    @Override
    public void signContract(SignContractParams params, final SignContractCallBack callBack) {
        Callback.CommonCallback<SignContractRes> callback = new Callback.CommonCallback<SignContractRes>() {
            @Override
            public void onSuccess(SignContractRes result) {
                if (XydNetConfig.CODE_SUCCESS.equals(result.getCode())) {
                    callBack.success(result.getData().getStatus());
                }else {
                    NetErrorDispatcher.dispatchError(result.getCode(),result.getMessage(),callBack);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.log("signContract-ex:"+ex.getMessage());
                callBack.fail();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        };
        x.http().post(params, callback);
    }
}
