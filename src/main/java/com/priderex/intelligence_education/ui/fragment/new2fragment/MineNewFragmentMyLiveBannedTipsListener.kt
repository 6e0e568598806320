/*
 * Closes the tips dialog kept in a shared Ref holder when either button is pressed.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import com.priderex.common.ui.CommonTipsDialog
import kotlin.jvm.internal.Ref

class MineNewFragmentMyLiveBannedTipsListener(private val mCommonTipsDialog: Ref.ObjectRef<CommonTipsDialog>) : CommonTipsDialog.TipsClickListener {

    override fun onRightClick() {
        // The holder is read when the button is tapped, so the dialog can be stored after this
        // listener exists; a missing or hidden dialog is left alone.
        if (mCommonTipsDialog?.element != null && mCommonTipsDialog?.element!!.isShowing) {
            mCommonTipsDialog?.element!!.dismiss()
        }


    }

    override fun onLeftClick() {
        if (mCommonTipsDialog?.element != null && mCommonTipsDialog?.element!!.isShowing) {
            mCommonTipsDialog?.element!!.dismiss()
        }

    }



}
