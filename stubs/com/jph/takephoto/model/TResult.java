/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), which no registry serves: the images
 * that one capture or gallery pick gave.
 */
package com.jph.takephoto.model;

import java.util.ArrayList;

public class TResult {
    private final ArrayList<TImage> images;

    public TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
