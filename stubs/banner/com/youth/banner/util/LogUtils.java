// Stand-in for Banner (com.youth.banner.util.LogUtils): its error log.
package com.youth.banner.util;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "banner";

    private LogUtils() {
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
