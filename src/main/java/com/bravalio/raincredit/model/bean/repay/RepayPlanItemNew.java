/*
 * Holds one installment of a repayment plan as six Strings: amount, installment number, original
 * due date, remaining times, remaining balance and status. Values are stored and returned exactly
 * as given, with no parsing or validation.
 */
package com.bravalio.raincredit.model.bean.repay;

public class RepayPlanItemNew {
    private String amount;
    private String installmentNumber;
    private String originalDueDate;
    private String remainingTimes;
    /**
     * The accessors repeat this field's spelling (getRemaningBalance, setRemaningBalance), so code
     * reading the balance must use that exact name.
     */
    private String remaningBalance;
    private String status;

    /**
     * Empty body, so every field starts as null until its setter runs.
     */
    public RepayPlanItemNew() {


    }

    public String getAmount() {
        return amount;
    }

    public String getInstallmentNumber() {
        return installmentNumber;
    }

    public String getOriginalDueDate() {
        return originalDueDate;
    }

    public String getRemainingTimes() {
        return remainingTimes;
    }

    public String getRemaningBalance() {
        return remaningBalance;
    }

    public String getStatus() {
        return status;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setInstallmentNumber(String installmentNumber) {
        this.installmentNumber = installmentNumber;
    }

    public void setOriginalDueDate(String originalDueDate) {
        this.originalDueDate = originalDueDate;
    }

    public void setRemainingTimes(String remainingTimes) {
        this.remainingTimes = remainingTimes;
    }

    public void setRemaningBalance(String remaningBalance) {
        this.remaningBalance = remaningBalance;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
