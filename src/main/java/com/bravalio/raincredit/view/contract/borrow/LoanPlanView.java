package com.bravalio.raincredit.view.contract.borrow;

import com.bravalio.raincredit.model.bean.sys.Dict;
import com.bravalio.raincredit.view.vo.LoanPlanVo;

import java.util.List;

/**
 * Screen contract for a loan plan; the view supplies its form state, receives the purpose dictionary
 * and opens step two with the created loan number.
 */
public interface LoanPlanView {

    void goToStepTwo(String loanNumber);

    void showDicts(List<Dict> dictList);

    void showMessage(String msg);

    /**
     * Values entered on the screen, read when the plan is built or submitted.
     */
    LoanPlanVo getLoanPlanVo();

    void showSysError();

    void hideLoading();

    void showLoading();

}
