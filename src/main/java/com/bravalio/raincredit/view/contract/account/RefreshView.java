package com.bravalio.raincredit.view.contract.account;

/**
 * Single-method contract: implementing views expose refresh for callers to invoke.
 */
public interface RefreshView {

    void refresh();

}
