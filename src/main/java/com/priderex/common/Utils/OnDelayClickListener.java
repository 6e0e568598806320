/*
 * Each instance keeps its own last-click time, so separate buttons don't block one another.
 * Subclasses implement onMultiClick, which onClick calls only for accepted clicks.
 */
package com.priderex.common.Utils;

import android.view.View;

/**
 * A click listener that drops a second click arriving within MIN_CLICK_DELAY_TIME ms of the last
 * accepted one, so a double tap starts an action once.
 */
public abstract class OnDelayClickListener implements View.OnClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private final int delayTime;
    /**
     * Starts at 0, so against the wall clock the first click always passes.
     */
    private long lastClickTime;

    public OnDelayClickListener() {
        this(MIN_CLICK_DELAY_TIME);
    }

    /** delayTime: the ms within which a second click is dropped (0 lets every click through). */
    public OnDelayClickListener(int delayTime) {
        this.delayTime = delayTime;
    }

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // E.g. with the default 1000 ms: clicks at 0, 600 and 1000 ms are accepted, dropped and
        // accepted. A dropped click does not move the window.
        if (now - lastClickTime >= delayTime) {
            lastClickTime = now;
            onMultiClick(v);
        }
    }
}
