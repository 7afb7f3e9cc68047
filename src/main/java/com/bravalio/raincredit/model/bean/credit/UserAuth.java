package com.bravalio.raincredit.model.bean.credit;

import java.io.Serializable;

/**
 * The page of an outside authorisation (bank statement or operator records).
 */
public class UserAuth implements Serializable {
    private String url;

    /**
     * Null until filled by deserialisation, since the class has no setter.
     */
    public String getUrl() {
        return url;
    }
}
