/*
 * Implements LiveDataCacheDao against the tb_livedata table through Room. LiveDataBean rows are
 * written with one reusable insert adapter, removed by cacheType with one shared delete statement,
 * and read back per cacheType as an RxJava Observable. All three paths use the same RoomDatabase
 * held in __db, and each write wraps its work in a transaction. The adapter and the delete
 * statement are built once in the constructor and reused on every call, so the bind positions in
 * bind() must stay in step with the column list in each SQL string.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class LiveDataCacheDao_Impl implements LiveDataCacheDao {
  private final RoomDatabase __db;

  // Compiles the insert SQL once and binds each LiveDataBean through bind(); insert(list) runs it
  // once per element of the list.
  private final EntityInsertionAdapter<LiveDataBean> __insertionAdapterOfLiveDataBean;

  // One compiled delete statement shared by all callers: acquire() hands it out and release()
  // returns it, so each use must end with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLiveDataByCacheType;

  public LiveDataCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLiveDataBean = new EntityInsertionAdapter<LiveDataBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a fakeId of 0 into NULL, so SQLite assigns a new row id instead of
        // inserting id 0; INSERT OR REPLACE overwrites any existing row with the same id.
        return "INSERT OR REPLACE INTO `tb_livedata` (`fakeId`,`courseId`,`title`,`coverUrl`,`status`,`duration`,`watchNumber`,`cacheType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveDataBean value) {
        // Parameter positions follow the column list in createQuery, from 1 for fakeId to 8 for
        // cacheType; reordering either side would put values into the wrong columns.
        stmt.bindLong(1, value.getFakeId());
        stmt.bindLong(2, value.getCourseId());
        // A null title or coverUrl is bound as SQL NULL, which the reader below turns back into
        // null; the numeric getters are bound directly.
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getCoverUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCoverUrl());
        }
        stmt.bindLong(5, value.getStatus());
        stmt.bindLong(6, value.getDuration());
        stmt.bindLong(7, value.getWatchNumber());
        stmt.bindLong(8, value.getCacheType());
      }
    };
    this.__preparedStmtOfDeleteLiveDataByCacheType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tb_livedata where cacheType=?";
        return _query;
      }
    };
  }

  @Override
  public void addLiveDataByType(List<LiveDataBean> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserting the list inside one transaction makes it all-or-nothing: a failure on one row
      // rolls back rows already inserted from the same list.
      __insertionAdapterOfLiveDataBean.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLiveDataByCacheType(int cacheType) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins, and it is released in the
    // finally block after the transaction ends, so it returns to the shared slot even if the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLiveDataByCacheType.acquire();
    int _argIndex = 1;
    // Example: cacheType 2 binds 2 to the single placeholder and deletes every tb_livedata row
    // whose cacheType is 2; if no row matches, nothing is deleted.
    _stmt.bindLong(_argIndex, cacheType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLiveDataByCacheType.release(_stmt);
    }
  }

  @Override
  public Observable<List<LiveDataBean>> getLiveDatasByType(int cacheType) {
    final String _sql = "select * from tb_livedata where cacheType=?";
    // Acquires a pooled query with one argument slot; it is bound once here and reused each time
    // the callable below re-runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cacheType);
    // RxRoom re-runs the callable and emits a fresh list whenever tb_livedata is written, so a
    // later addLiveDataByType or deleteLiveDataByCacheType pushes new results to subscribers;
    // false means the read is not wrapped in a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"tb_livedata"}, new Callable<List<LiveDataBean>>() {
      @Override
      public List<LiveDataBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, before iterating, so the order of
          // select * does not matter; a missing column throws instead of reading the wrong field.
          final int _cursorIndexOfFakeId = CursorUtil.getColumnIndexOrThrow(_cursor, "fakeId");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfWatchNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "watchNumber");
          final int _cursorIndexOfCacheType = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheType");
          // Presized to the row count; when no rows match, the result is an empty list, not null.
          final List<LiveDataBean> _result = new ArrayList<LiveDataBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LiveDataBean _item;
            _item = new LiveDataBean();
            final int _tmpFakeId;
            _tmpFakeId = _cursor.getInt(_cursorIndexOfFakeId);
            _item.setFakeId(_tmpFakeId);
            final int _tmpCourseId;
            _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            _item.setCourseId(_tmpCourseId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpCoverUrl;
            if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
              _tmpCoverUrl = null;
            } else {
              _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
            }
            _item.setCoverUrl(_tmpCoverUrl);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final long _tmpDuration;
            // duration is read with getLong to match its long setter, while the other numeric
            // columns use getInt.
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final int _tmpWatchNumber;
            _tmpWatchNumber = _cursor.getInt(_cursorIndexOfWatchNumber);
            _item.setWatchNumber(_tmpWatchNumber);
            final int _tmpCacheType;
            _tmpCacheType = _cursor.getInt(_cursorIndexOfCacheType);
            _item.setCacheType(_tmpCacheType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a setter throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the pooled query back to Room when the garbage collector finalizes the callable.
        _statement.release();
      }
    });
  }

  // Empty because every mapped column is an int, a long or a String, so no type converters are
  // involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
