/*
 * Receives version-check results from the AppSp SDK. It logs each result as JSON and passes it to
 * an UpdateRunnable on the activity's UI thread. Errors are only logged, with their code and
 * message.
 */
package com.priderex.intelligence_education.ui.activity

import android.util.Log
import com.anji.appsp.sdk.model.AppSpModel
import com.anji.appsp.sdk.model.AppSpVersion
import com.anji.appsp.sdk.version.service.IAppSpVersionCallback
import com.google.gson.Gson
import com.priderex.common.Utils.LogUtils

class CheckVersionCallback(val activity: MainActivity) : IAppSpVersionCallback {
    override fun update(model: AppSpModel<AppSpVersion>?) {
        Log.e("devtag", Gson().toJson(model))
        activity.runOnUiThread(UpdateRunnable(this, model))
    }

    override fun error(code: String?, msg: String?) {
        LogUtils.e("$code   $msg")
    }
}
