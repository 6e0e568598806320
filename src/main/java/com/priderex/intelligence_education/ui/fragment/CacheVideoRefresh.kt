/*
 * Redraws the whole home adapter on the UI thread; mHomeAdapter must already be non-null.
 */
package com.priderex.intelligence_education.ui.fragment

/**
 * 刷新视频
 */
internal class CacheVideoRefresh(private val callback: CacheVideoCallback) : Runnable {
    override fun run() {
        callback.fragment.mHomeAdapter!!.notifyDataSetChanged()
    }

}
