/*
 * Common response shape holding a result code, a message and an error string, all as strings. Each
 * response class in this document extends it and adds its own data field where it has one.
 */
package com.bravalio.raincredit.net.xutils.response;

/**
 * 请求返回的json
 *
 */
public class BaseRes {

    /** 返回码  */
    private String code;

    /** 描述  */
    private String message;

    /** 错误  */
    private String errors;

    public String getCode() {
        return code;
    }

    public String getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
