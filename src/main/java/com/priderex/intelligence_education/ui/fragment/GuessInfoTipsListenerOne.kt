/*
 * Handles clicks for a tips dialog where both buttons only dismiss it if it is showing. The dialog
 * is read from the ref at click time, so it can be stored after this listener is built.
 */
package com.priderex.intelligence_education.ui.fragment

import com.priderex.common.ui.CommonTipsDialog

import kotlin.jvm.internal.Ref

/**
 * 提示
 */
class GuessInfoTipsListenerOne(private val dialogRef: Ref.ObjectRef<CommonTipsDialog>) : CommonTipsDialog.TipsClickListener {

    override fun onRightClick() {
        dialogRef.element?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun onLeftClick() {
        dialogRef.element?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

}
