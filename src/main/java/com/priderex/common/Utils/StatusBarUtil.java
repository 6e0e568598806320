/*
 * Sets a window's status bar colour and icon shade in one call. The translucent flag is cleared
 * and system-bar backgrounds are enabled first, because setStatusBarColor has no effect otherwise.
 */
package com.priderex.common.Utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar and picks dark or light status-bar text.
 */
public class StatusBarUtil {

    public static void setStatusBarMode(Activity activity, boolean textDark, int colorId) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int color;
        try {
            color = activity.getResources().getColor(colorId, activity.getTheme());
        } catch (RuntimeException notAResource) {
            color = colorId;
        }
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (textDark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
