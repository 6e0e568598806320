/*
 * One static timestamp is shared by every caller, so a tap accepted on any button blocks taps on
 * all others for the next second. The method is synchronized, so two threads cannot both pass.
 */
package com.priderex.common.Utils;

import android.os.SystemClock;

/**
 * Guards a button against repeated taps: isFastClick() is true for a tap that comes at least
 * MIN_CLICK_DELAY_TIME after the last accepted one, false for the taps in between. A clock that went back
 * (the host restarts it for each screen test) lets the tap through.
 */
public class ButtonClickUtil {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starting one interval in the past lets the very first tap through even when elapsedRealtime
     * is 0.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now < lastClickTime || now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
