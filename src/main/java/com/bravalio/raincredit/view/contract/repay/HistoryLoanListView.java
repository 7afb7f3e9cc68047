/*
 * Loan history screen contract fed by two requests: list parameters bring back past loans, and
 * latest-installment parameters bring back installments.
 */
package com.bravalio.raincredit.view.contract.repay;

import com.bravalio.raincredit.model.bean.borrow.LoanInfo;
import com.bravalio.raincredit.model.bean.repay.Installments;
import com.bravalio.raincredit.net.xutils.request.repay.HistoryLoanListParams;
import com.bravalio.raincredit.net.xutils.request.repay.LoanInstallmentsLatestParams;

import java.util.List;

public interface HistoryLoanListView {

    void showMessage(String msg);

    void hideLoading();

    void showSysError();

    void showLoading();

    /**
     * Parameters for the latest-installments request; its result goes to showInstallments.
     */
    LoanInstallmentsLatestParams getInstallmentsLatestParams();

    void showInstallments(Installments installments);

    /**
     * Parameters for the history request; its result goes to showLoanList as a list.
     */
    HistoryLoanListParams getHistoryLoanListParams();

    void showLoanList(List<LoanInfo> loanInfoList);

}
