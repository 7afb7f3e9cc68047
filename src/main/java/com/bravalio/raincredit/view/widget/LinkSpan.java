package com.bravalio.raincredit.view.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable part of a text, drawn in its colour without underline, that calls its listener.
 */
public class LinkSpan extends ClickableSpan {

    public interface LinkClickListener {
        void onClick(View view);
    }

    private final int color;
    private final LinkClickListener listener;

    public LinkSpan(int color, LinkClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // With a null listener the span is styled but does nothing when tapped.
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The platform default draws links underlined in the link colour. Both are replaced here.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
