/*
 * Describes the request for path /loan/loanPlan/1 on host key "a", built by XydParamsBuilder, with
 * four string values: installment number, loan application id, loan purpose and selected amount.
 * The class only stores them and neither checks nor converts any of them.
 */
package com.bravalio.raincredit.net.xutils.request.borrow;

import com.bravalio.raincredit.net.xutils.request.XydBaseParams;
import com.bravalio.raincredit.net.xutils.request.XydParamsBuilder;

import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "a", path = "/loan/loanPlan/1", builder = XydParamsBuilder.class)
public class LoanPlanParams extends XydBaseParams {
    // param
    private String installmentNumber;
    private String loanApplicationId;
    private String loanPurpose;
    /**
     * The amount is a String, like the installment number, so it is not parsed or range-checked
     * here and keeps whatever format the caller passes.
     */
    private String selectedAmount;

    public String getInstallmentNumber() {
        return installmentNumber;
    }

    public String getLoanApplicationId() {
        return loanApplicationId;
    }

    public String getLoanPurpose() {
        return loanPurpose;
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

    public void setLoanPurpose(String loanPurpose) {
        this.loanPurpose = loanPurpose;
    }

    public void setSelectedAmount(String selectedAmount) {
        this.selectedAmount = selectedAmount;
    }
}
