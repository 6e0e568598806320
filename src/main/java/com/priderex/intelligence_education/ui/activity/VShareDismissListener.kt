/*
 * Click listener that first closes the supplied dialog, if there is one and it is visible, then
 * records the click with Sensors analytics.
 */
package com.priderex.intelligence_education.ui.activity

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class VShareDismissListener(val alertDialog: Dialog?) : View.OnClickListener {
    override fun onClick(v: View) {
        if (alertDialog != null && alertDialog!!.isShowing) {
            alertDialog!!.dismiss()
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
