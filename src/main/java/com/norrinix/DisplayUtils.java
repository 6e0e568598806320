/*
 * Converts between pixels and dp using the context's display density, and reports the screen size
 * in dp rather than in pixels.
 */
package com.norrinix;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Pixel and dp conversions and the screen's size in dp.
 */
public class DisplayUtils {
    public static int pxToDp(Context context, int px) {
        // Rounds to the nearest whole dp: 300 px at density 2.75 gives 109.09, so 109.
        return Math.round(px / metrics(context).density);
    }

    public static int dipToPx(Context context, float dip) {
        return Math.round(dip * metrics(context).density);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics m = metrics(context);
        // 1080 px wide at density 2.75 gives 392.7, rounded to 393 dp.
        return Math.round(m.widthPixels / m.density);
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics m = metrics(context);
        return Math.round(m.heightPixels / m.density);
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
