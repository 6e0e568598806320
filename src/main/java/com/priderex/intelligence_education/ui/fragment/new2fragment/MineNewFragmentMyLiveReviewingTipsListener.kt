/*
 * While an application is under review, the tips dialog offers no action: both buttons close it.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import com.priderex.common.ui.CommonTipsDialog
import kotlin.jvm.internal.Ref

class MineNewFragmentMyLiveReviewingTipsListener(private val mCommonTipsDialog: Ref.ObjectRef<CommonTipsDialog?>) : CommonTipsDialog.TipsClickListener {
    override fun onRightClick() {
        // The holder is read when the button is tapped, and dismiss runs only for a dialog that is
        // present and showing.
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
