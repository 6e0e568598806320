/*
 * A process-wide singleton holding the latest status string. It keeps the application context when
 * there is one, so the stored context does not hold on to an activity.
 */
package com.norrinix;

import android.content.Context;

/**
 * Keeps the status line of the ad app download in progress (shown by the download notification).
 */
public class AdHelper {
    private static AdHelper sInstance;
    public final Context context;
    public String status;

    private AdHelper(Context context) {
        this.context = context;
    }

    public static synchronized AdHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AdHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return sInstance;
    }

    /**
     * A later call replaces the earlier status, and no history is kept.
     */
    public synchronized void updateStatus(String status) {
        this.status = status;
        ReaperLog.logDebugWithTag("AdHelper", "updateStatus: " + status);
    }
}
