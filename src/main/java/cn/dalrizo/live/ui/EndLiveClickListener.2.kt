/*
 * Handles a tap on the end-live control by building a two-button confirmation dialog over the
 * anchor activity. Button clicks go to EndLiveTipsListener, which gets both this listener and the
 * dialog.
 */
package cn.dalrizo.live.ui

import android.view.View
import com.priderex.common.ui.CommonTipsDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

internal class EndLiveClickListener(private val activity: AnchorV3Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        val tipsDialog = CommonTipsDialog(activity)
        tipsDialog.showTips()
        tipsDialog.setTitle("提示")
        tipsDialog.setLeftButtonVisiable(View.VISIBLE)
        tipsDialog.setRightButtonVisiable(View.VISIBLE)
        // The left button ends the broadcast and the right button cancels.
        tipsDialog.setLeftButtonText("结束直播")
        tipsDialog.setRightButtonText("取消")
        tipsDialog.setTipsContent("观众正在赶来的路上,确定结束直播？")
        tipsDialog.setOnClickListener(
                EndLiveTipsListener(this, tipsDialog)
        )
        // Reports the click to the Sensors Data analytics SDK once the dialog is set up.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)

    }
}
