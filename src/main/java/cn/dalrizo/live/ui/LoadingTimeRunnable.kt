package cn.dalrizo.live.ui

import android.view.View
import android.widget.RelativeLayout
import cn.dalrizo.live.R
import com.priderex.common.Utils.ScreenHelper
import com.priderex.common.ui.CommonTipsDialog
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * Shown when the link-mic audience stream stalls; the left button keeps waiting, the right one
 * ends the link-mic session. It builds a fresh tips dialog on every run; nothing here checks whether one
 * from an earlier run is still showing.
 */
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
            // Ends the link-mic session: stops the audience stream, clears the mix config, resets
            // the status, then restores the anchor's view to full screen.
            override fun onRightClick() {
                commonTipsDialog.dismiss()
                // The `!!` here throws if the player or pusher is null by the time the dialog is
                // answered.
                task.activity.mV2TXLivePlayer!!.stopPlay()
                // Passing null clears the mix transcoding config, so the pushed stream no longer
                // carries the audience picture.
                task.activity.mV2TXLivePusher!!.setMixTranscodingConfig(null)
                // Restores linkmicStatus from the room setting: 1 if link-mic is allowed in this
                // room, otherwise 0, not its value before the session (a copy typed for AnchorV3Activity
                // read the flag from mLiveRoomConfig).
                task.activity.linkmicStatus = if (task.activity.mLiveRoomInfoV3Bean!!.linkMic) 1 else 0
                task.activity.isMicing = false
                // Reports the reset status with empty strings for the two remaining arguments.
                task.activity.onLinkMic(task.activity.linkmicStatus!!, "", "")
                val rlShowAudience = task.activity.findViewById<RelativeLayout>(R.id.rl_show_audience)
                rlShowAudience!!.visibility = View.GONE
                // Once the audience view is hidden, the anchor video is resized back to the full
                // real screen size, not the layout's current size.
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
