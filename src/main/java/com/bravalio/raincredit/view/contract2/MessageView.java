package com.bravalio.raincredit.view.contract2;

/**
 * Smallest contract: the view only needs to show an image from its address.
 */
public interface MessageView {

    void showImage(String url);

}
