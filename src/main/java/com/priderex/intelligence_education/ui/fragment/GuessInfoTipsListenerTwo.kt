/*
 * Makes both buttons of a tips dialog dismiss it when it is showing. Because the dialog is taken
 * from the ref on each click, the ref may be filled after construction.
 */
package com.priderex.intelligence_education.ui.fragment

import com.priderex.common.ui.CommonTipsDialog

import kotlin.jvm.internal.Ref

/**
 * 猜测提示内容
 */
class GuessInfoTipsListenerTwo(private val dialogRef: Ref.ObjectRef<CommonTipsDialog>) : CommonTipsDialog.TipsClickListener {


    override fun onLeftClick() {
        dialogRef.element?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun onRightClick() {
        dialogRef.element?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

}
