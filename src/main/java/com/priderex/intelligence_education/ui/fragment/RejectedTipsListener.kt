/*
 * Button handler for the rejected-application dialog. The right button closes it and sends the
 * user to LiveApplyActivity to apply again, and the left button only closes it.
 */
package com.priderex.intelligence_education.ui.fragment

import android.content.Intent
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.intelligence_education.ui.activity.LiveApplyActivity
import kotlin.jvm.internal.Ref

class RejectedTipsListener(val callback: MyLiveCallback, val mCommonTipsDialog: Ref.ObjectRef<CommonTipsDialog>):CommonTipsDialog.TipsClickListener {
    override fun onRightClick() {
        if (mCommonTipsDialog.element != null && mCommonTipsDialog.element!!.isShowing) {
            mCommonTipsDialog.element!!.dismiss()
        }
        // The activity is started through the fragment reached via callback, after the dismiss
        // step.
        callback.fragment.startActivity(Intent(callback.fragment.context,LiveApplyActivity::class.java))
    }

    override fun onLeftClick() {
        if (mCommonTipsDialog.element != null && mCommonTipsDialog.element!!.isShowing) {
            mCommonTipsDialog.element!!.dismiss()
        }
    }
}
