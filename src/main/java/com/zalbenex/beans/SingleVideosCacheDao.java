/*
 * Declares Room queries over tb_singlevideo keyed by seriesId and over tb_seriesfirstitemBean
 * keyed by seriesParentId. The children of one parent can therefore be deleted and read back as a
 * group.
 */
package com.zalbenex.beans;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Observable;

import java.util.List;

@Dao
public interface SingleVideosCacheDao {

    /**
     * With ABORT, an insert that hits an existing key fails with an exception instead of replacing
     * the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void addAllVideosToCache(List<SingleVideoBean> beans);
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void addAllVideosToCacheNew(List<SeriesFirstItemBean> beans);

    @Query("delete from tb_singlevideo where seriesId=:seriesId")
    void deleteSinglevideo(int seriesId);
    @Query("delete from tb_seriesfirstitemBean where seriesParentId=:seriesParentId")
    void deleteSinglevideoNew(int seriesParentId);

    @Query("select * from tb_singlevideo where seriesId=:seriesId")
    Observable<List<SingleVideoBean>> getAllVideosBySeries(int seriesId);

    @Query("select * from tb_seriesfirstitemBean where seriesParentId=:seriesParentId")
    List<SeriesFirstItemBean> getAllVideosBySeriesNew(int seriesParentId);
}
