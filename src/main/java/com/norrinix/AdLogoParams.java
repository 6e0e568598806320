/*
 * Static helpers with no state, each reading only from the context passed in.
 */
package com.norrinix;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Layout of a network's ad logo on an ad (a small mark in a corner), and the status bar's height.
 */
public class AdLogoParams {
    /**
     * The params wrap the logo in both directions and set no gravity or margin, so a FrameLayout
     * puts it at its top start unless the caller sets one.
     */
    public static FrameLayout.LayoutParams create(Context context) {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** The host app's label. */
    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // The height is looked up by name among the platform's resources, and if no id is found
        // the height is 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
