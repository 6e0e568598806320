package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.widget.EditText
import com.google.gson.Gson
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R

/**
 * Result callback for saving edits to a video that already has a URL; writes the edited fields
 * back into Info and returns it to the caller.
 */
class EditSaveCallback(private val activity: CompileReleaseVideoSuccussActivity) : IBaseViewT<Any> {

    override fun onsucess(obj: Any) {
        activity.toast("编辑成功")
        // Info may be null. In that case the activity finishes without setting a result.
        if (activity.Info != null) {
            activity.Info!!.opusName = activity.findViewById<EditText>(R.id.et_production_title)!!.text.toString()
            // The expand name is taken from the same title field as opusName.
            activity.Info!!.opusExpandName =
                activity.findViewById<EditText>(R.id.et_production_title)!!.text.toString()
            activity.Info!!.sortParentName = activity.mVideoRollbackBean!!.sortParentName
            activity.Info!!.sortName = activity.mVideoRollbackBean!!.sortName
            val intent = Intent()
            intent.putExtra("position", activity.position)
            // Info is sent back as JSON together with the list position, so the caller can replace
            // that row.
            intent.putExtra("info", Gson().toJson(activity.Info))
            activity.setResult(activity.resultCode, intent)
            activity.finish()
        } else {

            activity.finish()
        }
    }

    override fun onfailed(msg: String) {
        activity.showCommonTipDialog(msg)

    }

}
