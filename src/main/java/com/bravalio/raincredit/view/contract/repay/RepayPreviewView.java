/*
 * The view supplies its plan form values and receives the computed plan, along with loading,
 * message and system error states.
 */
package com.bravalio.raincredit.view.contract.repay;

import com.bravalio.raincredit.model.bean.repay.RepayPlan;
import com.bravalio.raincredit.view.vo.RepayPreviewPlanVo;

/**
 * Repayment preview for the loan application identified by getLoanApplicationId.
 */
public interface RepayPreviewView {

    void showMessage(String msg);

    void showLoading();

    void hideLoading();

    String getLoanApplicationId();

    RepayPreviewPlanVo getRepayPreviewPlanVo();

    void showRepayPlan(RepayPlan plan);

    void showSysError();

}
