/*
 * Reacts to the result of an IM call made for CreateGroupRoomError. Success is ignored. On error
 * it shows a tips dialog with only the left button visible. Any click closes the dialog and stops
 * pushing through stopPush(true, true) on the activity reached via outer.outer.
 */
package cn.dalrizo.live.ui

import android.view.View

import cn.dalrizo.live.service.V2IMMessageMgr

import com.priderex.common.ui.CommonTipsDialog

class GroupRoomErrorCallback(private val outer:CreateGroupRoomError) : V2IMMessageMgr.Callback {
    override fun onSuccess(vararg args: Any?) {
    }

    override fun onError(code: Int, errInfo: String?) {
        val commonTipsDialog = CommonTipsDialog(outer.outer.activity)
        // The dialog is shown before its title, text and buttons are set.
        commonTipsDialog.showTips()
        commonTipsDialog.setTitle("提示")
        commonTipsDialog.setTipsContent("程序异常出错,请退出直播间重新开播")
        commonTipsDialog.setLeftButtonText("确定")
        commonTipsDialog.setLeftButtonVisiable(View.VISIBLE)
        commonTipsDialog.setRightButtonVisiable(View.GONE)
        commonTipsDialog.setOnClickListener(object : CommonTipsDialog.TipsClickListener {
            // The right button is hidden, but this handler still matches the left one, so every
            // path ends the push.
            override fun onRightClick() {
                commonTipsDialog.dismiss()
                outer.outer.activity.stopPush(true, true)
            }

            override fun onLeftClick() {
                commonTipsDialog.dismiss()
                outer.outer.activity.stopPush(true, true)
            }
        })
    }

}
