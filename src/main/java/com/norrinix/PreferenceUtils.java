/*
 * Reads and writes ints in one private preferences file. putInt saves with apply, so the value is
 * visible in memory at once and is written to disk later.
 */
package com.norrinix;

import android.content.Context;

/**
 * The loader's own preferences file.
 */
public class PreferenceUtils {
    public static final String PREFS_NAME = "reaper_ad_prefs";

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }
}
