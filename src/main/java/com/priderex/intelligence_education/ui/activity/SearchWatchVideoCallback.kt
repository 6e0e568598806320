/*
 * After a watched-video record is fetched, forwards it as a point upload through MainActivity's
 * live presenter and hands the bean and this callback to SearchWatchVideoUploadCallback. A failed
 * fetch is only logged.
 */
package com.priderex.intelligence_education.ui.activity

import com.priderex.common.Utils.LogUtils
import com.priderex.common.contact.IBaseViewT
import com.zalbenex.beans.point.WatchVideoBean
import java.util.TreeMap

internal class SearchWatchVideoCallback(internal val activity: MainActivity) : IBaseViewT<WatchVideoBean> {

    override fun onsucess(obj: WatchVideoBean) {
        LogUtils.e("查询用户观看视频成功"+obj.userId+"  "+obj.id)
        obj.let {
            // TreeMap orders its keys alphabetically: extensionField1, functionId, remark, userId.
            val map = TreeMap<String, Any>()
            map["userId"] = it.userId
            map["functionId"] = 1
            map["extensionField1"] = it.duration
            map["remark"] = it.videoId

            activity.mLivePresent!!.sendVideoPoint(map, SearchWatchVideoUploadCallback(this, it))
        }

    }

    override fun onfailed(msg: String) {
        LogUtils.e("查询用户观看视频失败")

    }
}
