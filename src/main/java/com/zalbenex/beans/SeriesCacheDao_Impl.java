/*
 * Caches series data in two SQLite tables through Room. tb_series holds SeriesBean rows and
 * tb_seriesfirstitemBean holds SeriesFirstItemBean rows. The constructor builds one insertion
 * adapter and one shared delete statement per table, and each add or delete method runs its
 * statement inside a transaction. The read methods map cursor columns back onto beans by column
 * name. getAllCacheSeries returns an RxJava Observable that Room re-queries whenever tb_series
 * changes, while getAllCacheSeriesNew reads once on the calling thread and returns only rows whose
 * isParent is 1.
 */
package com.zalbenex.beans;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SeriesCacheDao_Impl implements SeriesCacheDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against; the
   * transactions opened here all belong to it.
   */
  private final RoomDatabase __db;

  /**
   * Inserter for tb_series: createQuery fixes the SQL, and bind fills its placeholders once per
   * bean in the list.
   */
  private final EntityInsertionAdapter<SeriesBean> __insertionAdapterOfSeriesBean;

  /**
   * Inserter for tb_seriesfirstitemBean; it writes parent rows and child rows alike, since both
   * live in that one table.
   */
  private final EntityInsertionAdapter<SeriesFirstItemBean> __insertionAdapterOfSeriesFirstItemBean;

  /**
   * Reusable statement that empties tb_series; every acquire must be paired with a release so the
   * compiled statement can be shared between calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSeries;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSeriesNew;

  public SeriesCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeriesBean = new EntityInsertionAdapter<SeriesBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a duplicate seriesId replaces the cached row, so the cache can be
        // refreshed with the same ids.
        return "INSERT OR REPLACE INTO `tb_series` (`seriesId`,`name`,`totalSeries`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SeriesBean value) {
        // Placeholders are 1-based and follow the column order in createQuery, so a bean with
        // seriesId 7, a null name and totalSeries 3 binds 7, NULL, 3.
        stmt.bindLong(1, value.getSeriesId());
        // A null name goes through bindNull, so it is stored as SQL NULL instead of being passed
        // to bindString.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getTotalSeries());
      }
    };
    this.__insertionAdapterOfSeriesFirstItemBean = new EntityInsertionAdapter<SeriesFirstItemBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a primaryKey of 0 into NULL, so SQLite assigns a fresh rowid for a
        // new bean; any nonzero key is inserted as given and replaces that row if it already exists.
        return "INSERT OR REPLACE INTO `tb_seriesfirstitemBean` (`seriesId`,`totalSeries`,`tagSeries`,`imgUrl`,`name`,`seriesParentId`,`isParent`,`primaryKey`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SeriesFirstItemBean value) {
        stmt.bindLong(1, value.getSeriesId());
        stmt.bindLong(2, value.getTotalSeries());
        if (value.getTagSeries() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTagSeries());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImgUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        stmt.bindLong(6, value.getSeriesParentId());
        // isParent is stored as a plain integer so that getAllCacheSeriesNew can filter on
        // isParent=1.
        stmt.bindLong(7, value.getIsParent());
        // A bean whose primaryKey is still 0 binds 0 here, and nullif in the SQL turns that into a
        // newly assigned key.
        stmt.bindLong(8, value.getPrimaryKey());
      }
    };
    this.__preparedStmtOfDeleteSeries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tb_series";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSeriesNew = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tb_seriesfirstitemBean";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction, so a failure on any bean rolls back the earlier
   * ones too; an empty list commits with no rows.
   */
  @Override
  public void addAllSeriesToCache(List<SeriesBean> beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeriesBean.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same all-or-nothing transaction as addAllSeriesToCache. Beans with primaryKey 0 each
   * get a new row, so inserting the same fresh beans twice duplicates them unless deleteSeriesNew
   * runs first.
   */
  @Override
  public void addAllSeriesToCacheNew(List<SeriesFirstItemBean> beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeriesFirstItemBean.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties tb_series completely. The release call sits in the finally block after endTransaction,
   * so the shared statement goes back for reuse even when the delete throws.
   */
  @Override
  public void deleteSeries() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSeries.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSeries.release(_stmt);
    }
  }

  /**
   * Clears every row of tb_seriesfirstitemBean. That includes the child rows SingleVideosCacheDao
   * stores there by seriesParentId, not only the isParent=1 rows that getAllCacheSeriesNew reads.
   */
  @Override
  public void deleteSeriesNew() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSeriesNew.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSeriesNew.release(_stmt);
    }
  }

  /**
   * The query runs inside the Callable, not here. RxRoom runs it on subscription and again each
   * time a write invalidates tb_series, and it emits a fresh list every time.
   */
  @Override
  public Observable<List<SeriesBean>> getAllCacheSeries() {
    final String _sql = "select * from tb_series";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query needs no transaction, and the String array names the tables whose
    // changes trigger a re-query.
    return RxRoom.createObservable(__db, false, new String[]{"tb_series"}, new Callable<List<SeriesBean>>() {
      @Override
      public List<SeriesBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTotalSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSeries");
          // The list is pre-sized to the row count; an empty table yields an empty list, never
          // null.
          final List<SeriesBean> _result = new ArrayList<SeriesBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SeriesBean _item;
            _item = new SeriesBean();
            final int _tmpSeriesId;
            _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
            _item.setSeriesId(_tmpSeriesId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final int _tmpTotalSeries;
            _tmpTotalSeries = _cursor.getInt(_cursorIndexOfTotalSeries);
            _item.setTotalSeries(_tmpTotalSeries);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same statement serves every emission, so it is released only when this Callable is
      // finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Unlike getAllCacheSeries, this reads once and does not watch for changes. Its statement is
   * released in the finally block, right after the cursor closes.
   */
  @Override
  public List<SeriesFirstItemBean> getAllCacheSeriesNew() {
    // The filter returns rows that still have the bean's default isParent of 1 and skips any row
    // whose isParent was set to another value, such as 0.
    final String _sql = "select * from tb_seriesfirstitemBean where isParent=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the mapping does not depend on the column order of
      // select *. A missing column throws IllegalArgumentException.
      final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
      final int _cursorIndexOfTotalSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSeries");
      final int _cursorIndexOfTagSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "tagSeries");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSeriesParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesParentId");
      final int _cursorIndexOfIsParent = CursorUtil.getColumnIndexOrThrow(_cursor, "isParent");
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      final List<SeriesFirstItemBean> _result = new ArrayList<SeriesFirstItemBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SeriesFirstItemBean _item;
        _item = new SeriesFirstItemBean();
        final int _tmpSeriesId;
        _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
        _item.setSeriesId(_tmpSeriesId);
        final int _tmpTotalSeries;
        _tmpTotalSeries = _cursor.getInt(_cursorIndexOfTotalSeries);
        _item.setTotalSeries(_tmpTotalSeries);
        final String _tmpTagSeries;
        if (_cursor.isNull(_cursorIndexOfTagSeries)) {
          _tmpTagSeries = null;
        } else {
          _tmpTagSeries = _cursor.getString(_cursorIndexOfTagSeries);
        }
        _item.setTagSeries(_tmpTagSeries);
        final String _tmpImgUrl;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _item.setImgUrl(_tmpImgUrl);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final int _tmpSeriesParentId;
        _tmpSeriesParentId = _cursor.getInt(_cursorIndexOfSeriesParentId);
        _item.setSeriesParentId(_tmpSeriesParentId);
        final int _tmpIsParent;
        _tmpIsParent = _cursor.getInt(_cursorIndexOfIsParent);
        _item.setIsParent(_tmpIsParent);
        final int _tmpPrimaryKey;
        // primaryKey is read back, so a bean from this list can be passed to
        // addAllSeriesToCacheNew and replace its own row instead of adding a new one.
        _tmpPrimaryKey = _cursor.getInt(_cursorIndexOfPrimaryKey);
        _item.setPrimaryKey(_tmpPrimaryKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because every column maps directly to an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
