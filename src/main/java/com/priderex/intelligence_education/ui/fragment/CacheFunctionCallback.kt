/*
 * Replaces the function area, the home list's second item (index 1), with cached entries once per
 * load as gated by loadFunction, then posts CacheFunctionRefresh to the UI thread.
 */
package com.priderex.intelligence_education.ui.fragment

import android.app.Activity

import com.priderex.common.bean.HomePageItemBean
import com.priderex.common.contact.IBaseViewT
import com.zalbenex.beans.HomeBean

/**
 * 缓存功能区的callback
 */
class CacheFunctionCallback(val fragment: HomeNewFragment) : IBaseViewT<List<HomeBean.HomePageItemDetail>> {
    override fun onsucess(obj: List<HomeBean.HomePageItemDetail>) {
        if (!fragment.loadFunction) return
        // Reset before the empty check: an empty result ends this load but keeps the previous
        // entries.
        fragment.loadFunction = false
        if (obj.isEmpty()) {
            return
        }
        val homeBannerBean = fragment.listBase[1] as HomePageItemBean
        homeBannerBean.itemDetailBean.removeAll(homeBannerBean.itemDetailBean)
        homeBannerBean.itemDetailBean.addAll(obj)
        (fragment.context as? Activity)?.runOnUiThread(CacheFunctionRefresh(this))
    }

    override fun onfailed(msg: String) {

    }

    override fun onFinish() {
        super.onFinish()
    }

}
