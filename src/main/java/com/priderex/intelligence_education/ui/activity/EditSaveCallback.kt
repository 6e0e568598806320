package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.widget.EditText
import com.google.gson.Gson
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R

/**
 * Result callback for saving edits to a video that already has a URL; writes the edited fields
 * back into info and returns it to the caller.
 */
class EditSaveCallback(private val activity: CompileReleaseVideoSuccussActivity) : IBaseViewT<Any> {

    override fun onsucess(obj: Any) {
        activity.toast("编辑成功")
        // info may be null. In that case the activity finishes without setting a result.
        if (activity.info != null) {
            activity.info!!.opusName = activity.findViewById<EditText>(R.id.et_production_title)!!.text.toString()
            // The expand name is taken from the same title field as opusName.
            activity.info!!.opusExpandName =
                activity.findViewById<EditText>(R.id.et_production_title)!!.text.toString()
            activity.info!!.sortParentName = activity.mVideoRollbackBean!!.sortParentName
            activity.info!!.sortName = activity.mVideoRollbackBean!!.sortName
            val intent = Intent()
            intent.putExtra("position", activity.position)
            // info is sent back as JSON together with the list position, so the caller can replace
            // that row.
            intent.putExtra("info", Gson().toJson(activity.info))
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
