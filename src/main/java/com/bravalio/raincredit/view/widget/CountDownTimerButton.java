package com.bravalio.raincredit.view.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down on a button: while counting it is disabled and shows the text with the seconds
 * left; at the end it shows the text alone and is enabled again.
 */
public class CountDownTimerButton extends CountDownTimer {

    private final Button button;
    private final String text;

    public CountDownTimerButton(Context context, Button button, String text, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.text = text;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The button is disabled on each tick, so it stays disabled for as long as the countdown
        // runs.
        button.setEnabled(false);
        // Rounds up, so the label never shows 0s while time is left. 59001 ms shows 60s, and 1 ms
        // shows 1s.
        button.setText(text + "(" + (millisUntilFinished + 999) / 1000 + "s)");
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
    }
}
