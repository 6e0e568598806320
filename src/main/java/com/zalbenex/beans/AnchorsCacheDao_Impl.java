/*
 * Room implementation of AnchorsCacheDao over tb_homeanchor. The constructor prepares an insertion
 * adapter and a reusable delete statement, both bound to one RoomDatabase. The insert and the
 * delete each run inside their own transaction, and the read wraps a cursor query in an RxRoom
 * Observable. The columns the insert writes (userId, nickName, headPortrait, status) must match
 * the names the read maps back.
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
public final class AnchorsCacheDao_Impl implements AnchorsCacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HomeAnchorBean> __insertionAdapterOfHomeAnchorBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHomeAnchores;

  public AnchorsCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeAnchorBean = new EntityInsertionAdapter<HomeAnchorBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint violation throws, and because addAllAnchorsToCache wraps the
        // whole list in one transaction, no row from that call is kept.
        return "INSERT OR ABORT INTO `tb_homeanchor` (`userId`,`nickName`,`headPortrait`,`status`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeAnchorBean value) {
        // Positions are 1-based and follow the column list in createQuery; the two string columns
        // bind NULL when absent because bindString does not accept null.
        stmt.bindLong(1, value.getUserId());
        if (value.getNickName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNickName());
        }
        if (value.getHeadPortrait() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHeadPortrait());
        }
        stmt.bindLong(4, value.getStatus());
      }
    };
    // Compiled once and handed out through acquire/release, so repeated deletes reuse one
    // statement.
    this.__preparedStmtOfDeleteHomeAnchores = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tb_homeanchor";
        return _query;
      }
    };
  }

  @Override
  public void addAllAnchorsToCache(List<HomeAnchorBean> anchorsCache) {
    // Room's check that this blocking call is not made inside a coroutine-suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomeAnchorBean.insert(anchorsCache);
      // Without this mark, endTransaction rolls back, so an exception part way through the list
      // discards every row inserted so far.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHomeAnchores() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHomeAnchores.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, so the next caller can acquire the statement
      // again.
      __preparedStmtOfDeleteHomeAnchores.release(_stmt);
    }
  }

  @Override
  public Observable<List<HomeAnchorBean>> getAllAnchorsCache() {
    final String _sql = "select * from tb_homeanchor";
    // Acquired once and reused on every re-run of the callable; it is released only in finalize,
    // when the callable is garbage-collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Observable re-runs the callable and emits a fresh list each time Room invalidates
    // tb_homeanchor; false means the read is not wrapped in a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"tb_homeanchor"}, new Callable<List<HomeAnchorBean>>() {
      @Override
      public List<HomeAnchorBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so column order in select * does not matter; a missing
          // column throws.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
          final int _cursorIndexOfHeadPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "headPortrait");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<HomeAnchorBean> _result = new ArrayList<HomeAnchorBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HomeAnchorBean _item;
            _item = new HomeAnchorBean();
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpNickName;
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _tmpNickName = null;
            } else {
              _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            }
            _item.setNickName(_tmpNickName);
            final String _tmpHeadPortrait;
            if (_cursor.isNull(_cursorIndexOfHeadPortrait)) {
              _tmpHeadPortrait = null;
            } else {
              _tmpHeadPortrait = _cursor.getString(_cursorIndexOfHeadPortrait);
            }
            _item.setHeadPortrait(_tmpHeadPortrait);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so a mapping failure does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because these four columns need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
