/*
 * A RelativeLayout top bar whose only behaviour is to pass clicks on its left area to a
 * LeftClickListener.
 */
package com.bravalio.raincredit.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.bravalio.raincredit.R;

/**
 * The screens' top bar: its left area (mod_top_bar_left) calls the listener that is set.
 */
public class TopBarCommon extends RelativeLayout {

    public interface LeftClickListener {
        void onLeftClick();
    }

    public TopBarCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLeftModListener(final LeftClickListener listener) {
        // The child view is looked up at call time, so call this after the bar's children are
        // inflated. The listener is called without a check, so it must not be null.
        findViewById(R.id.mod_top_bar_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeftClick();
            }
        });
    }
}
