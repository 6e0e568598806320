/*
 * Caches two lists in SQLite through Room: single videos in tb_singlevideo, grouped by seriesId,
 * and series entries in tb_seriesfirstitemBean, grouped by seriesParentId, with isParent telling
 * parent rows from children. The constructor builds one insertion adapter and one reusable delete
 * statement per table, and all of them share the same database handle. Each write method wraps its
 * work in a transaction, so a batch insert or a delete either fully commits or rolls back. Both
 * reads map cursor rows to beans column by column. The video read is an Observable that reruns
 * whenever tb_singlevideo changes, while the series read runs once, blocking on the caller's
 * thread.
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
public final class SingleVideosCacheDao_Impl implements SingleVideosCacheDao {
  // Shared by every adapter, statement and query in this class; all transactions and cursors go
  // through this one handle.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert into tb_singlevideo; its bind step
  // must fill the placeholders in the same order as the column list in its query.
  private final EntityInsertionAdapter<SingleVideoBean> __insertionAdapterOfSingleVideoBean;

  private final EntityInsertionAdapter<SeriesFirstItemBean> __insertionAdapterOfSeriesFirstItemBean;

  // Acquired and released around each deleteSinglevideo call, so one statement object is reused
  // for every delete.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSinglevideo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSinglevideoNew;

  // Only wires up the adapters and statements below; no query runs until a DAO method is called.
  public SingleVideosCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSingleVideoBean = new EntityInsertionAdapter<SingleVideoBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tb_singlevideo` (`autoKey`,`userId`,`userHeadPortraitUrl`,`opusPlayUrl`,`courseId`,`title`,`coverUrl`,`nickName`,`state`,`likeNumber`,`playNumber`,`duration`,`createTime`,`seriesId`,`cacheType`,`itemType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SingleVideoBean value) {
        // Placeholder numbers follow the column list above: 1 is autoKey, 13 is createTime and 16
        // is itemType, so adding a column means adding it in both places at the same position.
        stmt.bindLong(1, value.getAutoKey());
        stmt.bindLong(2, value.getUserId());
        // Each string field is bound as SQL NULL when it is null, because bindString does not take
        // null; int fields need no such check and are bound directly.
        if (value.getUserHeadPortraitUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserHeadPortraitUrl());
        }
        if (value.getOpusPlayUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOpusPlayUrl());
        }
        stmt.bindLong(5, value.getCourseId());
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getCoverUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCoverUrl());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNickName());
        }
        stmt.bindLong(9, value.getState());
        stmt.bindLong(10, value.getLikeNumber());
        stmt.bindLong(11, value.getPlayNumber());
        stmt.bindLong(12, value.getDuration());
        if (value.getCreateTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCreateTime());
        }
        stmt.bindLong(14, value.getSeriesId());
        stmt.bindLong(15, value.getCacheType());
        stmt.bindLong(16, value.getItemType());
      }
    };
    this.__insertionAdapterOfSeriesFirstItemBean = new EntityInsertionAdapter<SeriesFirstItemBean>(__db) {
      @Override
      public String createQuery() {
        // Here the key comes last: primaryKey is placeholder 8, and a value of 0 is sent as NULL
        // just as autoKey is above. Whether a row counts as a parent or a child depends only on
        // the isParent value bound at 7.
        return "INSERT OR ABORT INTO `tb_seriesfirstitemBean` (`seriesId`,`totalSeries`,`tagSeries`,`imgUrl`,`name`,`seriesParentId`,`isParent`,`primaryKey`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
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
        stmt.bindLong(7, value.getIsParent());
        stmt.bindLong(8, value.getPrimaryKey());
      }
    };
    this.__preparedStmtOfDeleteSinglevideo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every cached video of one series; a seriesId with no rows deletes nothing and
        // raises no error.
        final String _query = "delete from tb_singlevideo where seriesId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSinglevideoNew = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only child rows (isParent=0) under the given parent, leaving the parent row in
        // place. With rows (seriesParentId=5, isParent=0) and (5, 1), passing 5 deletes only the
        // first.
        final String _query = "delete from tb_seriesfirstitemBean where seriesParentId=? and isParent=0";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction. If any bean triggers an abort, the exception skips
  // setTransactionSuccessful and endTransaction rolls back the beans already inserted, so the
  // table is left as before; an empty list commits an empty transaction.
  @Override
  public void addAllVideosToCache(List<SingleVideoBean> list) {
    // Room's check that this thread is not inside a suspending transaction; it throws if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSingleVideoBean.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when the insert fails; without setTransactionSuccessful having been called
      // first, it rolls back instead of committing.
      __db.endTransaction();
    }
  }

  // Same all-or-nothing batch insert as addAllVideosToCache, but for series entries.
  @Override
  public void addAllVideosToCacheNew(List<SeriesFirstItemBean> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeriesFirstItemBean.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSinglevideo(int seriesId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement; the release in the finally block hands it back even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSinglevideo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, seriesId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, and that count is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement goes back whether the transaction
      // committed or rolled back.
      __preparedStmtOfDeleteSinglevideo.release(_stmt);
    }
  }

  // Pairs with getAllVideosBySeriesNew through the same filter: after deleteSinglevideoNew(7),
  // getAllVideosBySeriesNew(7) returns an empty list.
  @Override
  public void deleteSinglevideoNew(int seriesId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSinglevideoNew.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, seriesId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSinglevideoNew.release(_stmt);
    }
  }

  // Returns an Observable that runs the query on subscription and again each time Room reports
  // that tb_singlevideo changed, so the inserts and deletes above push a fresh list to
  // subscribers.
  @Override
  public Observable<List<SingleVideoBean>> getAllVideosBySeries(int seriesId) {
    final String _sql = "select * from tb_singlevideo where seriesId=?";
    // Acquired and bound once, then reused by every rerun of the callable below; it is released
    // only when that callable is finalized, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seriesId);
    // false means the query is not wrapped in a transaction; the array names the tables whose
    // changes trigger a rerun.
    return RxRoom.createObservable(__db, false, new String[]{"tb_singlevideo"}, new Callable<List<SingleVideoBean>>() {
      @Override
      public List<SingleVideoBean> call() throws Exception {
        // Opens a new cursor for each emission; the finally block closes it whether mapping
        // succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so select * works whatever order
          // the table keeps its columns in; a missing column throws.
          final int _cursorIndexOfAutoKey = CursorUtil.getColumnIndexOrThrow(_cursor, "autoKey");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUserHeadPortraitUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "userHeadPortraitUrl");
          final int _cursorIndexOfOpusPlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "opusPlayUrl");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfLikeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNumber");
          final int _cursorIndexOfPlayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "playNumber");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
          final int _cursorIndexOfCacheType = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheType");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          // Sized to the row count; when no rows match, the loop never runs and an empty list is
          // emitted.
          final List<SingleVideoBean> _result = new ArrayList<SingleVideoBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SingleVideoBean _item;
            _item = new SingleVideoBean();
            final int _tmpAutoKey;
            _tmpAutoKey = _cursor.getInt(_cursorIndexOfAutoKey);
            _item.setAutoKey(_tmpAutoKey);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpUserHeadPortraitUrl;
            // String columns are checked with isNull first, so a NULL becomes a null field; int
            // columns are read with getInt without that check.
            if (_cursor.isNull(_cursorIndexOfUserHeadPortraitUrl)) {
              _tmpUserHeadPortraitUrl = null;
            } else {
              _tmpUserHeadPortraitUrl = _cursor.getString(_cursorIndexOfUserHeadPortraitUrl);
            }
            _item.setUserHeadPortraitUrl(_tmpUserHeadPortraitUrl);
            final String _tmpOpusPlayUrl;
            if (_cursor.isNull(_cursorIndexOfOpusPlayUrl)) {
              _tmpOpusPlayUrl = null;
            } else {
              _tmpOpusPlayUrl = _cursor.getString(_cursorIndexOfOpusPlayUrl);
            }
            _item.setOpusPlayUrl(_tmpOpusPlayUrl);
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
            final String _tmpNickName;
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _tmpNickName = null;
            } else {
              _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            }
            _item.setNickName(_tmpNickName);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            _item.setState(_tmpState);
            final int _tmpLikeNumber;
            _tmpLikeNumber = _cursor.getInt(_cursorIndexOfLikeNumber);
            _item.setLikeNumber(_tmpLikeNumber);
            final int _tmpPlayNumber;
            _tmpPlayNumber = _cursor.getInt(_cursorIndexOfPlayNumber);
            _item.setPlayNumber(_tmpPlayNumber);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            _item.setCreateTime(_tmpCreateTime);
            final int _tmpSeriesId;
            _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
            _item.setSeriesId(_tmpSeriesId);
            final int _tmpCacheType;
            _tmpCacheType = _cursor.getInt(_cursorIndexOfCacheType);
            _item.setCacheType(_tmpCacheType);
            final int _tmpItemType;
            _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
            _item.setItemType(_tmpItemType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the statement to Room once the callable is garbage collected, since the
        // statement must outlive every emission.
        _statement.release();
      }
    });
  }

  // Blocking read on the caller's thread that returns only the children (isParent=0) of the given
  // parent; unlike getAllVideosBySeries, it runs once and does not follow later changes.
  @Override
  public List<SeriesFirstItemBean> getAllVideosBySeriesNew(int seriesId) {
    final String _sql = "select * from tb_seriesfirstitemBean where seriesParentId=? and isParent=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seriesId);
    __db.assertNotSuspendingTransaction();
    // Opened after the transaction check, so a misuse throws before any cursor exists.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
      final int _cursorIndexOfTotalSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSeries");
      final int _cursorIndexOfTagSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "tagSeries");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSeriesParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesParentId");
      final int _cursorIndexOfIsParent = CursorUtil.getColumnIndexOrThrow(_cursor, "isParent");
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      // With no matching rows, the list is returned empty rather than null.
      final List<SeriesFirstItemBean> _result = new ArrayList<SeriesFirstItemBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
        _tmpPrimaryKey = _cursor.getInt(_cursorIndexOfPrimaryKey);
        _item.setPrimaryKey(_tmpPrimaryKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Frees both the cursor and the statement here, since this query is used only once.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps to an int or a String, so Room needs no type converters for
  // this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
