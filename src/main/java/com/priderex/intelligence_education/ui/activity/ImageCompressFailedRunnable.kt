/*
 * Runnable singleton that shows a short centered toast reporting image compression failure.
 */
package com.priderex.intelligence_education.ui.activity

import com.priderex.intelligence_education.utils.ToastHelper

internal object ImageCompressFailedRunnable : Runnable {
    override fun run() {
        ToastHelper.toastMultiShortCenter("图片压缩失败")
    }
}
