/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), which no registry serves: a compression
 * of picked images and the listener told of its outcome.
 */
package com.jph.takephoto.compress;

import com.jph.takephoto.model.TImage;

import java.util.ArrayList;

public interface CompressImage {
    void compress();

    interface CompressListener {
        void onCompressSuccess(ArrayList<TImage> images);

        void onCompressFailed(ArrayList<TImage> images, String msg);
    }
}
