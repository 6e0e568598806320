/*
 * Room access to the tb_homeanchor cache: insert a list with the default abort-on-conflict rule,
 * observe all rows, or delete every row.
 */
package com.zalbenex.beans;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import io.reactivex.Observable;

import java.util.List;

@Dao
public interface AnchorsCacheDao {

    @Insert
    void addAllAnchorsToCache(List<HomeAnchorBean> anchorsCache);

    @Query(value = "select * from tb_homeanchor")
    Observable<List<HomeAnchorBean>> getAllAnchorsCache();

    @Query("delete from tb_homeanchor")
    void deleteHomeAnchores();
}
