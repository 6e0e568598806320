/*
 * Paired with the one CommonTipsDialog given at construction and acts on that dialog alone. The
 * listener keeps it referenced for as long as the listener itself is referenced.
 */
package cn.dalrizo.live.ui

import com.priderex.common.ui.CommonTipsDialog

/**
 * 提示框点击任一按钮后关闭
 * @param commonTipsDialog
 * @constructor 创建 LinkmicUnsupportedTipsListener
 */
class LinkmicUnsupportedTipsListener(val commonTipsDialog: CommonTipsDialog) : CommonTipsDialog.TipsClickListener {
    /**
     * Either button only dismisses the tips dialog; no other action is taken.
     */
    override fun onRightClick() {
        commonTipsDialog.dismiss()
    }

    override fun onLeftClick() {
        commonTipsDialog.dismiss()
    }
}
