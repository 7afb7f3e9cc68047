package com.bravalio.raincredit.view.contract2;

/**
 * Smallest contract: the view only needs to show a text message.
 */
public interface MessageView {

    void showMessage(String msg);

}
