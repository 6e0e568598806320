/*
 * Button handler for the not-applied dialog. The left button only closes it, while the right one
 * closes it and then opens LiveApplyActivity from the fragment held by the callback.
 */
package com.priderex.intelligence_education.ui.fragment

import android.content.Intent
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.intelligence_education.ui.activity.LiveApplyActivity
import kotlin.jvm.internal.Ref

class NotAppliedTipsListener(val callback: MyLiveCallback, val mCommonTipsDialog: Ref.ObjectRef<CommonTipsDialog>):CommonTipsDialog.TipsClickListener {
    override fun onLeftClick() {
        if (mCommonTipsDialog.element != null && mCommonTipsDialog.element!!.isShowing) {
            mCommonTipsDialog.element!!.dismiss()
        }
    }

    override fun onRightClick() {
        if (mCommonTipsDialog.element != null && mCommonTipsDialog.element!!.isShowing) {
            mCommonTipsDialog.element!!.dismiss()
        }
        // This runs even when the dialog was already closed, so the apply screen opens on every
        // right tap.
        callback.fragment.startActivity(Intent(callback.fragment.context,LiveApplyActivity::class.java))
    }
}
