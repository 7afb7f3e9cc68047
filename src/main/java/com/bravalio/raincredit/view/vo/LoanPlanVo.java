/*
 * Holds the fields of a loan plan submission: a numeric user id plus the chosen amount,
 * installment count, purpose and application id. All but the user id are Strings. Each setter
 * stores its argument unchanged and each getter returns it, so any parsing or range check on the
 * amount or installment count falls to the code that reads them.
 */
package com.bravalio.raincredit.view.vo;

/**
 * 提交贷款方案接口调用时获取到的vo类
 */
public class LoanPlanVo {

    /**
     *  用户登陆标示
     */
    private long userId;

    /**
     *  贷款金额
     */
    private String selectedAmount;

    /**
     *  还款期数
     */
    private String installmentNumber;

    /**
     * 贷款用途
     */
    private String loanPurpose;

    /**
     *  贷款额度标示
     */
    private String loanApplicationId;

    /**
     * Returns the installment count as text, or null if it was never set.
     */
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

    /**
     * Returns 0 when setUserId was never called, since the field is a primitive long.
     */
    public long getUserId() {
        return userId;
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

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
