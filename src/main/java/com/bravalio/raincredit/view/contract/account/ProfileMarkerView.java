package com.bravalio.raincredit.view.contract.account;

/**
 * Adds nothing to AccountBaseView, which is itself an empty interface.
 */
public interface ProfileMarkerView extends AccountBaseView {

}
