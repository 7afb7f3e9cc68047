/*
 * Single-method listener, called when the network should be checked.
 */
package com.bravalio.raincredit.model.listener;

public interface CheckNetworkListener {
    /**
     * 检查网络回调
     */
    void checkNetwork();
}
