/*
 * Result callback for the signature update. Both outcomes hide the loading dialog and toast the
 * returned text; only success closes the activity, after 500 ms.
 */
package com.priderex.intelligence_education.ui.activity

import android.os.Handler
import com.priderex.common.Utils.UIUtils
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.utils.ToastHelper

internal class SignUpdateCallback(var listener: CompleteClickListener) : IBaseViewT<String>{
    override fun onsucess(obj: String) {
        UIUtils.dissMissDialog(listener.activity.mCommonLoadingDialogRoot)
        obj.let {
            ToastHelper.toastMultiShortCenter(it)
            // The no-argument Handler uses the calling thread's Looper and throws if that thread
            // has none.
            Handler().postDelayed({
                listener.activity.finish()
            },500)
        }

    }

    override fun onfailed(msg: String) {
        UIUtils.dissMissDialog(listener.activity.mCommonLoadingDialogRoot)
        msg.let {
            ToastHelper.toastMultiShortCenter(it)
        }
    }

}
