/*
 * Posted by CacheSeriesTask to redraw the home adapter on the UI thread.
 */
package com.priderex.intelligence_education.ui.fragment

/**
 * 刷新缓存系列
 */
internal class CacheSeriesRefresh(private val task: CacheSeriesTask) : Runnable {
    override fun run() {
        task.fragment.mHomeAdapter!!.notifyDataSetChanged()
    }
}
