/*
 * Logs a cancel tap on the time picker under the pvTime tag and does nothing else.
 */
package com.priderex.intelligence_education.ui.activity

import android.util.Log
import android.view.View

internal object CancelClickLogger : View.OnClickListener {
    override fun onClick(v: View?) {
        Log.i("pvTime", "onCancelClickListener")
    }

}
