/*
 * Handles the two buttons of a tips dialog: the left one only dismisses it, and the right one
 * dismisses it and then opens, through ARouter, the screen registered at LIVEAPPLYACTIVITY.
 */
package cn.dalrizo.live.ui

import com.alibaba.android.arouter.launcher.ARouter
import com.priderex.common.constant.ARouterPathConstant
import com.priderex.common.ui.CommonTipsDialog

/**
 * The MyLiveManagerActivity notice "no live room applied for yet: "去申请" closes it and opens the apply screen"; cancel only closes it.
 */
class ApplyTipsListener(private val commonTipsDialog: CommonTipsDialog) : CommonTipsDialog.TipsClickListener {
    override fun onLeftClick() {
        commonTipsDialog.dismiss()
    }

    override fun onRightClick() {
        commonTipsDialog.dismiss()
        ARouter.getInstance().build(ARouterPathConstant.LIVEAPPLYACTIVITY).navigation()
    }
}
