/*
 * Handles the result of creating an IM group. Success does nothing. On error it shows a tips
 * dialog with only the left button visible, and either button dismisses it and calls
 * stopPush(true, true) on the object reached through parent.parent.parent.
 */
package cn.dalrizo.live.ui

import android.view.View
import com.priderex.common.ui.CommonTipsDialog
import cn.dalrizo.live.service.V2IMMessageMgr

class CreateGroupCallback(private val parent: AnchorV3Activity.CreateGroupRoomError) : V2IMMessageMgr.Callback {
    override fun onSuccess(vararg args: Any?) {

    }

    override fun onError(code: Int, errInfo: String?) {
        val commonTipsDialogWx = CommonTipsDialog(parent.parent.parent)
        commonTipsDialogWx.showTips()
        commonTipsDialogWx.setTitle("提示")
        commonTipsDialogWx.setTipsContent("程序异常出错,请退出直播间重新开播")
        commonTipsDialogWx.setLeftButtonText("确定")
        commonTipsDialogWx.setLeftButtonVisiable(View.VISIBLE)
        commonTipsDialogWx.setRightButtonVisiable(View.GONE)
        commonTipsDialogWx.setOnClickListener(object : CommonTipsDialog.TipsClickListener {
            override fun onLeftClick() {
                commonTipsDialogWx.dismiss()
                parent.parent.parent.stopPush(true, true)
            }

            // The right button is hidden, but its handler matches the left one, so any right click
            // still ends the push.
            override fun onRightClick() {
                commonTipsDialogWx.dismiss()
                parent.parent.parent.stopPush(true, true)
            }
        })
    }
}
