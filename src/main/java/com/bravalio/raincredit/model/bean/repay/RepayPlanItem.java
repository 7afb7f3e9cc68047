/*
 * Holds one entry of a repayment plan, as the class comment says, with every value (amounts,
 * dates, number, status) kept as a String. RepayPlan carries a list of these in plan_array, and
 * nothing here parses or checks the values.
 */
package com.bravalio.raincredit.model.bean.repay;

/**
 * RepayPlanItem
 * 还款计划的item
 */
public class RepayPlanItem {
    /**
     * Fields use snake_case and their getters and setters repeat it (getDue_date,
     * getRemaining_balance), so renaming a field also renames the accessor that callers use.
     */
    private String amount;
    private String due_date;
    private String id;
    private String installment_number;
    private String interest;
    /**
     * getPrinciple and setPrinciple keep this field's spelling as written, so callers must use
     * that spelling.
     */
    private String principle;
    private String remaining_balance;
    private String status;

    public RepayPlanItem() {
    }

    public String getAmount() {
        return amount;
    }

    public String getDue_date() {
        return due_date;
    }

    public String getId() {
        return id;
    }

    public String getInstallment_number() {
        return installment_number;
    }

    public String getInterest() {
        return interest;
    }

    public String getPrinciple() {
        return principle;
    }

    public String getRemaining_balance() {
        return remaining_balance;
    }

    public String getStatus() {
        return status;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDue_date(String due_date) {
        this.due_date = due_date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstallment_number(String installment_number) {
        this.installment_number = installment_number;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setPrinciple(String principle) {
        this.principle = principle;
    }

    public void setRemaining_balance(String remaining_balance) {
        this.remaining_balance = remaining_balance;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
