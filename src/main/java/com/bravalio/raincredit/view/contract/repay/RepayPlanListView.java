/*
 * Repayment plan list contract: the view supplies plan parameters and receives the plan as a list
 * of items, with loading, message and error states.
 */
package com.bravalio.raincredit.view.contract.repay;

import com.bravalio.raincredit.model.bean.repay.RepayPlanItemNew;
import com.bravalio.raincredit.net.xutils.request.repay.RepayPlanParams;

import java.util.List;

public interface RepayPlanListView {

    void showMessage(String msg);

    void showLoading();

    void hideLoading();

    RepayPlanParams getRepayPlanParams();

    void showRepayPlan(List<RepayPlanItemNew> itemList);

    void showSysError();

}
