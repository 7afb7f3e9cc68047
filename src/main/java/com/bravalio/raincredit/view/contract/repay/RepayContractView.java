/*
 * Repayment contract screen fed by two requests: contract parameters bring back loan info, and
 * latest-installment parameters bring back installments.
 */
package com.bravalio.raincredit.view.contract.repay;

import com.bravalio.raincredit.model.bean.borrow.LoanInfo;
import com.bravalio.raincredit.model.bean.repay.Installments;
import com.bravalio.raincredit.net.xutils.request.repay.ContractParams;
import com.bravalio.raincredit.net.xutils.request.repay.LoanInstallmentsLatestParams;

public interface RepayContractView {

    void showMessage(String msg);

    void showLoading();

    void hideLoading();

    ContractParams getContractParams();

    void showLoanInfo(LoanInfo loanInfo);

    LoanInstallmentsLatestParams getInstallmentsLatestParams();

    void showInstallments(Installments installments);

    /**
     * Called on failure; showMessage is the path for text messages.
     */
    void showSysError();

}
