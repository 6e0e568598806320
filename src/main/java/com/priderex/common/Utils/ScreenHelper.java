/*
 * Reads display sizes from the resources' display metrics or, for the real size, from the default
 * display, and reads bar heights from the platform's own dimen resources. hasNavBarWithSize
 * combines the two to guess whether a navigation bar takes space. The other helpers change a
 * window's system UI flags or cutout mode, or read the system brightness settings. None of them
 * share any state.
 */
package com.priderex.common.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * Screen sizes (usable and real), bar heights, brightness and navigation-bar helpers.
 */
public class ScreenHelper {

    /**
     * The usable width in pixels from the display metrics, which can be smaller than
     * getScreenRealWidth when bars take space.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Width of the whole display, bars included. */
    public static int getScreenRealWidth(Context context) {
        return realSize(context).x;
    }

    /** Height of the whole display, bars included. */
    public static int getScreenRealHeight(Context context) {
        return realSize(context).y;
    }

    /**
     * getRealSize fills the point with the full display size. When no WindowManager comes back,
     * the usable metrics are used instead, so real and usable sizes are then equal.
     */
    private static Point realSize(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            display.getRealSize(point);
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            point.set(dm.widthPixels, dm.heightPixels);
        }
        return point;
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    /**
     * getIdentifier returns 0 when the platform has no dimen of that name, so a missing bar height
     * reads as 0 instead of throwing.
     */
    private static int dimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** True when the real height exceeds the usable height by a navigation bar. */
    public static boolean hasNavBarWithSize(Context context) {
        // Example: a real height of 2340, a usable height of 2160 and a status bar of 80 leave 100
        // pixels, so with a non-zero navigation_bar_height the result is true.
        return getScreenRealHeight(context) - getScreenHeight(context) - getStatusBarHeight(context) > 0
                && getNavigationBarHeight(context) > 0;
    }

    /** Hides the navigation bar in immersive-sticky mode. */
    public static void hideNavBar(Window window) {
        if (window == null) {
            return;
        }
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        // OR-ing onto the current visibility keeps flags set elsewhere, such as the light status
        // bar flag from StatusBarUtil.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | flags);
    }

    /** The system brightness, 0..255. */
    public static int getScreenBrightness(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            return 255;
        }
    }

    public static boolean isAutoBrightness(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    /** True when the window reports a display cutout; on such screens content may extend into it. */
    public static boolean hasNotchScreen(Activity activity) {
        // getRootWindowInsets is null until the decor view is attached, so a call before then
        // returns false and leaves the cutout mode alone. When a cutout is found, the window is
        // also switched to short-edges mode, so this check changes the layout.
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        boolean notch = insets != null && insets.getDisplayCutout() != null;
        if (notch) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
        return notch;
    }
}
