/*
 * Minimal outcome listener that signals success or failure and carries no data.
 */
package com.bravalio.raincredit.model.listener;

public interface BizCommonListener {

    void bizSuccess();
    void bizFail();
}
