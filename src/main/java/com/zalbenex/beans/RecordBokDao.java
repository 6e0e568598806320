/*
 * Declares Room access to table_record_bok and table_category: lookups that return plain lists,
 * bulk inserts that replace rows on key conflict, and deletes either by categoryId or of all
 * category rows. None of these return an Observable, so each query runs on the calling thread and
 * gives a one-time result.
 */
package com.zalbenex.beans;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zalbenex.beans.book.RecordBokBeanV2;
import com.zalbenex.beans.kotlin.BokCategoryBean;

import java.util.List;

@Dao
public interface RecordBokDao {
    @Query("select * from table_record_bok where categoryId=:categoryId")
    List<RecordBokBeanV2> findecordbokList(int categoryId);

    @Query("select * from table_category")
    List<BokCategoryBean> findAllBokCategoryBeans();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void addAllBokCategoryBeans(List<BokCategoryBean> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void addAllRecordBokBean(List<RecordBokBeanV2> list);

    @Query("delete from table_record_bok where categoryId=:categoryId")
    public void delete(int categoryId);

    @Query("delete from table_category")
    public void deleteAllBokcategory();
}
