/*
 * Request parameters for the /loan/expectLoanPlan/1 call. A caller sets the loan application id,
 * the number of installments and the selected amount through the setters before sending. All three
 * are kept as strings, so nothing here checks or converts them as numbers, and any value that is
 * never set stays null.
 */
package com.bravalio.raincredit.net.xutils.request.repay;

import com.bravalio.raincredit.net.xutils.request.XydBaseParams;
import com.bravalio.raincredit.net.xutils.request.XydParamsBuilder;

import org.xutils.http.annotation.HttpRequest;

/**
 *  预计还款账单
 *
 */

@HttpRequest(
        builder = XydParamsBuilder.class,
        host = "a",
        path = "/loan/expectLoanPlan/1"
)
public class RepayPreviewPlanParams extends XydBaseParams {

    /** N =借款申请编号 */
    private String loanApplicationId;
    /** N =分期数 */
    private String installmentNumber;
    /** " =还款总额" */
    private String selectedAmount;

    /**
     * These are plain accessors with no validation, so an empty or malformed installment count
     * passes through unchanged.
     */
    public String getInstallmentNumber() {
        return installmentNumber;
    }

    public String getLoanApplicationId() {
        return loanApplicationId;
    }

    public String getSelectedAmount() {
        return selectedAmount;
    }

    public void setInstallmentNumber(String installmentNumber) {
        this.installmentNumber = installmentNumber;
    }

    public void setLoanApplicationId(String loanApplicationId) {
        this.loanApplicationId = loanApplicationId;
    }

    public void setSelectedAmount(String selectedAmount) {
        this.selectedAmount = selectedAmount;
    }
}
