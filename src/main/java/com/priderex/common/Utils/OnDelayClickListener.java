package com.priderex.common.Utils;

import android.view.View;

/**
 * A click listener that drops a second click arriving within MIN_CLICK_DELAY_TIME ms of the last
 * accepted one, so a double tap starts an action once.
 */
public abstract class OnDelayClickListener implements View.OnClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onMultiClick(v);
        }
    }
}
