package com.priderex.common.Utils;

/**
 * The guard the screens ask before acting on a tap: isFastClick() is true when the tap may act,
 * that is when at least MIN_CLICK_DELAY_TIME ms passed since the last tap it let through, so a
 * double tap acts once.
 */
public class ButtonClickUtil {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
