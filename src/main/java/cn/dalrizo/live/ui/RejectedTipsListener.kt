/*
 * The two buttons differ here: left only dismisses, while right dismisses and then opens the
 * LIVEAPPLYACTIVITY route through ARouter.
 */
package cn.dalrizo.live.ui

import com.alibaba.android.arouter.launcher.ARouter
import com.priderex.common.constant.ARouterPathConstant
import com.priderex.common.ui.CommonTipsDialog

/**
 * The MyLiveManagerActivity notice "application rejected: "确定" closes it and opens the apply screen again"; cancel only closes it.
 */
class RejectedTipsListener(private val commonTipsDialog: CommonTipsDialog) : CommonTipsDialog.TipsClickListener {
    override fun onLeftClick() {
        commonTipsDialog.dismiss()
    }

    override fun onRightClick() {
        // The dialog is dismissed before navigating, so it is already gone when the new screen
        // opens.
        commonTipsDialog.dismiss()
        ARouter.getInstance().build(ARouterPathConstant.LIVEAPPLYACTIVITY).navigation()
    }
}
