/*
 * Closes the CommonTipsDialog it is given from either button callback, while whoever shows the
 * dialog decides its text.
 */
package cn.dalrizo.live.ui

import com.priderex.common.ui.CommonTipsDialog

/**
 * 提示框点击任一按钮后关闭
 * @param commonTipsDialog
 */
class ObsMuteTipsListener(val commonTipsDialog: CommonTipsDialog) : CommonTipsDialog.TipsClickListener {
    /**
     * Both buttons just close the dialog, with no other effect.
     */
    override fun onRightClick() {
        commonTipsDialog.dismiss()
    }

    override fun onLeftClick() {
        commonTipsDialog.dismiss()
    }
}
