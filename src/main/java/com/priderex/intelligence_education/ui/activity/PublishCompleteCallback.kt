/*
 * Last step of publishing a new video: on success it returns the list position with RESULT_OK and
 * finishes the activity, and on failure it shows the message in a tip dialog and stays open.
 */
package com.priderex.intelligence_education.ui.activity

import android.app.Activity
import android.content.Intent
import com.priderex.common.contact.IBaseViewT

class PublishCompleteCallback(private val activity: CompileReleaseVideoSuccussActivity) : IBaseViewT<Any> {
    override fun onsucess(obj: Any) {
        activity.toast("发布成功")
        val intent = Intent()
        intent.putExtra("position", activity.position)
        intent.putExtra("position", activity.position)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    override fun onfailed(msg: String) {
        activity.showCommonTipDialog(msg)
    }

}
