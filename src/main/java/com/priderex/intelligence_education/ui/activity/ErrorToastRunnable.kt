package com.priderex.intelligence_education.ui.activity

import com.priderex.intelligence_education.utils.ToastHelper

/**
 * Shows the throwable's message as a toast; run on the UI thread. A null throwable or message
 * shows a generic failure text.
 */
class ErrorToastRunnable(val e: Throwable?) : Runnable {
    override fun run() {
        ToastHelper.toastMultiShortCenter(e?.message ?: "封面上传失败")
    }

}
