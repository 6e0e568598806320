/*
 * Declared as an object, so every picker shares one stateless instance. Each cancel tap writes an
 * info log under the pvTime tag.
 */
package cn.dalrizo.live.ui

import android.util.Log
import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 时间选择器
 */
object TimePickerCancelClickListener : View.OnClickListener {
    /**
     * Reports the cancel click to the analytics helper; the picker's own cancel handling is not
     * touched.
     */
    override fun onClick(it: View?) {
        Log.i("pvTime", "onCancelClickListener")
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
}
