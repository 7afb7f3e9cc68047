/*
 * Zooms the shown image with a two-finger pinch. Every touch event goes to a ScaleGestureDetector,
 * whose listener scales a copy of the current image matrix around the pinch focus. The running
 * zoom is kept in a field that getScale reads.
 */
package com.bravalio.raincredit.view.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with a pinch, between its fitted size and four times that.
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The wanted zoom is clamped first, and the matrix is then scaled by target over
                // current, so the zoom stays in range. For example, at 3.5 a pinch factor of 1.5
                // asks for 5.25, is held to 4 and applies 4 / 3.5, about 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = target / scale;
                scale = target;
                Matrix matrix = new Matrix(getImageMatrix());
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public float getScale() {
        return scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true to claim the whole gesture, so the detector keeps getting the moves;
        // the ImageView's own touch handling never runs.
        scaleDetector.onTouchEvent(event);
        return true;
    }
}
