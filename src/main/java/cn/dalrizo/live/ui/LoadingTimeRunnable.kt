/*
 * Shows a two-button tips dialog when MyLoadingTimeTask posts it. The left button only closes the
 * dialog and keeps waiting. The right button ends the link-mic session and brings the anchor's
 * view back to full screen.
 */
package cn.dalrizo.live.ui

import android.view.View
import android.widget.RelativeLayout
import cn.dalrizo.live.R
import com.priderex.common.Utils.ScreenHelper
import com.priderex.common.ui.CommonTipsDialog
import com.tencent.rtmp.ui.TXCloudVideoView

class LoadingTimeRunnable(private val task:AnchorAppointmentActivity.MyLoadingTimeTask) : Runnable {

    override fun run() {
        val commonTipsDialog = CommonTipsDialog(task.activity)
        commonTipsDialog.showTips()
        commonTipsDialog.setTitle("提示")
        commonTipsDialog.setTipsContent("连麦观众网络较差,缓冲中")
        commonTipsDialog.setLeftButtonText("继续等待")
        commonTipsDialog.setRightButtonText("关闭连麦")
        commonTipsDialog.setLeftButtonVisiable(View.VISIBLE)
        commonTipsDialog.setRightButtonVisiable(View.VISIBLE)
        commonTipsDialog.setOnClickListener(object : CommonTipsDialog.TipsClickListener {
            override fun onRightClick() {
                commonTipsDialog.dismiss()
                // Playback of the linked viewer stops and mixing is cleared; both mV2TXLivePlayer
                // and mV2TXLivePusher must be non-null.
                task.activity.mV2TXLivePlayer!!.stopPlay()
                task.activity.mV2TXLivePusher!!.setMixTranscodingConfig(null)
                // Resets the status from the room's linkMic flag (1 if set, 0 if not) and passes
                // it to onLinkMic with empty strings.
                task.activity.linkmicStatus = if (task.activity.mLiveRoomInfoV3Bean!!.linkMic) 1 else 0
                task.activity.isMicing = false
                task.activity.onLinkMic(task.activity.linkmicStatus!!, "", "")
                val rlShowAudience = task.activity.findViewById<RelativeLayout>(R.id.rl_show_audience)
                rlShowAudience!!.visibility = View.GONE
                // Uses the real screen size so video_view fills the screen again once the audience
                // window is hidden.
                val layLp = RelativeLayout.LayoutParams(
                    ScreenHelper.getScreenRealWidth(task.activity),
                    ScreenHelper.getScreenRealHeight(task.activity)
                )
                val videoView = task.activity.findViewById<TXCloudVideoView>(R.id.video_view)
                videoView!!.layoutParams=layLp
            }

            override fun onLeftClick() {
                commonTipsDialog.dismiss()
            }
        })
    }

}
