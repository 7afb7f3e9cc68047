/*
 * Carries the result of a loan-amount estimate: a can-loan flag, estimated, maximum and minimum
 * amounts, a list of installment choices, a reason and an application id. Every value is set and
 * read through plain accessors with no checks, and being Serializable lets an instance be written
 * out whole.
 */
package com.bravalio.raincredit.model.bean.borrow;

import java.io.Serializable;
import java.util.List;

/**
 * 估算贷款额度
 */

public class LoanAmount implements Serializable
{
    /** boolean canLoan标志是否可以申请贷款
     ** estimatedAmount估算出来的贷款额度
     ** List<String>  installmentNumber期数列表
     ** maxAmount最大贷款额度
     ** minAmount最小贷款额度
     ** reason原因
     ** loanApplicationId贷款申请号
     **/
    private  boolean canLoan ;
    /**
     * Amounts are Strings, so ordering the minimum, estimate and maximum requires parsing by the
     * caller, and nothing here keeps minimum at or below maximum.
     */
    private String estimatedAmount ;
    /**
     * Without the private modifier this list is reachable directly from any class in the same
     * package.
     */
    List<String> installmentNumber;
    private String maxAmount ;
    private String minAmount ;
    private String reason ;
    private String loanApplicationId ;


    public String getEstimatedAmount() {
        return estimatedAmount;
    }

    public List<String> getInstallmentNumber() {
        return installmentNumber;
    }

    public String getLoanApplicationId() {
        return loanApplicationId;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public String getReason() {
        return reason;
    }

    public boolean isCanLoan() {
        return canLoan;
    }

    public void setCanLoan(boolean canLoan) {
        this.canLoan = canLoan;
    }

    public void setEstimatedAmount(String estimatedAmount) {
        this.estimatedAmount = estimatedAmount;
    }

    /**
     * The list reference is stored as given, so later changes made by the caller show through
     * getInstallmentNumber.
     */
    public void setInstallmentNumber(List<String> installmentNumber) {
        this.installmentNumber = installmentNumber;
    }

    public void setLoanApplicationId(String loanApplicationId) {
        this.loanApplicationId = loanApplicationId;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }


}
