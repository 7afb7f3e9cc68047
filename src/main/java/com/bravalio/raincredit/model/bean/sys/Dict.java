/*
 * Serializable holder for a code, its description and a type string. It declares no
 * serialVersionUID, so Java computes a default one from the class shape, and changing its fields
 * breaks reading earlier serialized copies.
 */
package com.bravalio.raincredit.model.bean.sys;

import java.io.Serializable;

public class Dict implements Serializable {
    private String dictCode;
    private String dictDesc;
    private String type;

    public Dict() {
    }

    public String getDictCode() {
        return dictCode;
    }

    public String getDictDesc() {
        return dictDesc;
    }

    public String getType() {
        return type;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public void setDictDesc(String dictDesc) {
        this.dictDesc = dictDesc;
    }

    public void setType(String type) {
        this.type = type;
    }
}
