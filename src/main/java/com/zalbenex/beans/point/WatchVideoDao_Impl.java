/*
 * Carries out WatchVideoDao's three statements on the RoomDatabase given to the constructor. The
 * insertion adapter and the shared delete statement are built once and reused by every call.
 * Inserts and deletes each run in their own transaction. searchWatchVideo hands a one-row query to
 * RxRoom, which runs it again whenever tb_WatchVideoBean is invalidated.
 */
package com.zalbenex.beans.point;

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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * WatchVideoDao in the shape Room's compiler gives.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WatchVideoDao_Impl implements WatchVideoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WatchVideoBean> __insertionAdapterOfWatchVideoBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWatchVideo;

  public WatchVideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWatchVideoBean = new EntityInsertionAdapter<WatchVideoBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the key is generated; for example, id 0 adds
        // a new row while id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `tb_WatchVideoBean` (`id`,`videoId`,`userId`,`duration`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WatchVideoBean value) {
        // The bind positions follow the column list: 1 id, 2 videoId, 3 userId, 4 duration.
        stmt.bindLong(1, value.getId());
        // A null videoId is stored as SQL NULL, and searchWatchVideo maps it back to null.
        if (value.getVideoId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoId());
        }
        stmt.bindLong(3, value.getUserId());
        stmt.bindLong(4, value.getDuration());
      }
    };
    this.__preparedStmtOfDeleteWatchVideo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from tb_WatchVideoBean where id = ?";
      }
    };
  }

  @Override
  public void addWatchVideo(WatchVideoBean watchVideoBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWatchVideoBean.insert(watchVideoBean);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction in finally rolls back when setTransactionSuccessful was not reached, for
      // example when binding throws.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteWatchVideo(int id) {
    __db.assertNotSuspendingTransaction();
    // The statement is shared, so release must run in finally even when the delete fails;
    // otherwise the next caller could not reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWatchVideo.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      // An id that is no longer stored changes no rows and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWatchVideo.release(_stmt);
    }
  }

  @Override
  public Observable<WatchVideoBean> searchWatchVideo() {
    final String _sql = "select * from tb_WatchVideoBean order by id limit 1";
    // Zero arguments because the query has no placeholders; the same statement is used on every
    // rerun.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name tells RxRoom which invalidations rerun the query; false runs it outside a
    // transaction.
    return RxRoom.createObservable(__db, false, new String[]{"tb_WatchVideoBean"}, new Callable<WatchVideoBean>() {
      @Override
      public WatchVideoBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final WatchVideoBean _result;
          // An empty table gives null instead of a bean.
          if (_cursor.moveToFirst()) {
            _result = new WatchVideoBean();
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            _result.setVideoId(_cursor.isNull(_cursorIndexOfVideoId) ? null : _cursor.getString(_cursorIndexOfVideoId));
            _result.setUserId(_cursor.getInt(_cursorIndexOfUserId));
            _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the callable is garbage-collected, because every
      // rerun still needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
