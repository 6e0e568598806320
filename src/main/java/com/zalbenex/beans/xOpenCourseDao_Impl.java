/*
 * Implements xOpenCourseDao over tb_watchtimebean with Room's statement helpers. The constructor
 * prepares one insertion adapter and two reusable update statements, and each write runs in its
 * own transaction. Each read binds into a pooled query, maps cursor columns by name into
 * WatchTimeBean, then closes the cursor and returns the query to the pool. The only update to
 * uploadFlag sets it to 1.
 */
package com.zalbenex.beans;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalbenex.beans.beanfcache.WatchTimeBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class xOpenCourseDao_Impl implements xOpenCourseDao {
  private final RoomDatabase __db;

  // Compiles the INSERT once and rebinds it for each entity.
  private final EntityInsertionAdapter<WatchTimeBean> __insertionAdapterOfWatchTimeBean;

  // Each SharedSQLiteStatement keeps one compiled statement for reuse; callers must acquire, bind,
  // execute and release it, or later calls compile fresh copies.
  private final SharedSQLiteStatement __preparedStmtOfUpdateWatchTimeData;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWatchTimeUploadFlag;

  public xOpenCourseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWatchTimeBean = new EntityInsertionAdapter<WatchTimeBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint violation such as a duplicate key throws, and the transaction in
        // addWatchTimeData then ends without being marked successful, so nothing is committed.
        return "INSERT OR ABORT INTO `tb_watchtimebean` (`timeFlag`,`videoId`,`uploadFlag`,`timeSeconds`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WatchTimeBean value) {
        // Indexes 1 to 4 follow the column list above; a null videoId is bound as SQL NULL,
        // because bindString rejects null.
        stmt.bindLong(1, value.getTimeFlag());
        if (value.getVideoId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoId());
        }
        stmt.bindLong(3, value.getUploadFlag());
        stmt.bindLong(4, value.getTimeSeconds());
      }
    };
    this.__preparedStmtOfUpdateWatchTimeData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is timeSeconds and 2 is timeFlag, matching the bind order in
        // updateWatchTimeData.
        final String _query = "update tb_watchtimebean set timeSeconds=? where timeFlag=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWatchTimeUploadFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new value 1 is fixed in the SQL; only timeFlag is bound.
        final String _query = "update tb_watchtimebean set uploadFlag=1 where timeFlag=?";
        return _query;
      }
    };
  }

  @Override
  public void addWatchTimeData(WatchTimeBean data) {
    // Room throws here if the calling context belongs to a suspending transaction, since this
    // blocking call would not join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWatchTimeBean.insert(data);
      // Reached only if insert did not throw; endTransaction then commits, otherwise it rolls
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateWatchTimeData(long timeFlag, long timeSeconds) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWatchTimeData.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timeSeconds);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, timeFlag);
    __db.beginTransaction();
    try {
      // The affected-row count is ignored, so an unknown timeFlag updates nothing and raises no
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, after endTransaction, so the shared statement is freed for the next
      // caller even when execution throws.
      __preparedStmtOfUpdateWatchTimeData.release(_stmt);
    }
  }

  @Override
  public void updateWatchTimeUploadFlag(long timeFlag) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWatchTimeUploadFlag.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timeFlag);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateWatchTimeUploadFlag.release(_stmt);
    }
  }

  @Override
  public WatchTimeBean queryWatchTimeData(long timeFlag) {
    final String _sql = "select * from tb_watchtimebean where timeFlag=?";
    // Borrowed from Room's query pool with room for one argument; the release in finally returns
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeFlag);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so their order in the table does not matter; a missing
      // column throws.
      final int _cursorIndexOfTimeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "timeFlag");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfUploadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadFlag");
      final int _cursorIndexOfTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSeconds");
      final WatchTimeBean _result;
      // Only the first matching row is read; with no match, for example timeFlag 42 absent, the
      // method returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpTimeFlag;
        _tmpTimeFlag = _cursor.getLong(_cursorIndexOfTimeFlag);
        final String _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        final int _tmpUploadFlag;
        _tmpUploadFlag = _cursor.getInt(_cursorIndexOfUploadFlag);
        final long _tmpTimeSeconds;
        _tmpTimeSeconds = _cursor.getLong(_cursorIndexOfTimeSeconds);
        _result = new WatchTimeBean(_tmpTimeFlag,_tmpVideoId,_tmpUploadFlag,_tmpTimeSeconds);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row, uploaded or not (the caller skips those whose uploadFlag is 1); the result
  // is an empty list, never null, when the table is empty.
  @Override
  public List<WatchTimeBean> queryWatchTimeDataList() {
    final String _sql = "select * from tb_watchtimebean";
    // No arguments are bound, because the query has no filter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "timeFlag");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfUploadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadFlag");
      final int _cursorIndexOfTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSeconds");
      // Sized to the row count so the list need not grow while it fills.
      final List<WatchTimeBean> _result = new ArrayList<WatchTimeBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WatchTimeBean _item;
        final long _tmpTimeFlag;
        _tmpTimeFlag = _cursor.getLong(_cursorIndexOfTimeFlag);
        final String _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        final int _tmpUploadFlag;
        _tmpUploadFlag = _cursor.getInt(_cursorIndexOfUploadFlag);
        final long _tmpTimeSeconds;
        _tmpTimeSeconds = _cursor.getLong(_cursorIndexOfTimeSeconds);
        _item = new WatchTimeBean(_tmpTimeFlag,_tmpVideoId,_tmpUploadFlag,_tmpTimeSeconds);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps to a long, int or String, which need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
