package cn.dalrizo.live.ui

import com.priderex.common.ui.CommonTipsDialog

/**
 * The "live room under review" notice of MyLiveManagerActivity: its only button closes it.
 */
class ReviewTipsListener(private val commonTipsDialog: CommonTipsDialog) : CommonTipsDialog.TipsClickListener {
    /**
     * Both button callbacks dismiss the same dialog, so the dialog may use either button without
     * changing this listener.
     */
    override fun onLeftClick() {
        commonTipsDialog.dismiss()
    }

    override fun onRightClick() {
        commonTipsDialog.dismiss()
    }
}
