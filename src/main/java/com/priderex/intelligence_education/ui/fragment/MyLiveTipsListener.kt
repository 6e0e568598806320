/*
 * Handles clicks for a tips dialog: either button dismisses it if it is showing. The ref is read
 * at click time, so the dialog can be assigned after this listener exists.
 */
package com.priderex.intelligence_education.ui.fragment

import com.priderex.common.ui.CommonTipsDialog

import kotlin.jvm.internal.Ref

/**
 * 我的直播
 */
class MyLiveTipsListener(private val dialogRef: Ref.ObjectRef<CommonTipsDialog>) : CommonTipsDialog.TipsClickListener {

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
