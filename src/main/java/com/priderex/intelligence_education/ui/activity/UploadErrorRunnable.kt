/*
 * Runnable that shows a short centered toast reporting that image compression failed.
 */
package com.priderex.intelligence_education.ui.activity

import com.priderex.intelligence_education.utils.ToastHelper

internal object UploadErrorRunnable : Runnable {
    override fun run() {
        ToastHelper.toastMultiShortCenter("图片压缩失败")
    }
}
