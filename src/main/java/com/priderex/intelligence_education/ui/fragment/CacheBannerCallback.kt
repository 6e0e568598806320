/*
 * Replaces the contents of the home list's first item (index 0) with cached banner entries, at
 * most once per load as gated by loadBanner, then posts CacheBannerRefresh to the UI thread.
 */
package com.priderex.intelligence_education.ui.fragment

import android.app.Activity

import com.priderex.common.bean.HomePageItemBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.Utils.LogUtils
import com.zalbenex.beans.HomeBean

/**
 * 缓存Banner的callback
 * @param fragment 应用的fragment
 */
class CacheBannerCallback(val fragment: HomeNewFragment) : IBaseViewT<List<HomeBean.HomePageItemDetail>> {

    override fun onsucess(obj: List<HomeBean.HomePageItemDetail>) {
        LogUtils.e("banner请求成功")
        if (!fragment.loadBanner) return
        // Cleared before the empty check, so an empty result consumes the load and leaves the old
        // banners in place.
        fragment.loadBanner = false
        if (obj.isEmpty()) {
            LogUtils.e("banner请求成功  为空")
            return
        }
        val homeBannerBean = fragment.listBase[0] as HomePageItemBean
        homeBannerBean.itemDetailBean.removeAll(homeBannerBean.itemDetailBean)
        homeBannerBean.itemDetailBean.addAll(obj)
        (fragment.context as? Activity)?.runOnUiThread(CacheBannerRefresh(this))
    }

    override fun onfailed(msg: String) {

    }

    override fun onFinish() {
        super.onFinish()

    }

}
