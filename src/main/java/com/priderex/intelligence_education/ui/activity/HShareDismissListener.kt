/*
 * Click listener that dismisses the given dialog only when it is non-null and showing, then
 * reports the click to the Sensors analytics auto-tracker.
 */
package com.priderex.intelligence_education.ui.activity

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class HShareDismissListener(val alertDialog: Dialog?) : View.OnClickListener {
    override fun onClick(v: View) {
        if (alertDialog != null && alertDialog!!.isShowing) {
            alertDialog!!.dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
