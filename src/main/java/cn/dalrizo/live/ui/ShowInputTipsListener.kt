/*
 * Dismisses the dialog held in a shared Ref.ObjectRef when either button is pressed; the reference
 * must hold a dialog by the time a click happens.
 */
package cn.dalrizo.live.ui

import com.priderex.common.ui.CommonTipsDialog
import kotlin.jvm.internal.Ref

class ShowInputTipsListener : CommonTipsDialog.TipsClickListener{
    private val commonTipsDialog : Ref.ObjectRef<CommonTipsDialog>
    constructor(commonTipsDialog: Ref.ObjectRef<CommonTipsDialog>) {
        this.commonTipsDialog=commonTipsDialog
    }
    override fun onRightClick() {
        commonTipsDialog.element!!.dismiss()
    }

    override fun onLeftClick() {
        commonTipsDialog.element!!.dismiss()
    }
}
