/*
 * Handles the not-applied tips dialog. Either button closes the dialog held in the shared Ref, and
 * the right button then opens LiveApplyActivity from the fragment that the live callback belongs
 * to.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.content.Intent
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.intelligence_education.ui.activity.LiveApplyActivity
import kotlin.jvm.internal.Ref

class MineNewFragmentMyLiveNotAppliedTipsListener(private val callback: MineNewFragmentMyLiveCallback, private val mCommonTipsDialog: Ref.ObjectRef<CommonTipsDialog?>) : CommonTipsDialog.TipsClickListener {
    override fun onRightClick() {
        if (null != mCommonTipsDialog!!.element && mCommonTipsDialog!!.element!!.isShowing) {
            mCommonTipsDialog!!.element!!.dismiss()
        }

        // The dialog is dismissed first, even when it is already gone, so the apply screen opens
        // whether or not the dialog was showing.
        callback.fragment.startActivity(Intent(callback.fragment.context, LiveApplyActivity::class.java))
    }

    override fun onLeftClick() {
        if (null != mCommonTipsDialog!!.element && mCommonTipsDialog!!.element!!.isShowing) {
            mCommonTipsDialog!!.element!!.dismiss()
        }
    }
}
