/*
 * Receives notice results from the AppSp SDK, logs them as JSON, and hands them to a
 * CheckNoticeRunnable on the activity's UI thread. Errors are ignored.
 */
package com.priderex.intelligence_education.ui.activity

import android.util.Log
import com.anji.appsp.sdk.model.AppSpModel
import com.anji.appsp.sdk.model.AppSpNoticeModelItem
import com.anji.appsp.sdk.notice.service.IAppSpNoticeCallback
import com.google.gson.Gson

class CheckNoticeCallback(val activity: MainActivity) : IAppSpNoticeCallback {
    override fun notice(model: AppSpModel<List<AppSpNoticeModelItem>>?) {
        Log.e("devtag", Gson().toJson(model))
        // The dialog work goes through runOnUiThread so that it runs on the UI thread, whatever
        // thread delivers the callback.
        activity.runOnUiThread (CheckNoticeRunnable(this@CheckNoticeCallback, model))
    }

    override fun error(code: String?, msg: String?) {
    }
}
