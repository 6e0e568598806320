/*
 * A Runnable singleton that shows a centered short toast saying image compression failed.
 */
package com.priderex.intelligence_education.ui.activity

import com.priderex.intelligence_education.utils.ToastHelper

object UploadErrorToast : Runnable {
    override fun run() {
        ToastHelper.toastMultiShortCenter("图片压缩失败")
    }
}
