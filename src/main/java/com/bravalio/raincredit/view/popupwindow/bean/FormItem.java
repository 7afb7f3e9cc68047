package com.bravalio.raincredit.view.popupwindow.bean;

import java.io.Serializable;

/**
 * One choice of a picker (a region, a bank, a period), by id and name.
 */
public class FormItem implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
