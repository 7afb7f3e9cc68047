/*
 * Chains two requests for the borrow screen. loadLoanAmount shows loading and asks for the loan
 * amount. Every outcome of that request then calls loadLoanInfo, which fetches the latest loan
 * info for the view's user and page and hides loading in each of its callbacks. The loading
 * indicator therefore stays up across both requests and is hidden only when the second one
 * answers.
 */
package com.bravalio.raincredit.presenter.borrow;

import com.bravalio.raincredit.model.bean.borrow.LoanAmount;
import com.bravalio.raincredit.model.bean.borrow.LoanInfo;
import com.bravalio.raincredit.model.biz.borrow.IBorrowBiz;
import com.bravalio.raincredit.model.biz.borrow.impl.BorrowBiz;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.view.contract.borrow.LoanAmountView;

/**
 * 借款界面
 */

public class BorrowPresenter extends BasePresenter<LoanAmountView> {
    IBorrowBiz borrowBiz;
    LoanAmountView view;

    public BorrowPresenter(LoanAmountView view) {
        this.view = view;
        borrowBiz = new BorrowBiz();
    }

    public void loadLoanAmount() {
        view.showLoading();
        borrowBiz.getLoanAmount(view.getLoanAmountVo(), new IBorrowBiz.LoanAmountCallBack() {
            @Override
            public void fail(String msg) {
                // The info request still runs when the amount request fails, so the info section
                // can fill in and its callback hides loading.
                loadLoanInfo();
                view.showMessage(msg);
            }

            @Override
            public void showServerError(String message) {
                loadLoanInfo();
                view.showMessage(message);
            }

            @Override
            public void success(LoanAmount loanAmount) {
                // On success the amount reaches the view before the info request starts.
                view.updateLoanAmount(loanAmount);
                view.showLoanAmount(loanAmount);
                loadLoanInfo();
            }

            @Override
            public void fail() {
                // Failure without a message and local error both fall back to showSysError
                // after requesting loan info.
                loadLoanInfo();
                view.showSysError();
            }

            @Override
            public void showLocError() {
                loadLoanInfo();
                view.showSysError();
            }
        });
    }

    public void loadLoanInfo() {
        // Does not show loading itself but hides it in every callback. A plain failure hides it
        // without any message.
        borrowBiz.getLoanInfoLast(view.getUser().getUserId(), view.getUser().getPage(), new IBorrowBiz.LoanInfoCallBack() {
            @Override
            public void fail() {
                view.hideLoading();
            }

            @Override
            public void showServerError(String message) {
                view.hideLoading();
                view.showMessage(message);
            }

            @Override
            public void success(LoanInfo loanInfo) {
                view.hideLoading();
                view.showLoanInfo(loanInfo);
            }

            @Override
            public void showLocError() {
                view.hideLoading();
                view.showSysError();
            }
        });
    }

}
