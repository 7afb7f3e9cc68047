/*
 * Fills the lower part of the view under one sine period of wave, with the wave's mean line at
 * progress percent of the height. setProgress clamps the value and redraws.
 */
package com.bravalio.raincredit.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A wave filled up to its progress out of 100 (the credit score).
 */
public class DynamicWaveV2 extends View {

    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int progress;

    public DynamicWaveV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#802D8CF0"));
    }

    public void setProgress(int progress) {
        // The value is clamped to 0..100, so for example 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, MAX));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // For example, with height 300 and progress 40 the level is 300 - 12000/100 = 180, so the
        // wave sits 120 px above the bottom.
        float level = height - height * progress / (float) MAX;
        path.reset();
        path.moveTo(0, level);
        for (int x = 0; x <= width; x += 4) {
            // The amplitude is height/30, which is 10 px at a height of 300. Math.max guards
            // against a zero width.
            path.lineTo(x, level + (float) Math.sin(2 * Math.PI * x / Math.max(1, width)) * height / 30f);
        }
        // The path closes down the right edge and back along the bottom, so the area below the
        // wave is filled.
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
