/*
 * Picks the pixel size of an ad request from the container's size, falling back to the display's
 * size for each dimension separately.
 */
package com.norrinix.common;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The size (px) a splash ad is asked in: the host's container, or the screen where the host gave
 * none.
 */
public class SplashAdSize {
    public final int width;
    public final int height;

    public SplashAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static SplashAdSize getOptimalSplashAdSize(Context context, int viewWidth, int viewHeight) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A dimension of zero or less takes the screen's value: 0 by 1600 on a 1080x2340 screen
        // gives 1080x1600.
        return new SplashAdSize(viewWidth > 0 ? viewWidth : metrics.widthPixels,
                viewHeight > 0 ? viewHeight : metrics.heightPixels);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
