/*
 * Closes the banned-room notice built by MyLiveCallback, where both buttons only dismiss the
 * dialog kept in the shared holder.
 */
package com.priderex.intelligence_education.ui.fragment

import com.priderex.common.ui.CommonTipsDialog
import kotlin.jvm.internal.Ref

class BannedTipsListener(val mCommonTipsDialog: Ref.ObjectRef<CommonTipsDialog>):CommonTipsDialog.TipsClickListener {
    override fun onRightClick() {
        // MyLiveCallback fills the holder before it attaches this listener, and the isShowing
        // check stops a repeated tap from dismissing twice.
        if (mCommonTipsDialog.element != null && mCommonTipsDialog.element!!.isShowing) {
            mCommonTipsDialog.element!!.dismiss()
        }
    }

    override fun onLeftClick() {
        if (mCommonTipsDialog.element != null && mCommonTipsDialog.element!!.isShowing) {
            mCommonTipsDialog.element!!.dismiss()
        }
    }
}
