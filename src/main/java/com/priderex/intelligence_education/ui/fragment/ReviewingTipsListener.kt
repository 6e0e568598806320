/*
 * Closes the under-review notice, which shows only its right button; both handlers dismiss the
 * dialog in the shared holder and do nothing else.
 */
package com.priderex.intelligence_education.ui.fragment

import com.priderex.common.ui.CommonTipsDialog
import kotlin.jvm.internal.Ref

class ReviewingTipsListener(val mCommonTipsDialog: Ref.ObjectRef<CommonTipsDialog>):CommonTipsDialog.TipsClickListener {
    override fun onRightClick() {
        // Dismiss is skipped when the holder is empty or the dialog is already closed.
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
