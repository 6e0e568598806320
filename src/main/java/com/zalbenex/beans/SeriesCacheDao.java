/*
 * Room DAO that caches two series tables: inserts replace any row whose key already exists, each
 * read returns a whole table, and each delete clears one table. The SeriesBean read is returned as
 * an Observable, while the SeriesFirstItemBean read blocks and returns a plain list.
 */
package com.zalbenex.beans;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Observable;

import java.util.List;

@Dao
public interface SeriesCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addAllSeriesToCache(List<SeriesBean> beans);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addAllSeriesToCacheNew(List<SeriesFirstItemBean> beans);

    @Query("select * from SeriesBean")
    Observable<List<SeriesBean>> getAllCacheSeries();

    @Query("select * from SeriesFirstItemBean")
    List<SeriesFirstItemBean> getAllCacheSeriesNew();
    @Query("delete from SeriesFirstItemBean")
    void deleteSeriesNew();
    @Query("delete from SeriesBean")
    void deleteSeries();
}
