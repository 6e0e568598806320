/*
 * Shows a prompt when the link-mic viewer's stream is buffering, offering to keep waiting or end
 * the link. Waiting only dismisses the dialog. Ending stops the remote player, clears mix
 * transcoding on the pusher, resets the link-mic flags, notifies onLinkMic, hides the audience
 * view and stretches the local video view back to full screen.
 */
package cn.dalrizo.live.ui

import android.view.View
import android.widget.RelativeLayout
import cn.dalrizo.live.R
import com.priderex.common.Utils.ScreenHelper
import com.priderex.common.ui.CommonTipsDialog
import com.tencent.rtmp.ui.TXCloudVideoView

internal class LoadingTimeRunnable(private val task: AnchorV3Activity.MyLoadingTimeTask) : Runnable {

    override fun run() {
        // The `run` block builds and returns the configured dialog, so the listener below can
        // refer to it by name.
        val commonTipsDialog = run {
            val commonTipsDialog1 = CommonTipsDialog(task.activity)
            commonTipsDialog1.showTips()
            commonTipsDialog1.setTitle("提示")
            commonTipsDialog1.setTipsContent("连麦观众网络较差,缓冲中")
            commonTipsDialog1.setLeftButtonText("继续等待")
            commonTipsDialog1.setRightButtonText("关闭连麦")
            commonTipsDialog1.setLeftButtonVisiable(View.VISIBLE)
            commonTipsDialog1.setRightButtonVisiable(View.VISIBLE)
            commonTipsDialog1
        }
        commonTipsDialog.setOnClickListener(object : CommonTipsDialog.TipsClickListener {
            override fun onLeftClick() {
                commonTipsDialog.dismiss()
            }

            override fun onRightClick() {
                commonTipsDialog.dismiss()
                task.activity.mV2TXLivePlayer!!.stopPlay()
                task.activity.mV2TXLivePusher!!.setMixTranscodingConfig(null)
                // The status is reset from the room config, for example 1 when linkMic is enabled
                // and 0 otherwise, then passed to onLinkMic with empty strings.
                task.activity.linkmicStatus = if (task.activity.mLiveRoomConfig!!.linkMic) 1 else 0
                task.activity.isMicing = false
                task.activity.onLinkMic(task.activity.linkmicStatus!!, "", "")
                val rl_show_audience: RelativeLayout? = task.activity.findViewById(R.id.rl_show_audience)
                rl_show_audience!!.setVisibility(View.GONE)
                // With the audience window hidden, the video view gets the real screen width and
                // height again.
                val layoutParams = RelativeLayout.LayoutParams(ScreenHelper.getScreenRealWidth(task.activity), ScreenHelper.getScreenRealHeight(task.activity))
                val video_view: TXCloudVideoView = task.activity.findViewById(R.id.video_view)
                video_view.setLayoutParams(layoutParams)
            }

        })
    }

}
