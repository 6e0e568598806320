/*
 * Runs on the UI thread for one version-check result. When repCode is "0000" and the version's
 * isShowUpdate flag is set, it shows an UpdateDialogFragment tagged "update". The AppSpVersion
 * reaches the fragment as a Serializable argument under the key "update".
 */
package com.priderex.intelligence_education.ui.activity

import android.os.Bundle
import com.anji.appsp.sdk.model.AppSpModel
import com.anji.appsp.sdk.model.AppSpVersion
import com.priderex.intelligence_education.ui.fragment.UpdateDialogFragment
import java.io.Serializable

class UpdateRunnable(private val outer: CheckVersionCallback, private val model: AppSpModel<AppSpVersion>?) : Runnable {
    override fun run() {
        if (model!!.repData == null) return
        val updateModel = model.repData as AppSpVersion
        if (updateModel != null) if ("0000" == model.repCode && updateModel.isShowUpdate) {
            val bundler = Bundle()
            // This cast requires AppSpVersion to implement Serializable, or it throws
            // ClassCastException before the dialog is shown.
            bundler.putSerializable("update", updateModel as Serializable)
            val updateDialogFragment: UpdateDialogFragment
            updateDialogFragment = UpdateDialogFragment()
            updateDialogFragment.arguments = bundler
            updateDialogFragment.show(outer.activity.supportFragmentManager, "update")
        }
    }
}
