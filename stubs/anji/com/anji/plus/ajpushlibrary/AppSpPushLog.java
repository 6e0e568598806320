// Stand-in for the AppSp push library (com.anji.plus.ajpushlibrary.AppSpPushLog): its debug log.
package com.anji.plus.ajpushlibrary;

import android.util.Log;

public class AppSpPushLog {
    private static final String TAG = "AppSpPush";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
