/*
 * Closes the tip dialog held in the ref when its right button is pressed. The left button does
 * nothing.
 */
package com.priderex.intelligence_education.ui.activity

import com.priderex.common.ui.CommonTipsDialog
import kotlin.jvm.internal.Ref

//提示框点击监听，点右键时关闭提示框
class ReloadTipClickListener(private val reloadTipAlertDialog: Ref.ObjectRef<CommonTipsDialog>) : CommonTipsDialog.TipsClickListener {
    override fun onRightClick() {
        // The element is read at click time, so the dialog can be stored in the ref after this
        // listener is created.
        if (reloadTipAlertDialog.element != null && reloadTipAlertDialog.element!!.isShowing) {
            reloadTipAlertDialog.element!!.dismiss()
        }
    }

    override fun onLeftClick() {

    }
}
