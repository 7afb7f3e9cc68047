/*
 * Backs the repayment screen's two independent loads, the loan history list and the latest
 * installment, each built from parameters the view provides. Only the history load drives the
 * loading indicator; the installment load runs without it and reports straight to the view. The
 * two share no state, so they may run in either order or together.
 */
package com.bravalio.raincredit.presenter.repay;

import com.bravalio.raincredit.model.bean.borrow.LoanInfo;
import com.bravalio.raincredit.model.bean.repay.Installments;
import com.bravalio.raincredit.model.biz.repay.IRepayBiz;
import com.bravalio.raincredit.model.biz.repay.impl.RepayBiz;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.view.contract.repay.HistoryLoanListView;

import java.util.List;

/**
 * 还款：借款记录和最新还款
 */
public class HistoryLoanPresenter extends BasePresenter<HistoryLoanListView> {
    HistoryLoanListView view;
    IRepayBiz repayBiz;

    public HistoryLoanPresenter(HistoryLoanListView view) {
        this.view = view;
        repayBiz = new RepayBiz();
    }

    /**
     * Progress is shown through showLoading and closed through hideLoading; a failure is shown
     * through showSysError.
     */
    public void loadHistoryLoans() {
        view.showLoading();
        repayBiz.getHistoryLoanList(view.getHistoryLoanListParams(), new IRepayBiz.HistoryLoanListCallBack() {
            @Override
            public void success(List<LoanInfo> list) {
                view.hideLoading();
                // The list goes to showLoanList as received, after the indicator is closed.
                view.showLoanList(list);
            }

            @Override
            public void fail() {
                view.hideLoading();
                view.showSysError();
            }

            @Override
            public void showLocError() {
                view.hideLoading();
                view.showSysError();
            }

            @Override
            public void showServerError(String errorMsg) {
                view.hideLoading();
                view.showMessage(errorMsg);
            }
        });
    }

    /**
     * There is no showLoading or hideLoading here, so when this runs alongside loadHistoryLoans
     * the indicator reflects only the history request.
     */
    public void loadInstallments() {
        repayBiz.getLoanInstallmentsLatest(view.getInstallmentsLatestParams(), new IRepayBiz.LoanInstallmentsLatestCallBack() {
            @Override
            public void success(Installments installments) {
                view.showInstallments(installments);
            }

            @Override
            public void fail() {
                // When both requests fail, the view receives showSysError once from each.
                view.showSysError();
            }

            @Override
            public void showLocError() {
                view.showSysError();
            }

            @Override
            public void showServerError(String errorMsg) {
                view.showMessage(errorMsg);
            }
        });
    }
}
