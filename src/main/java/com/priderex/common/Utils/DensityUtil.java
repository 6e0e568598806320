/*
 * Reads the application's metrics as the baseline and writes new density values only into the
 * activity's metrics. The font scale is carried over as a ratio.
 */
package com.priderex.common.Utils;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

/**
 * Scales the activity's density so that the design width (360 dp) fills the screen width; the
 * font scale the user chose is kept.
 */
public class DensityUtil {
    private static final float DESIGN_WIDTH_DP = 360f;

    public static void setCustomDensity(Activity activity, Application application) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        // E.g. density 3 with scaledDensity 3.3 gives 1.1, which is applied again to the new
        // density.
        float scaledRatio = appMetrics.scaledDensity / appMetrics.density;
        // E.g. a screen 1080 pixels wide: 1080 / 360 = 3.0, so densityDpi becomes 480.
        float targetDensity = appMetrics.widthPixels / DESIGN_WIDTH_DP;
        int targetDpi = (int) (160 * targetDensity);

        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        activityMetrics.density = targetDensity;
        activityMetrics.scaledDensity = targetDensity * scaledRatio;
        activityMetrics.densityDpi = targetDpi;
    }
}
