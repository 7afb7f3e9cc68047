/*
 * Declares the repayment requests. Each call sends a request object and returns nothing, and its
 * result arrives later through the callback it is given. Four operations pair with a nested
 * callback that extends BizBaseCallBack, with a typed success and a no-argument fail. The preview
 * call instead takes a separately defined callback plus an error message, which RepayBiz passes to
 * that callback's fail when the request errors.
 */
package com.bravalio.raincredit.model.biz.repay;

import com.bravalio.raincredit.model.bean.borrow.LoanInfo;
import com.bravalio.raincredit.model.bean.repay.Installments;
import com.bravalio.raincredit.model.bean.repay.RepayPlanItemNew;
import com.bravalio.raincredit.model.listener.BizBaseCallBack;
import com.bravalio.raincredit.model.listener.repay.RepayPreviewPlanCallback;
import com.bravalio.raincredit.net.xutils.request.repay.ContractParams;
import com.bravalio.raincredit.net.xutils.request.repay.HistoryLoanListParams;
import com.bravalio.raincredit.net.xutils.request.repay.LoanInstallmentsLatestParams;
import com.bravalio.raincredit.net.xutils.request.repay.RepayPlanParams;
import com.bravalio.raincredit.view.vo.RepayPreviewPlanVo;

import java.util.List;

/**
 * 还款
 */
public interface IRepayBiz {

    //最新款项
    void getLoanInstallmentsLatest(LoanInstallmentsLatestParams params, LoanInstallmentsLatestCallBack callBack);

    /**
     * In RepayBiz, fail is reached only on transport errors; a non-success server code goes to
     * NetErrorDispatcher instead.
     */
    interface LoanInstallmentsLatestCallBack extends BizBaseCallBack{
        void success(Installments installments);
        void fail();
    }

    //历史借款列表
    void getHistoryLoanList(HistoryLoanListParams params, HistoryLoanListCallBack callBack);

    /**
     * In RepayBiz, success receives the response data list exactly as the server returned it.
     */
    interface HistoryLoanListCallBack extends BizBaseCallBack{
        void success(List<LoanInfo> list);
        void fail();
    }

    //合同详情
    void getContractInfo(ContractParams params, ContractInfoCallBack callBack);

    interface ContractInfoCallBack extends BizBaseCallBack{
        void success(LoanInfo loanInfo);
        void fail();
    }

    //还款计划
    void getRepayPlan(RepayPlanParams params, RepayPlanCallBack callBack);

    interface RepayPlanCallBack extends BizBaseCallBack{
        void success(List<RepayPlanItemNew> data);
        void fail();
    }

    //还款预览
    void getRepayPreviewPlan(RepayPreviewPlanVo vo,RepayPreviewPlanCallback callback,String errorMsg);

}
