/*
 * Holds one installment's figures: amount, current, overdue and remaining totals as doubles, plus
 * a due date kept as a String. Each setter stores its argument with no checks, so negative or
 * mutually inconsistent totals pass through unchanged.
 */
package com.bravalio.raincredit.model.bean.repay;

public class Installments {
    private double amount;
    private double currentTotal;
    /**
     * Stored as raw text; nothing in this class parses it or checks its format.
     */
    private String originalDueDate;
    private double overdueTotal;
    private double remainingTotal;

    public Installments() {
    }

    public double getAmount() {
        return amount;
    }

    public double getCurrentTotal() {
        return currentTotal;
    }

    public String getOriginalDueDate() {
        return originalDueDate;
    }

    public double getOverdueTotal() {
        return overdueTotal;
    }

    public double getRemainingTotal() {
        return remainingTotal;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCurrentTotal(double currentTotal) {
        this.currentTotal = currentTotal;
    }

    public void setOriginalDueDate(String originalDueDate) {
        this.originalDueDate = originalDueDate;
    }

    public void setOverdueTotal(double overdueTotal) {
        this.overdueTotal = overdueTotal;
    }

    public void setRemainingTotal(double remainingTotal) {
        this.remainingTotal = remainingTotal;
    }
}
