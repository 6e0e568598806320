/*
 * Room data-access interface for the home page caches: five tables, each with a REPLACE insert, an
 * Observable read and a delete. An insert overwrites any row with the same primary key instead of
 * failing. Each read emits the current rows and emits again when Room sees that table change. The
 * void insert and delete calls block, and Room rejects them on the main thread unless the database
 * allows main-thread queries.
 */
package com.zalbenex.beans;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zalbenex.beans.kotlin.SchoolRegionRecorderBean;

import io.reactivex.Observable;

import java.util.List;

@Dao
public interface HomeCacheDao {

    /**
     * :type binds the method argument; rows come newest id first, so ids 7, 3 and 9 arrive as 9,
     * 7, 3.
     */
    @Query("SELECT * FROM  tb_homeinformation where type=:type ORDER BY id desc")
    Observable<List<HomeBean.HomePageItemDetail>> selectHomePageItemDetailByType(int type);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHomePageItemDetail(List<HomeBean.HomePageItemDetail> homePageItemDetailList);

    /**
     * Removes only rows of the given type; other types stay cached.
     */
    @Query("delete from tb_homeinformation where type=:type")
    void deleteHomePageItemDetailByType(int type);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSchoolRegions(List<SchoolRegionRecorderBean> beans);

    @Query("SELECT * FROM  tb_schoolregions  ORDER BY provinceId DESC")
    Observable<List<SchoolRegionRecorderBean>> findSchoolRegions();

    @Query("delete from  tb_schoolregions ")
    void deleteSchoolRegions();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAuthInfos(List<HomeBean.HomePageAuthenDtosBean> mHomePageAuthenDtos);

    @Query("SELECT * FROM  tb_authinfos  ORDER BY id DESC")
    Observable<List<HomeBean.HomePageAuthenDtosBean>> findAuthInfos();

    @Query("delete from  tb_authinfos ")
    void deleteAuthInfos();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBanner(List<HomeBean.AdvertisingInfoDtosBean> beans);

    /**
     * Ordered by dbId, not by serialNumber or advertisingPosition.
     */
    @Query("SELECT * FROM  tb_homebannerinfos  ORDER BY dbId DESC")
    Observable<List<HomeBean.AdvertisingInfoDtosBean>> findBanner();

    @Query("delete from  tb_homebannerinfos ")
    void deleteBanner();


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSchools(List<com.zalbenex.beans.kotlin.SchoolBean> beans);

    @Query("SELECT * FROM  tb_schoolsinfos  ORDER BY id DESC")
    Observable<List<com.zalbenex.beans.kotlin.SchoolBean>> findSchools();

    @Query("delete from  tb_schoolsinfos ")
    void deleteSchools();
}
