/*
 * Asks the anchor to confirm ending the broadcast in a two-button dialog. The left button
 * dismisses it and calls stopPush(false, true), unlike the error dialogs that pass true first; the
 * right button only dismisses. The click is reported to Sensors analytics right after the dialog
 * is set up, before any button is pressed.
 */
package cn.dalrizo.live.ui

import android.view.View

import com.priderex.common.ui.CommonTipsDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class EndLiveClickListener(private val activity: AnchorAppointmentActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val dialog = CommonTipsDialog(activity)
        dialog.showTips()
        dialog.setTitle("提示")
        dialog.setLeftButtonVisiable(View.VISIBLE)
        dialog.setRightButtonVisiable(View.VISIBLE)
        dialog.setLeftButtonText("结束直播")
        dialog.setRightButtonText("取消")
        dialog.setTipsContent("观众正在赶来的路上,确定结束直播？")
        dialog.setOnClickListener(object : CommonTipsDialog.TipsClickListener {
            override fun onRightClick() {
                dialog.dismiss()
            }

            override fun onLeftClick() {
                dialog.dismiss()
                activity.stopPush(false, true)
            }
        })
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
