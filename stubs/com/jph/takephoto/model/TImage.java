/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), which no registry serves: one picked
 * image, by its file path (the compressed file once it has been compressed).
 */
package com.jph.takephoto.model;

public class TImage {
    private String path;

    public TImage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
