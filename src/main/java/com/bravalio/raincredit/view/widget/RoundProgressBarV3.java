/*
 * Draws a full grey ring, then a coloured arc that runs clockwise from the top for progress out of
 * max.
 */
package com.bravalio.raincredit.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that draws its progress against its maximum as an arc over a grey track.
 */
public class RoundProgressBarV3 extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public RoundProgressBarV3(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * setProgress clamps against the max that holds at its own call time, so set the max first.
     */
    public synchronized void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke width is a fifteenth of the view width; for example, a 150 px view gives a 10
        // px stroke.
        float stroke = getWidth() / 15f;
        paint.setStrokeWidth(stroke);
        // The oval is inset by the stroke on every side so the stroke stays inside the view.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#2D8CF0"));
        // The arc starts at -90, the top. For example, progress 25 of 100 sweeps 90 degrees. A max
        // of 0 or less draws no arc instead of dividing by zero.
        canvas.drawArc(oval, -90, max > 0 ? 360f * progress / max : 0, false, paint);
    }
}
