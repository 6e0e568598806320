/*
 * Room database base class exposing one abstract accessor per DAO; Room supplies the
 * implementations, and callers reach each DAO only through a built instance of this database.
 */
package com.zalbenex.beans.db;

import androidx.room.RoomDatabase;

import com.zalbenex.beans.AnchorsCacheDao;
import com.zalbenex.beans.BannerDao;
import com.zalbenex.beans.HomeCacheDao;
import com.zalbenex.beans.LiveDataCacheDao;
import com.zalbenex.beans.QaDataCacheDao;
import com.zalbenex.beans.RecordBokDao;
import com.zalbenex.beans.SeriesCacheDao;
import com.zalbenex.beans.SingleVideosCacheDao;
import com.zalbenex.beans.message.MessageDao;
import com.zalbenex.beans.point.WatchVideoDao;
import com.zalbenex.beans.xOpenCourseDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract HomeCacheDao homeCacheDao();

    public abstract AnchorsCacheDao anchorsCacheDao();

    public abstract QaDataCacheDao qaDataCacheDao();

    public abstract RecordBokDao recordBokDao();

    public abstract LiveDataCacheDao liveDataCacheDao();

    public abstract SingleVideosCacheDao singleVideosCacheDao();

    public abstract BannerDao bannerDao();

    /**
     * The message DAO is reached through this accessor name, qaMessageDao, and its type is
     * MessageDao.
     */
    public abstract MessageDao qaMessageDao();

    public abstract SeriesCacheDao seriesCacheDao();

    /**
     * Returns the watch-time DAO, whose table operations are implemented by xOpenCourseDao_Impl.
     */
    public abstract xOpenCourseDao openCourseDao();

    public abstract WatchVideoDao mWatchVideoDao();
}
