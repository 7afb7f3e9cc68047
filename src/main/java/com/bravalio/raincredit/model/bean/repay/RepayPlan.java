/*
 * Holds a repayment plan, as the class comment says: a list of RepayPlanItem entries together with
 * plan-level amount and interest figures, all set and read through plain accessors.
 */
package com.bravalio.raincredit.model.bean.repay;

import java.util.List;

/**
 * RepayPlan
 * 还款计划的bean
 */
public class RepayPlan {
    /**
     * month_amount and total_interest are Strings while total_amount is a double, so any
     * arithmetic across them needs the strings parsed first.
     */
    private String month_amount;
    /**
     * Null until setPlan_array is called; the setter stores the caller's list reference rather
     * than a copy.
     */
    private List<RepayPlanItem> plan_array;
    private double total_amount;
    private String total_interest;

    public RepayPlan() {
    }

    public String getMonth_amount() {
        return month_amount;
    }

    public List<RepayPlanItem> getPlan_array() {
        return plan_array;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public String getTotal_interest() {
        return total_interest;
    }

    public void setMonth_amount(String month_amount) {
        this.month_amount = month_amount;
    }

    public void setPlan_array(List<RepayPlanItem> plan_array) {
        this.plan_array = plan_array;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public void setTotal_interest(String total_interest) {
        this.total_interest = total_interest;
    }
}
