package com.bravalio.raincredit.net.xutils.request.sys;

import com.bravalio.raincredit.net.xutils.request.XydBaseParams;
import com.bravalio.raincredit.net.xutils.request.XydParamsBuilder;

import org.xutils.http.annotation.HttpRequest;

/**
 * Asks for the entries of one dictionary, named by its type.
 */
@HttpRequest(
        builder = XydParamsBuilder.class,
        host = "a",
        path = "/sys/dict/1"
)
public class DictParams extends XydBaseParams {
    /**
     * Stays null unless setDictType is called; the type picks which dictionary comes back.
     */
    private String dictType;

    public void setDictType(String dictType) {
        this.dictType = dictType;
    }
}
