/*
 * Stores banner cache rows in tb_bannercachebean through Room and reads them all back. The
 * constructor builds one insertion adapter that owns the INSERT OR REPLACE statement and binds a
 * bean's id and content. addBanner runs that adapter inside a transaction, and findBanner maps
 * every row of a select on the same table into new beans. Both methods work on the one
 * RoomDatabase given to the constructor.
 */
package com.zalbenex.beans;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * BannerDao in the shape Room's compiler gives.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BannerDao_Impl implements BannerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BannerCacheBean> __insertionAdapterOfBannerCacheBean;

  public BannerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBannerCacheBean = new EntityInsertionAdapter<BannerCacheBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a second insert with the same id overwrite the row, so adding id 5
        // twice leaves one row holding the later content.
        return "INSERT OR REPLACE INTO `tb_bannercachebean` (`id`,`content`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BannerCacheBean value) {
        stmt.bindLong(1, value.getId());
        // A null content is bound as SQL NULL, so bindString is only ever given a non-null string.
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
      }
    };
  }

  @Override
  public void addBanner(BannerCacheBean bannerCache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBannerCacheBean.insert(bannerCache);
      __db.setTransactionSuccessful();
    } finally {
      // This runs even if the insert throws, and if setTransactionSuccessful was never reached the
      // transaction rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public List<BannerCacheBean> findBanner() {
    final String _sql = "select * from  tb_bannercachebean";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      // An empty table gives an empty list, never null.
      final List<BannerCacheBean> _result = new ArrayList<BannerCacheBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BannerCacheBean _item = new BannerCacheBean();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are freed even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
