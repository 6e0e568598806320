/*
 * Wraps android.util.Log so debug and error messages are written under TAG only while DEBUG is
 * true.
 */
package com.priderex.common.Utils

import android.util.Log

/**
 * 公共的log
 */
class LogUtils {

    companion object {
        var TAG = "Maric乐"
        var DEBUG: Boolean = false

        fun d(str: String) {
            if (DEBUG) {
                Log.d(TAG, str)
            }
        }

        fun e(str: String) {
            if (DEBUG) {
                Log.e(TAG, str)
            }
        }
    }


}
