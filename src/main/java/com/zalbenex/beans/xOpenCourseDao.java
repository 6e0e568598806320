/*
 * Declares the watch-time table operations: one insert, a lookup and two in-place updates keyed by
 * timeFlag, and a full listing.
 */
package com.zalbenex.beans;

import com.zalbenex.beans.beanfcache.WatchTimeBean;

import java.util.List;

public interface xOpenCourseDao {
    void addWatchTimeData(WatchTimeBean data);

    WatchTimeBean queryWatchTimeData(long timeFlag);

    void updateWatchTimeData(long timeFlag, long timeSeconds);

    void updateWatchTimeUploadFlag(long timeFlag);

    List<WatchTimeBean> queryWatchTimeDataList();
}
