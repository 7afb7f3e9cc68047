package com.bravalio.raincredit.view.contract.borrow;

import com.bravalio.raincredit.model.bean.borrow.LoanUserInfo;
import com.bravalio.raincredit.model.bean.borrow.PageInfo;

import java.util.List;

/**
 * Screen contract for loan applicant details; the view supplies the user's id, the loan number and the user's
 * page.
 */
public interface LoanUserInfoView {

    void showMessage(String msg);

    /**
     * Receives the list of info pages to display.
     */
    void showPages(List<PageInfo> pageList);

    void showLoading();

    void hideLoading();

    void showLoanUserInfo(LoanUserInfo loanUserInfo);

    long getUserId();

    String getLoanNumber();

    String getPage();

    void showSysError();

}
