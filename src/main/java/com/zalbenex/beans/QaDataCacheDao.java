/*
 * Declares the Room access to table_qa: a bulk insert that replaces rows on key conflict, and two
 * Observable reads, one filtered on qa_isfaq=1 and one on qa_type.
 */
package com.zalbenex.beans;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zalbenex.beans.kotlin.QaBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface QaDataCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertQaDats(ArrayList<QaBean> msg);

    @Query("select * from table_qa where qa_isfaq=1")
    Observable<List<QaBean>> queryQaFreq();

    @Query("select * from table_qa where qa_type=:qaType")
    Observable<List<QaBean>> queryQaByTpe(int qaType);

}
