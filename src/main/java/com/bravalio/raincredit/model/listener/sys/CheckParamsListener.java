/*
 * Result of a parameter check, either pass or no pass, with no data.
 */
package com.bravalio.raincredit.model.listener.sys;

public interface CheckParamsListener {
    void pass();
    void noPass();
}
