/*
 * Repayment-plan preview result: success carries a RepayPlan, and failure carries a message,
 * alongside the inherited error callbacks.
 */
package com.bravalio.raincredit.model.listener.repay;

import com.bravalio.raincredit.model.bean.repay.RepayPlan;
import com.bravalio.raincredit.model.listener.BizBaseCallBack;

public interface RepayPreviewPlanCallback extends BizBaseCallBack {

    void success(RepayPlan data);

    void fail(String message);
}
