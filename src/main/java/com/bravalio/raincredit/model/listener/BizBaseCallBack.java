/*
 * Shared error callbacks, one for local network failure and one for a server error message.
 */
package com.bravalio.raincredit.model.listener;

public interface BizBaseCallBack {
    /**
     * 网络连接失败
     */
    void showLocError();

    /**
     * 请求数据发生错误时调用
     */
    void showServerError(String errorMsg);
}
