package com.priderex.intelligence_education.utils;

import android.util.Log;

import com.norrinix.reaper.BumpVersion;

public class DemoLog {
    /**
     * Built once at class load from BumpVersion.value().
     */
    public static final String TAG = "Reaper_X_" + BumpVersion.value() + "_Demo";
    /**
     * Public and mutable; when false every method here returns without logging.
     */
    public static boolean DEBUG_LOG = true;

    /**
     * Print a message with info level log.
     *
     * @param msg The message to be logged.
     */
    public static void i(String msg) {
        if (!DEBUG_LOG) {
            return;
        }

        Log.i(TAG, msg);
    }

    /**
     * Print a message with info level log.
     *
     * @param subTag The sub tag to be filtered.
     * @param msg    The message to be logged.
     */
    public static void i(String subTag, String msg) {
        if (!DEBUG_LOG) {
            return;
        }

        // Formats the line as "[subTag] ==> msg" under the shared TAG.
        Log.i(TAG, "[" + subTag + "] ==> " + msg);
    }

    /**
     * Print a message with error level log.
     *
     * @param msg The message to be logged.
     */
    public static void e(String msg) {
        if (!DEBUG_LOG) {
            return;
        }

        Log.e(TAG, msg);
    }

    /**
     * Print a message with error level log.
     *
     * @param subTag The sub tag to be filtered.
     * @param msg    The message to be logged.
     */
    public static void e(String subTag, String msg) {
        if (!DEBUG_LOG) {
            return;
        }

        // Same format as the info variant, at error level.
        Log.e(TAG, "[" + subTag + "] ==> " + msg);
    }
}
