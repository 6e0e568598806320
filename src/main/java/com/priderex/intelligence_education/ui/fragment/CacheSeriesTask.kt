/*
 * Fills the series section, the home list's fourth item (index 3), from cached data while it is
 * still empty. It reads every cached series, loads each one's cached single videos by seriesId and
 * wraps them in SeriesFirstItemBean entries, then posts CacheSeriesRefresh if the activity is not
 * finishing. The cache reads run on whatever thread executes this Runnable, and loadSeries limits
 * it to one application per load.
 */
package com.priderex.intelligence_education.ui.fragment

import android.app.Activity

import com.priderex.common.bean.HomePageItemBean
import com.zalbenex.beans.SeriesFirstItemBean

import java.util.ArrayList

/**
 * 缓存系列
 * @param fragment 当前的fragment
 */
internal class CacheSeriesTask(val fragment: HomeNewFragment) : Runnable {
    override fun run() {
        val homeBannerBean = fragment.listBase[3] as HomePageItemBean
        if (homeBannerBean.seriesBeanNewWrappers.courseSeriesList.size <= 0) {
            val result = fragment.mLivePresent!!.getAllCacheSeriesNew()
            // The flag is checked only after the cache read, so a load cleared in the meantime
            // discards the result.
            if (!fragment.loadSeries) return
            fragment.loadSeries = false
            if (result == null) {
                return
            }
            val seriesBeanWrapper = fragment.listBase[3] as HomePageItemBean
            val courseSeriesList = ArrayList<SeriesFirstItemBean>()
            result.forEach {
                val singleVideoBeans = fragment.mLivePresent!!.getAllCacheSinglesVideoNew(it.seriesId)
                if ((fragment.listBase[3] as HomePageItemBean).seriesBeanNewWrappers.courseSeriesList.size <= 0) {
                    val seriesBean = SeriesFirstItemBean()
                    seriesBean.name = it.name
                    seriesBean.seriesId = it.seriesId
                    seriesBean.totalSeries = it.totalSeries
                    seriesBean.list.addAll(if (result == null) ArrayList() else singleVideoBeans)
                    courseSeriesList.add(seriesBean)
                }
            }
            if ((fragment.listBase[3] as HomePageItemBean).seriesBeanNewWrappers.courseSeriesList.isEmpty())
                seriesBeanWrapper.seriesBeanNewWrappers.courseSeriesList.addAll(courseSeriesList)

            val activity = fragment.context as? Activity
            if (activity != null && !activity.isFinishing) {
                activity.runOnUiThread(CacheSeriesRefresh(this))
            }
        }
    }
}
