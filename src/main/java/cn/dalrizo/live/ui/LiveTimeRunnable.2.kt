/*
 * Writes the activity's liveTime, formatted by TimeUtil.stringForTime, into both the running timer
 * text and the prefixed duration text on the over screen. It sets view text, so it has to run on
 * the main thread.
 */
package cn.dalrizo.live.ui

import android.widget.TextView
import cn.dalrizo.live.R
import com.priderex.common.Utils.TimeUtil

internal class LiveTimeRunnable(private val task: AnchorV3Activity.MyLiveTimeTask) : Runnable {

    override fun run() {
        val txt_live_time: TextView = task.activity.findViewById(R.id.txt_live_time)
        txt_live_time.text = TimeUtil().stringForTime(task.activity.liveTime)

        val txt_over_live_time: TextView = task.activity.findViewById(R.id.txt_over_live_time)
        txt_over_live_time.text = "直播时长 " + TimeUtil().stringForTime(task.activity.liveTime)

    }

}
