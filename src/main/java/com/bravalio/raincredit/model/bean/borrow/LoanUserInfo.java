/*
 * Read-only serializable holder of a borrower's name, national ID number and phone; nothing in the
 * class assigns the fields, so each getter returns null until they are filled from outside.
 */
package com.bravalio.raincredit.model.bean.borrow;

import java.io.Serializable;

/**
 * The borrower's details shown before the loan documents.
 */
public class LoanUserInfo implements Serializable {
    private String name;
    private String nationalId;
    private String phone;

    public String getName() {
        return name;
    }

    public String getNationalId() {
        return nationalId;
    }

    public String getPhone() {
        return phone;
    }
}
