/*
 * Loan amount screen contract: the view supplies the current user and its form values, and
 * receives loan info, a loan amount to show or one to update, plus loading, message and error
 * states.
 */
package com.bravalio.raincredit.view.contract.borrow;

import com.bravalio.raincredit.model.bean.borrow.LoanAmount;
import com.bravalio.raincredit.model.bean.borrow.LoanInfo;
import com.bravalio.raincredit.model.bean.sys.User;
import com.bravalio.raincredit.view.vo.LoanAmountVo;

public interface LoanAmountView {

    void showMessage(String msg);

    void showLoading();

    void hideLoading();

    void showLoanInfo(LoanInfo loanInfo);

    void showLoanAmount(LoanAmount loanAmount);

    void updateLoanAmount(LoanAmount loanAmount);

    User getUser();

    /**
     * Form values for the amount request.
     */
    LoanAmountVo getLoanAmountVo();

    void showSysError();

}
