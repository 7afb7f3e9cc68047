package com.bravalio.raincredit.model.bean.sys;

import java.io.Serializable;

/**
 * The newest version the server knows: its status (1 up to date, 2 optional update, 3 forced update),
 * release notes and download address.
 */
public class Version implements Serializable {
    private String statusCode;
    private String content;
    private String url;

    /**
     * A string, not a number: compare it with string literals, as AccountPresenter does with "1".
     */
    public String getStatusCode() {
        return statusCode;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
