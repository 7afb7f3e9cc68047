/*
 * Implements the repayment requests by posting each request object with xUtils and turning the
 * reply into a call on the caller's callback. Every method builds an anonymous CommonCallback that
 * checks the response code. A success code hands the typed data to success, and any other code is
 * passed with its message and the callback to NetErrorDispatcher. A transport error is logged and
 * reported through fail. Cancellation and completion are not forwarded, so a cancelled request
 * reaches neither success nor fail. The class has no fields, so one instance can serve several
 * requests.
 */
package com.bravalio.raincredit.model.biz.repay.impl;

import com.bravalio.raincredit.model.biz.repay.IRepayBiz;
import com.bravalio.raincredit.model.listener.repay.RepayPreviewPlanCallback;
import com.bravalio.raincredit.net.xutils.XydNetConfig;
import com.bravalio.raincredit.net.xutils.request.repay.ContractParams;
import com.bravalio.raincredit.net.xutils.request.repay.HistoryLoanListParams;
import com.bravalio.raincredit.net.xutils.request.repay.LoanInstallmentsLatestParams;
import com.bravalio.raincredit.net.xutils.request.repay.RepayPlanParams;
import com.bravalio.raincredit.net.xutils.request.repay.RepayPreviewPlanParams;
import com.bravalio.raincredit.net.xutils.response.borrow.LoanInfoRes;
import com.bravalio.raincredit.net.xutils.response.repay.HistoryLoanListRes;
import com.bravalio.raincredit.net.xutils.response.repay.LoanInstallmentsLatestRes;
import com.bravalio.raincredit.net.xutils.response.repay.RepayPlanRes;
import com.bravalio.raincredit.net.xutils.response.repay.RepayPreviewPlanRes;
import com.bravalio.raincredit.utils.LogUtils;
import com.bravalio.raincredit.utils.NetErrorDispatcher;
import com.bravalio.raincredit.view.vo.RepayPreviewPlanVo;

import org.xutils.common.Callback;
import org.xutils.x;

public class RepayBiz implements IRepayBiz {

    //最新款项
    @Override
    public void getLoanInstallmentsLatest(LoanInstallmentsLatestParams params, final LoanInstallmentsLatestCallBack callBack) {
        // The anonymous callback captures callBack, which is why the parameter is final; it runs
        // after this method has already returned.
        Callback.CommonCallback<LoanInstallmentsLatestRes> commonCallback = new Callback.CommonCallback<LoanInstallmentsLatestRes>() {
            @Override
            public void onSuccess(LoanInstallmentsLatestRes res) {
                // The constant comes first in equals, so a null code falls to the error branch
                // instead of throwing.
                if(XydNetConfig.CODE_SUCCESS.equals(res.getCode())){
                    callBack.success(res.getData());
                }else{
                    // Server error codes are handed off here rather than reported through fail, so
                    // fail alone does not cover every unsuccessful request.
                    NetErrorDispatcher.dispatchError(res.getCode(),res.getMessage(),callBack);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // ex.getMessage() may be null, which string concatenation logs as the text null.
                LogUtils.log("getLoanInstallmentsLatest-ex:"+ex.getMessage());
                callBack.fail();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        };
        // Posts asynchronously; the returned Cancelable is discarded, so the request cannot be
        // cancelled from here.
        x.http().post(params, commonCallback);
    }

    //历史借款列表
    @Override
    public void getHistoryLoanList(HistoryLoanListParams params, final HistoryLoanListCallBack callBack) {
        // Same pattern as the installment request, but success receives the whole list from the
        // response data.
        Callback.CommonCallback<HistoryLoanListRes> commonCallback = new Callback.CommonCallback<HistoryLoanListRes>() {
            @Override
            public void onSuccess(HistoryLoanListRes res) {
                if(XydNetConfig.CODE_SUCCESS.equals(res.getCode())){
                    callBack.success(res.getData());
                }else{
                    NetErrorDispatcher.dispatchError(res.getCode(),res.getMessage(),callBack);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Each method logs with its own prefix, so failures can be told apart in the log.
                LogUtils.log("getHistoryLoanList-ex:"+ex.getMessage());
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

    //合同详情
    @Override
    public void getContractInfo(ContractParams params, final ContractInfoCallBack callBack) {
        // Contract details arrive as LoanInfoRes from the borrow response package, and success
        // gets its LoanInfo.
        Callback.CommonCallback<LoanInfoRes> commonCallback = new Callback.CommonCallback<LoanInfoRes>() {
            @Override
            public void onSuccess(LoanInfoRes res) {
                if(XydNetConfig.CODE_SUCCESS.equals(res.getCode())){
                    callBack.success(res.getData());
                }else{
                    NetErrorDispatcher.dispatchError(res.getCode(),res.getMessage(),callBack);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.log("getContractInfo-ex:"+ex.getMessage());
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

    //还款计划
    @Override
    public void getRepayPlan(RepayPlanParams params, final RepayPlanCallBack callBack) {
        // success receives the list of RepayPlanItemNew from the response as is; an empty list is
        // passed through unchanged.
        Callback.CommonCallback<RepayPlanRes> commonCallback = new Callback.CommonCallback<RepayPlanRes>() {
            @Override
            public void onSuccess(RepayPlanRes res) {
                if(XydNetConfig.CODE_SUCCESS.equals(res.getCode())){
                    callBack.success(res.getData());
                }else{
                    NetErrorDispatcher.dispatchError(res.getCode(),res.getMessage(),callBack);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.log("getRepayPlan-ex:"+ex.getMessage());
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

    //还款预览
    @Override
    public void getRepayPreviewPlan(RepayPreviewPlanVo vo, final RepayPreviewPlanCallback callback, final String errorMsg) {
        // Unlike the other methods, the caller passes a view object, and the four fields the
        // request needs are copied into fresh params here; nothing else from vo is sent.
        RepayPreviewPlanParams params = new RepayPreviewPlanParams();
        params.setUserId(vo.getUserId());
        params.setInstallmentNumber(vo.getInstallmentNumber());
        params.setLoanApplicationId(vo.getLoanApplicationId());
        params.setSelectedAmount(vo.getSelectedAmount());

        Callback.CommonCallback<RepayPreviewPlanRes> commonCallback = new Callback.CommonCallback<RepayPreviewPlanRes>() {
            @Override
            public void onSuccess(RepayPreviewPlanRes res) {

                if(XydNetConfig.CODE_SUCCESS.equals(res.getCode())){
                    // The callback here is the shared RepayPreviewPlanCallback type rather than a
                    // nested interface, but the success branch works the same way.
                    callback.success(res.getData());
                }else{
                    NetErrorDispatcher.dispatchError(res.getCode(),res.getMessage(),callback);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.log("getRepayPreviewPlan-ex:"+ex.getMessage());
                // On a transport error the caller-supplied errorMsg is reported instead of the
                // exception text, which is only logged.
                callback.fail(errorMsg);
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

}
