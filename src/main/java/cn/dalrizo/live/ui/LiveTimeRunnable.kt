/*
 * Writes the activity's liveTime, formatted by TimeUtil.stringForTime, into two places: the
 * running timer and the duration label on the live-over screen. Because it changes views, it has
 * to run on the main thread.
 */
package cn.dalrizo.live.ui

import android.widget.TextView
import cn.dalrizo.live.R
import com.priderex.common.Utils.TimeUtil

class LiveTimeRunnable(private val task:AnchorAppointmentActivity.MyLiveTimeTask) : Runnable {
    override fun run() {
        val txtLiveTime = task.activity.findViewById<TextView>(R.id.txt_live_time)
        txtLiveTime.text = TimeUtil().stringForTime(task.activity.liveTime)
        val txtOverLiveTime = task.activity.findViewById<TextView>(R.id.txt_over_live_time)
        txtOverLiveTime.text = "直播时长 ${TimeUtil().stringForTime(task.activity.liveTime)}"
    }

}
