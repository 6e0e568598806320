/*
 * Room access to tb_livedata, partitioned by cacheType: reads and deletes touch one partition,
 * inserts replace rows with matching keys, and reads re-emit newest TbId first whenever the table
 * changes.
 */
package com.zalbenex.beans;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Observable;

import java.util.List;

@Dao
public interface LiveDataCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addLiveDataByType(List<LiveDataBean> datas);

    @Query("SELECT * FROM  tb_livedata WHERE cacheType=:type ORDER BY TbId DESC")
    Observable<List<LiveDataBean>> getLiveDatasByType(int type);

    @Query("delete  FROM  tb_livedata WHERE cacheType=:type ")
    void deleteLiveDataByCacheType(int type);
}
