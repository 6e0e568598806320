/*
 * Result callback that ignores the result and only writes an error-level log line on upload
 * success or failure.
 */
package com.priderex.intelligence_education.ui.activity

import com.priderex.common.contact.IBaseViewT
import com.priderex.common.Utils.LogUtils

class UploadLogCallback : IBaseViewT<Any> {
    override fun onsucess(obj: Any) {
        LogUtils.e("上传成功")
    }

    override fun onfailed(msg: String) {
        LogUtils.e("上传失败")
    }
}
