/*
 * Handles the upload result for one saved watch-video record. On success it deletes that record by
 * its id, then calls the activity's searchWatchVideo again. A failure is only logged.
 */
package com.priderex.intelligence_education.ui.activity

import com.priderex.common.contact.IBaseViewT
import com.priderex.common.Utils.LogUtils
import com.zalbenex.beans.point.WatchVideoBean

internal class SearchWatchVideoUploadCallback(
    private val outer: SearchWatchVideoCallback,
    private val watchVideoBean: WatchVideoBean
) : IBaseViewT<Any> {
    override fun onsucess(obj: Any) {
        LogUtils.e("上传成功")
        outer.activity.mLivePresent.deleteWatchVideo(watchVideoBean.id)
        outer.activity.searchWatchVideo()
    }

    override fun onfailed(msg: String) {
        LogUtils.e("上传失败")
    }
}
