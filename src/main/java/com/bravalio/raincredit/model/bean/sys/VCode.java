package com.bravalio.raincredit.model.bean.sys;

import java.io.Serializable;

/**
 * An SMS code that the server has sent.
 */
public class VCode implements Serializable {
    private String code;

    /**
     * Null until filled by deserialisation, since the class has no setter.
     */
    public String getCode() {
        return code;
    }
}
