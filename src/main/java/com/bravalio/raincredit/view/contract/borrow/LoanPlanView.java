package com.bravalio.raincredit.view.contract.borrow;

import com.bravalio.raincredit.model.bean.sys.Dict;
import com.bravalio.raincredit.view.vo.LoanPlanVo;

import java.util.List;

/**
 * Screen contract for a loan plan; the view supplies its form state and receives dictionaries and
 * a notice link.
 */
public interface LoanPlanView {

    void showMessage(String msg);

    void showDicts(List<Dict> dictList);

    void showNotice(String noticeUrl);

    /**
     * Values entered on the screen, read when the plan is built or submitted.
     */
    LoanPlanVo getLoanPlanVo();

    void submitPlan();

    void reloadPlan();

    void refreshPlan();

}
