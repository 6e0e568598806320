/*
 * Room access to the banner table named by Constants.TB_BannerCacheBean: addBanner replaces
 * same-key rows, and findBanner reads all rows synchronously.
 */
package com.zalbenex.beans;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface BannerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addBanner(BannerCacheBean bannerCache);

    @Query("select * from  "+Constants.TB_BannerCacheBean)
    List<BannerCacheBean> findBanner();
}
