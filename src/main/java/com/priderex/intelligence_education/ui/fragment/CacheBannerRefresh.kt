/*
 * Redraws the full home adapter on the UI thread; needs mHomeAdapter to be non-null.
 */
package com.priderex.intelligence_education.ui.fragment

/**
 * 刷新banner
 */
internal class CacheBannerRefresh(private val callback: CacheBannerCallback) : Runnable {
    override fun run() {
        callback.fragment.mHomeAdapter!!.notifyDataSetChanged()
    }

}
