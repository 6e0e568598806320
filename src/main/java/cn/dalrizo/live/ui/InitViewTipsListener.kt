/*
 * Handles clicks on a tips dialog shown by AnchorV3Activity: the right button only closes it,
 * while the left one closes it and stops the push with stopPush(false, true).
 */
package cn.dalrizo.live.ui

import com.priderex.common.ui.CommonTipsDialog

/**
 * initView中提示弹窗的点击回调
 */
class InitViewTipsListener(
        private val activity:AnchorV3Activity,
        private val commonTipsDialog: CommonTipsDialog):CommonTipsDialog.TipsClickListener{
    override fun onRightClick() {
        commonTipsDialog.dismiss()
    }

    override fun onLeftClick() {
        commonTipsDialog.dismiss()
        //结束推流
        activity.stopPush(false, true)
    }
}
