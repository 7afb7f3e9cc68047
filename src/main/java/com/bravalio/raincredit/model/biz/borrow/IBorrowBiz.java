/*
 * Declares the asynchronous borrowing operations and one callback interface for each result type.
 * Every method returns void and reports later through its callback or listener. Each callback
 * extends BizBaseCallBack and pairs a no-argument fail() with a success method that takes the
 * operation's payload. BorrowBiz is the implementation shown.
 */
package com.bravalio.raincredit.model.biz.borrow;

import com.bravalio.raincredit.model.bean.borrow.LoanAmount;
import com.bravalio.raincredit.model.bean.borrow.LoanInfo;
import com.bravalio.raincredit.model.bean.borrow.LoanUserInfo;
import com.bravalio.raincredit.model.bean.borrow.PageInfo;
import com.bravalio.raincredit.model.listener.BizBaseCallBack;
import com.bravalio.raincredit.model.listener.sys.VerificationListener;
import com.bravalio.raincredit.net.xutils.request.borrow.SignContractParams;
import com.bravalio.raincredit.view.vo.LoanAmountVo;
import com.bravalio.raincredit.view.vo.LoanPlanVo;

import java.util.List;

public interface IBorrowBiz {
    void getLoanInfoLast(long userId,String page, LoanInfoCallBack callBack);
    void getLoanAmount(LoanAmountVo vo , LoanAmountCallBack callBack);
    void getLoanUserInfo(long userId,String page,LoanUserInfoCallBack callBack);
    void loanPlan(LoanPlanVo vo , LoanPlanCallBack callBack);
    void getPageInfo(long userId,String loanNumber,PageInfoCallBack callBack);
    void signContract(SignContractParams params, SignContractCallBack callBack);//签订合同
    /**
     * Reports through the shared VerificationListener rather than through a callback declared in
     * this interface.
     */
    void getVerificationCodeForContract(String phone, long userId, String loanNumber, VerificationListener listener);


    interface LoanInfoCallBack extends BizBaseCallBack{
        void fail();
        void success(LoanInfo loanInfo);
    }

    interface LoanAmountCallBack extends BizBaseCallBack{
        void fail();
        /**
         * This second overload carries a server message: BorrowBiz calls it for a non-success
         * response code and calls fail() for request errors.
         */
        void fail(String msg);
        void success(LoanAmount loanAmount);
    }

    interface LoanUserInfoCallBack extends BizBaseCallBack{
        void fail();
        void success(LoanUserInfo userInfo);
    }

    interface LoanPlanCallBack extends  BizBaseCallBack{
        void fail();
        void success(String loanNumber);
    }

    interface PageInfoCallBack extends  BizBaseCallBack{
        void fail();
        void success(List<PageInfo> pages);
    }

    interface SignContractCallBack extends BizBaseCallBack{
        void fail();
        void success(String status);
    }


}
