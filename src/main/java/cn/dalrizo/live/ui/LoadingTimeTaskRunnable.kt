/*
 * Decides what to do when loading stalls, based on the activity's mMicingStatus flag. While the
 * flag is set, a dialog says the host's network is poor and offers two choices: keep waiting,
 * which only closes the dialog, or end linkmic through onStopLinkmic(false). When the flag is
 * clear, it shows the live-over view, stops linkmic and stops the player if there is one.
 */
package cn.dalrizo.live.ui

import android.view.View
import com.priderex.common.ui.CommonTipsDialog

internal class LoadingTimeTaskRunnable(private val task:AudienceV3Activity.MyLoadingTimeTask):Runnable{
    override fun run() {
        // Every activity access uses !!, so the task must hold an activity when this runs.
        if (task.activity!!.mMicingStatus){
            val commonTipsDialog = CommonTipsDialog(task.activity)
            commonTipsDialog.showTips()
            commonTipsDialog.setTitle("提示")
            commonTipsDialog.setTipsContent("主播网络较差,缓冲中")
            commonTipsDialog.setLeftButtonText("继续等待")
            commonTipsDialog.setRightButtonText("关闭连麦")
            commonTipsDialog.setLeftButtonVisiable(View.VISIBLE)
            commonTipsDialog.setRightButtonVisiable(View.VISIBLE)
            commonTipsDialog.setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                override fun onRightClick() {
                    commonTipsDialog.dismiss()
                    task.activity!!.onStopLinkmic(false)
                }

                override fun onLeftClick() {
                    commonTipsDialog.dismiss()
                }
            })
        }else{
            task.activity!!.mLiveOverCtl!!.visibility = View.VISIBLE
            task.activity!!.stopLinkmic()

            if (task.activity!!.mLivePlayer!=null){
                task.activity!!.mLivePlayer!!.stopPlay()

            }
        }
    }
}
