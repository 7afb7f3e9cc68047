package com.bravalio.raincredit.model.bean.borrow;

import java.io.Serializable;

/**
 * The outcome of signing a contract ("success" when signed).
 */
public class SignResult implements Serializable {
    private String status;

    /**
     * May be null, so compare it as "success".equals(status) rather than the other way round.
     */
    public String getStatus() {
        return status;
    }
}
