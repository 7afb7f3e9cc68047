package com.bravalio.raincredit.model.bean.borrow;

import java.io.Serializable;

/**
 * One document of a loan: its type and name.
 */
public class PageInfo implements Serializable {
    /**
     * Read-only here; both fields stay null unless filled by deserialisation or reflection.
     */
    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
