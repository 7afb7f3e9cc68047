package com.bravalio.raincredit.model.bean.borrow;

import java.io.Serializable;

/**
 * A loan created from a plan, named by its loan number.
 */
public class LoanPlan implements Serializable {
    /**
     * No setter in this class, so only reflection or deserialisation can fill it.
     */
    private String loanNumber;

    public String getLoanNumber() {
        return loanNumber;
    }
}
