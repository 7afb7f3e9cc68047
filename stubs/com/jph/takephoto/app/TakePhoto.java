/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), which no registry serves. The camera and
 * the gallery are devices: this sends their intents (capture into the Uri given; pick an image),
 * then turns the result that comes back into the activity's takeSuccess with the image's path
 * (compressed first when compression is on), takeFail or takeCancel.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.compress.CompressImage;
import com.jph.takephoto.compress.CompressImageImpl;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TakePhoto {
    static final int REQUEST_CAPTURE = 1001;
    static final int REQUEST_GALLERY = 1002;

    private final TakePhotoActivity activity;
    private CompressConfig compressConfig;
    private Uri captureUri;

    TakePhoto(TakePhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * showProgress is ignored: no dialog shows while compressing, where TakePhoto shows a progress
     * dialog.
     */
    public void onEnableCompress(CompressConfig config, boolean showProgress) {
        compressConfig = config;
    }

    public void onPickFromCapture(Uri outPutUri) {
        captureUri = outPutUri;
        File dir = new File(outPutUri.getPath()).getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        activity.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /** Returns false for a request that is not a capture or a gallery pick. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            activity.takeCancel();
            return true;
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            images.add(new TImage(requestCode == REQUEST_CAPTURE ? captureUri.getPath() : copyPicked(data)));
        } catch (IOException | RuntimeException e) {
            activity.takeFail(new TResult(images), e.getMessage());
            return true;
        }
        final TResult result = new TResult(images);
        if (compressConfig == null) {
            activity.takeSuccess(result);
            return true;
        }
        CompressImageImpl.of(activity, compressConfig, images, new CompressImage.CompressListener() {
            @Override
            public void onCompressSuccess(ArrayList<TImage> compressed) {
                activity.takeSuccess(result);
            }

            @Override
            public void onCompressFailed(ArrayList<TImage> failed, String msg) {
                activity.takeFail(result, msg);
            }
        }).compress();
        return true;
    }

    /** Copies the picked image into the cache folder, since a content Uri has no file path. */
    private String copyPicked(Intent data) throws IOException {
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(activity.getCacheDir(), "pick_" + System.nanoTime() + ".jpg");
        InputStream in = activity.getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getPath();
    }
}
