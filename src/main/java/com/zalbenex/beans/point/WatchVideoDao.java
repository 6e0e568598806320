/*
 * The watch times are reported one at a time: addWatchVideo stores one, searchWatchVideo delivers
 * the oldest, and deleteWatchVideo removes it by id, which makes the query run again for the next.
 */
package com.zalbenex.beans.point;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Observable;

/**
 * The watch times not yet reported (tb_WatchVideoBean): stored when a video stops, read back and
 * deleted once the server has them.
 */
@Dao
public interface WatchVideoDao {
    /**
     * REPLACE means a bean whose id is already stored overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addWatchVideo(WatchVideoBean watchVideoBean);

    /** Emits the oldest stored record, again whenever the table changes. */
    @Query("select * from tb_WatchVideoBean order by id limit 1")
    Observable<WatchVideoBean> searchWatchVideo();

    @Query("delete from tb_WatchVideoBean where id = :id")
    void deleteWatchVideo(int id);
}
