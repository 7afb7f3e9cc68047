/*
 * Holds one loan's record: the amount, timestamps from application through e-signing and funding,
 * the due-date range, the installment count, a status, a paid-off marker and repayment totals. The
 * fields are independent of each other. No accessor derives one value from another or validates
 * its input.
 */
package com.bravalio.raincredit.model.bean.borrow;

public class LoanInfo {
    /**
     * This is the only numeric field, a double that defaults to 0.0, while amount and
     * totalRepayAmount stay Strings; binary floating point cannot hold most decimal cents exactly,
     * for example 0.1 + 0.2 yields 0.30000000000000004.
     */
    private double remainingTotal;
    private String amount;
    /**
     * Dates and times are unparsed Strings in whatever format the source gives, so comparing or
     * sorting them needs parsing first.
     */
    private String applyTime;
    private String createdDate;
    private String esignDate;
    private String firstDueDate;
    private String fundingTime;
    /**
     * The JavaBean property name drawn from these accessors is intallments, spelled as the field
     * is.
     */
    private String intallments;
    private String lastDueDate;
    private String lastUpdatedDate;
    private String loanNumber;
    private String loanProcessingStatus;
    /**
     * paidOff is text rather than a boolean, so callers must test its string content.
     */
    private String paidOff;
    private String totalRepayAmount;

    public String getAmount() {
        return amount;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getEsignDate() {
        return esignDate;
    }

    public String getFirstDueDate() {
        return firstDueDate;
    }

    public String getFundingTime() {
        return fundingTime;
    }

    public String getIntallments() {
        return intallments;
    }

    public String getLastDueDate() {
        return lastDueDate;
    }

    public String getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public String getLoanNumber() {
        return loanNumber;
    }

    public String getLoanProcessingStatus() {
        return loanProcessingStatus;
    }

    public String getPaidOff() {
        return paidOff;
    }

    /**
     * Returns 0.0 when never set, which reads the same as a real zero balance.
     */
    public double getRemainingTotal() {
        return remainingTotal;
    }

    public String getTotalRepayAmount() {
        return totalRepayAmount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setEsignDate(String esignDate) {
        this.esignDate = esignDate;
    }

    public void setFirstDueDate(String firstDueDate) {
        this.firstDueDate = firstDueDate;
    }

    public void setFundingTime(String fundingTime) {
        this.fundingTime = fundingTime;
    }

    public void setIntallments(String intallments) {
        this.intallments = intallments;
    }

    public void setLastDueDate(String lastDueDate) {
        this.lastDueDate = lastDueDate;
    }

    public void setLastUpdatedDate(String lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    public void setLoanNumber(String loanNumber) {
        this.loanNumber = loanNumber;
    }

    public void setLoanProcessingStatus(String loanProcessingStatus) {
        this.loanProcessingStatus = loanProcessingStatus;
    }

    public void setPaidOff(String paidOff) {
        this.paidOff = paidOff;
    }

    public void setRemainingTotal(double remainingTotal) {
        this.remainingTotal = remainingTotal;
    }

    public void setTotalRepayAmount(String totalRepayAmount) {
        this.totalRepayAmount = totalRepayAmount;
    }
}
