/*
 * Applies cached activity-slot entries to the home list's third item (index 2), once per load as
 * gated by loadAcitivity, then posts CacheActivityRefresh to the UI thread. Exactly three entries
 * switch that item to type 8.
 */
package com.priderex.intelligence_education.ui.fragment

import android.app.Activity

import com.priderex.common.bean.HomePageItemBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.Utils.LogUtils
import com.zalbenex.beans.HomeBean

/**
 * 活动位缓存的callback
 */
class CacheActivityCallback(val fragment: HomeNewFragment) : IBaseViewT<List<HomeBean.HomePageItemDetail>> {
    override fun onsucess(obj: List<HomeBean.HomePageItemDetail>) {
        LogUtils.e("活动位 " + obj.size)
        if (!fragment.loadAcitivity) return
        // The flag is cleared before the empty check, so an empty result still uses up this load.
        fragment.loadAcitivity = false
        if (obj.isEmpty()) {
            return
        }
        val homeBannerBean = fragment.listBase[2] as HomePageItemBean
        homeBannerBean.itemDetailBean.clear()
        if (obj.size == 3) {
            homeBannerBean.itemType = 8
        }
        homeBannerBean.itemDetailBean.addAll(obj)
        (fragment.context as? Activity)?.runOnUiThread(CacheActivityRefresh(this))
    }

    override fun onfailed(msg: String) {

    }

    override fun onFinish() {
        super.onFinish()

    }

}
