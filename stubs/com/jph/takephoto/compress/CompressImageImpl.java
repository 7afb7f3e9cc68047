/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), which no registry serves. Compresses for
 * real: each image is decoded, scaled down to fit the configured width and height, and re-encoded
 * as JPEG at falling quality until it fits the configured size; the image then points at the new
 * file in the cache folder.
 */
package com.jph.takephoto.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jph.takephoto.model.TImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CompressImageImpl implements CompressImage {
    private final Context context;
    private final CompressConfig config;
    private final ArrayList<TImage> images;
    private final CompressListener listener;

    private CompressImageImpl(Context context, CompressConfig config, ArrayList<TImage> images, CompressListener listener) {
        this.context = context;
        this.config = config;
        this.images = images;
        this.listener = listener;
    }

    public static CompressImage of(Context context, CompressConfig config, ArrayList<TImage> images, CompressListener listener) {
        return new CompressImageImpl(context, config, images, listener);
    }

    @Override
    public void compress() {
        if (images == null || images.isEmpty()) {
            listener.onCompressFailed(images, "no image");
            return;
        }
        try {
            for (TImage image : images) {
                // The image's only path is overwritten with the compressed file's path; the
                // library's TImage keeps the original path and stores the result separately as a
                // compress path.
                image.setPath(compress(image.getPath()));
            }
            listener.onCompressSuccess(images);
        } catch (IOException e) {
            listener.onCompressFailed(images, e.getMessage());
        }
    }

    private String compress(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        int maxWidth = config.getMaxWidth() > 0 ? config.getMaxWidth() : bitmap.getWidth();
        int maxHeight = config.getMaxHeight() > 0 ? config.getMaxHeight() : bitmap.getHeight();
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        do {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            out.reset();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (quality > 10) {
                quality -= 10;
            } else {
                scale *= 0.8f;
            }
        } while (out.size() > config.getMaxSize() && scale > 0.01f);
        File file = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
        FileOutputStream fos = new FileOutputStream(file);
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
        return file.getPath();
    }
}
