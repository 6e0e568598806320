/*
 * Implements QaDataCacheDao for table_qa through Room. insertQaDats writes a list of QaBean in one
 * transaction, and queryQaFreq and queryQaByTpe return RxJava Observables that map each matching
 * row to a QaBean. The insertion adapter built in the constructor is the single write path and is
 * reused on every insert. The two reads share the same row-mapping code and differ only in their
 * WHERE clause and bound argument. Because both reads watch table_qa, an insertQaDats call makes
 * live subscriptions re-run their query and emit a new list.
 */
package com.zalbenex.beans;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalbenex.beans.kotlin.QaBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QaDataCacheDao_Impl implements QaDataCacheDao {
  private final RoomDatabase __db;

  // Holds the compiled INSERT OR REPLACE for table_qa; insert(list) binds and executes it once for
  // each QaBean.
  private final EntityInsertionAdapter<QaBean> __insertionAdapterOfQaBean;

  public QaDataCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQaBean = new EntityInsertionAdapter<QaBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a qa_id of 0 as NULL so that SQLite picks the key, while a non-zero
        // qa_id that already exists replaces that row.
        return "INSERT OR REPLACE INTO `table_qa` (`qa_id`,`qa_title`,`qa_content`,`qa_type`,`qa_isfaq`,`qa_qrcode`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QaBean value) {
        // Bind positions 1 to 7 follow the column list above: qa_id, qa_title, qa_content,
        // qa_type, qa_isfaq, qa_qrcode and status.
        stmt.bindLong(1, value.getQa_id());
        // The three String fields are bound as SQL NULL when absent, and the readers below map
        // that back to null.
        if (value.getQa_title() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQa_title());
        }
        if (value.getQa_content() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQa_content());
        }
        stmt.bindLong(4, value.getQa_type());
        stmt.bindLong(5, value.getQa_isfaq());
        if (value.getQa_qrcode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQa_qrcode());
        }
        stmt.bindLong(7, value.getStatus());
      }
    };
  }

  @Override
  public void insertQaDats(ArrayList<QaBean> msg) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list: if one insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows already written from the same list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfQaBean.insert(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Observable<List<QaBean>> queryQaFreq() {
    final String _sql = "select * from table_qa where qa_isfaq=1";
    // The query has no placeholders, so it needs zero argument slots; the 1 is part of the SQL
    // text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits when subscribed and again whenever table_qa changes, running the query fresh on each
    // emission.
    return RxRoom.createObservable(__db, false, new String[]{"table_qa"}, new Callable<List<QaBean>>() {
      @Override
      public List<QaBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by column name, so the order of select * does not matter; a
          // missing column throws IllegalArgumentException.
          final int _cursorIndexOfQaId = CursorUtil.getColumnIndexOrThrow(_cursor, "qa_id");
          final int _cursorIndexOfQaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "qa_title");
          final int _cursorIndexOfQaContent = CursorUtil.getColumnIndexOrThrow(_cursor, "qa_content");
          final int _cursorIndexOfQaType = CursorUtil.getColumnIndexOrThrow(_cursor, "qa_type");
          final int _cursorIndexOfQaIsfaq = CursorUtil.getColumnIndexOrThrow(_cursor, "qa_isfaq");
          final int _cursorIndexOfQaQrcode = CursorUtil.getColumnIndexOrThrow(_cursor, "qa_qrcode");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          // Presized to the row count; when no rows match, the result is an empty list.
          final List<QaBean> _result = new ArrayList<QaBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final QaBean _item;
            // Each column is read into a local first because QaBean is built only through its
            // constructor, whose arguments follow the same order as the bind positions.
            final int _tmpQa_id;
            _tmpQa_id = _cursor.getInt(_cursorIndexOfQaId);
            final String _tmpQa_title;
            if (_cursor.isNull(_cursorIndexOfQaTitle)) {
              _tmpQa_title = null;
            } else {
              _tmpQa_title = _cursor.getString(_cursorIndexOfQaTitle);
            }
            final String _tmpQa_content;
            if (_cursor.isNull(_cursorIndexOfQaContent)) {
              _tmpQa_content = null;
            } else {
              _tmpQa_content = _cursor.getString(_cursorIndexOfQaContent);
            }
            final int _tmpQa_type;
            _tmpQa_type = _cursor.getInt(_cursorIndexOfQaType);
            final int _tmpQa_isfaq;
            _tmpQa_isfaq = _cursor.getInt(_cursorIndexOfQaIsfaq);
            final String _tmpQa_qrcode;
            if (_cursor.isNull(_cursorIndexOfQaQrcode)) {
              _tmpQa_qrcode = null;
            } else {
              _tmpQa_qrcode = _cursor.getString(_cursorIndexOfQaQrcode);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item = new QaBean(_tmpQa_id,_tmpQa_title,_tmpQa_content,_tmpQa_type,_tmpQa_isfaq,_tmpQa_qrcode,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so a failed read still frees the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query back to Room once the callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<QaBean>> queryQaByTpe(int qaType) {
    final String _sql = "select * from table_qa where qa_type=?";
    // One slot holds qaType; for example, queryQaByTpe(3) binds 3 and matches the rows whose
    // qa_type is 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, qaType);
    // Uses the same table watch and row mapping as queryQaFreq; only the filter differs.
    return RxRoom.createObservable(__db, false, new String[]{"table_qa"}, new Callable<List<QaBean>>() {
      @Override
      public List<QaBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQaId = CursorUtil.getColumnIndexOrThrow(_cursor, "qa_id");
          final int _cursorIndexOfQaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "qa_title");
          final int _cursorIndexOfQaContent = CursorUtil.getColumnIndexOrThrow(_cursor, "qa_content");
          final int _cursorIndexOfQaType = CursorUtil.getColumnIndexOrThrow(_cursor, "qa_type");
          final int _cursorIndexOfQaIsfaq = CursorUtil.getColumnIndexOrThrow(_cursor, "qa_isfaq");
          final int _cursorIndexOfQaQrcode = CursorUtil.getColumnIndexOrThrow(_cursor, "qa_qrcode");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final List<QaBean> _result = new ArrayList<QaBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final QaBean _item;
            final int _tmpQa_id;
            _tmpQa_id = _cursor.getInt(_cursorIndexOfQaId);
            final String _tmpQa_title;
            if (_cursor.isNull(_cursorIndexOfQaTitle)) {
              _tmpQa_title = null;
            } else {
              _tmpQa_title = _cursor.getString(_cursorIndexOfQaTitle);
            }
            final String _tmpQa_content;
            if (_cursor.isNull(_cursorIndexOfQaContent)) {
              _tmpQa_content = null;
            } else {
              _tmpQa_content = _cursor.getString(_cursorIndexOfQaContent);
            }
            final int _tmpQa_type;
            _tmpQa_type = _cursor.getInt(_cursorIndexOfQaType);
            final int _tmpQa_isfaq;
            _tmpQa_isfaq = _cursor.getInt(_cursorIndexOfQaIsfaq);
            final String _tmpQa_qrcode;
            if (_cursor.isNull(_cursorIndexOfQaQrcode)) {
              _tmpQa_qrcode = null;
            } else {
              _tmpQa_qrcode = _cursor.getString(_cursorIndexOfQaQrcode);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item = new QaBean(_tmpQa_id,_tmpQa_title,_tmpQa_content,_tmpQa_type,_tmpQa_isfaq,_tmpQa_qrcode,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed because all seven columns are int or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
