/*
 * Each click builds a new two-button tips dialog. The left button only dismisses it; the right
 * button dismisses it and then asks the activity's presenter to cancel the shown task.
 */
package com.priderex.intelligence_education.ui.activity

import android.view.View
import com.priderex.common.ui.CommonTipsDialog

/**
 * Asks before giving up the task shown in BCDoTaskActivity; on confirm the task is cancelled through
 * the presenter, which answers the activity's onCancelTaskSucess or onCancelTaskFailed.
 */
class CancelTaskClickListener(private val activity: BCDoTaskActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val tipsDialog = CommonTipsDialog(activity)
        tipsDialog.showTips()
        tipsDialog.setTitle("提示")
            .setTipsContent("确定放弃任务?")
            .setLeftButtonText("取消")
            .setRightButtonText("确定")
            .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                override fun onRightClick() {
                    tipsDialog.dismiss()
                    // Both the presenter and taskRecord must already be set on the activity,
                    // because each is force-unwrapped here.
                    activity.mBooksRecPresent!!.cancleTask(activity.taskRecord!!.id, activity)
                }

                override fun onLeftClick() {
                    tipsDialog.dismiss()
                }
            })
    }
}
