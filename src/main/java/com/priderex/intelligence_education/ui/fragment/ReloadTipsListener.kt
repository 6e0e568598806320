/*
 * Dismisses the dialog held in the ref on a right click if it is showing, while a left click does
 * nothing.
 */
package com.priderex.intelligence_education.ui.fragment

import com.priderex.common.ui.CommonTipsDialog

import kotlin.jvm.internal.Ref

/**
 * 提示框的  重新加载界面
 */
internal class ReloadTipsListener(private val dialogRef: Ref.ObjectRef<CommonTipsDialog>) : CommonTipsDialog.TipsClickListener {
    override fun onRightClick() {
        dialogRef.element?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun onLeftClick() {
    }
}
