/*
 * getInstance returns one eagerly built instance. Its check reads only its arguments, so the only
 * shared state is the static show-type string.
 */
package com.norrinix.loader;

import android.app.Activity;

import com.norrinix.ReaperLog;
import com.norrinix.loader.policy.SplashPolicy;

/**
 * Watches the splash being shown: a splash that arrives when its activity is gone or its
 * container was let go is logged as invalid. REAPER_SPLASH_SHOW_TYPE carries the show type of the
 * splash being made.
 */
public class ReaperSplashManager {
    public static final String TAG = "ReaperSplashManager";
    /**
     * A mutable static that starts as an empty string; a value written here is seen by every
     * reader.
     */
    public static String REAPER_SPLASH_SHOW_TYPE = "";
    private static final ReaperSplashManager INSTANCE = new ReaperSplashManager();

    public static ReaperSplashManager getInstance() {
        return INSTANCE;
    }

    public boolean checkSplashViewValid(Activity activity, SplashPolicy policy, String adPosId, Object adInfo) {
        // Order matters: policy is tested for null before getAdContainer is called, so a null
        // policy gives false instead of an exception.
        boolean valid = activity != null && !activity.isFinishing()
                && policy != null && policy.getAdContainer() != null;
        if (!valid) {
            // adInfo goes through string conversion, so a null ad is logged as "null".
            ReaperLog.logErrorWithTag(TAG, "checkSplashViewValid. invalid splash, posId: " + adPosId
                    + ", ad: " + adInfo);
        }
        return valid;
    }
}
