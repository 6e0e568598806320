/*
 * Appends cached videos to the end of the home list once per load, as gated by loadCareVideo,
 * giving each an item type of 5 or 6 that continues the alternation of the videos already present.
 */
package com.priderex.intelligence_education.ui.fragment

import android.app.Activity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.contact.IBaseViewT
import com.zalbenex.beans.SingleVideoBean

/**
 * 更新视频
 */
class CacheVideoCallback(val fragment: HomeNewFragment) : IBaseViewT<List<SingleVideoBean>> {
    override fun onsucess(obj: List<SingleVideoBean>) {
        if (!fragment.loadCareVideo) return
        fragment.loadCareVideo = false
        // Starts at -1, so it ends as the existing video count minus one. For example, three
        // existing videos leave 2, so the next new video gets 3 and type 6.
        var temCount = -1
        for (index in 0 until fragment.listBase.size) {
            if ((fragment.listBase[index] as MultiItemEntity).itemType == 5 || (fragment.listBase[index] as MultiItemEntity).itemType == 6) {
                temCount++
            }
        }
        obj.forEach {
            temCount++
            if (temCount % 2 == 0) {
                it.itemType = 5
            } else {
                it.itemType = 6
            }
        }
        (fragment.context as? Activity)?.runOnUiThread {
            fragment.listBase.addAll(obj)
            CacheVideoRefresh(this).run()
        }
    }

    override fun onfailed(msg: String) {

    }

    override fun onFinish() {
        super.onFinish()

    }

}
