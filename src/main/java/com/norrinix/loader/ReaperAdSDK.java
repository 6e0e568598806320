/*
 * Keeps the process-wide context and the single ReaperApi in static fields that init fills once.
 * Later calls to init return early, and the getters return null until init has run.
 */
package com.norrinix.loader;

import android.content.Context;

import com.norrinix.ReaperLog;

/**
 * The loader's entry: set up once with the application's context, then asked for ads through its
 * load manager.
 */
public class ReaperAdSDK {
    private static volatile Context sContext;
    private static volatile ReaperApi sLoadManager;

    public static synchronized void init(Context context) {
        if (sLoadManager != null) {
            return;
        }
        // Prefers the application context so the stored reference does not keep an activity alive;
        // uses the given context when getApplicationContext returns null.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ReaperLog.init();
        // Set last, so isInited turns true only after logging is set up.
        sLoadManager = new ReaperApi(sContext);
    }

    public static boolean isInited() {
        return sLoadManager != null;
    }

    public static ReaperApi getLoadManager() {
        return sLoadManager;
    }

    public static Context getContext() {
        return sContext;
    }
}
