/*
 * Logs each change of the time picker wheels under the pvTime tag and ignores the date.
 */
package com.priderex.intelligence_education.ui.activity

import android.util.Log
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import java.util.Date

internal object TimeChangeLogger : OnTimeSelectChangeListener {
    override fun onTimeSelectChanged(it: Date?) {
        Log.i("pvTime", "onTimeSelectChanged")
    }

}
