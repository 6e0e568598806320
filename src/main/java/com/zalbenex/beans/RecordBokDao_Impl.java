/*
 * Stores and reads two Room tables: book records in tb_recordbok_v2, grouped by an integer
 * persistentType, and book categories in tb_bokcategorybean. The constructor builds two insertion
 * adapters and two shared delete statements once over the given database, and every method reuses
 * them. Each write runs inside its own transaction begun and ended on __db. Each read runs a query
 * through DBUtil, looks up the column positions by name once, then turns every cursor row into a
 * bean. The coverList field passes through Converters both ways: list to string when binding,
 * string to list when reading.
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

import com.zalbenex.beans.Utils.Converters;
import com.zalbenex.beans.book.RecordBokBeanV2;
import com.zalbenex.beans.kotlin.BokCategoryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordBokDao_Impl implements RecordBokDao {
  // The database that every adapter, statement and query in this class is bound to; transactions
  // are opened and closed on it directly.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every addAllRecordBokBean call.
  private final EntityInsertionAdapter<RecordBokBeanV2> __insertionAdapterOfRecordBokBeanV2;

  private final EntityInsertionAdapter<BokCategoryBean> __insertionAdapterOfBokCategoryBean;

  // One compiled statement shared across calls; each use must acquire it and release it again, as
  // delete does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBokcategory;

  public RecordBokDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 25 must follow the column order in createQuery exactly, or values land
    // in the wrong columns.
    this.__insertionAdapterOfRecordBokBeanV2 = new EntityInsertionAdapter<RecordBokBeanV2>(__db) {
      @Override
      public String createQuery() {
        // The last placeholder goes through nullif(?, 0), so an idforPersistent of 0 is stored as
        // NULL and SQLite assigns the key itself; any other value is inserted as given. With OR
        // REPLACE, a duplicate key replaces the stored row.
        return "INSERT OR REPLACE INTO `tb_recordbok_v2` (`author`,`bookId`,`coverUrl`,`isbn`,`name`,`publishTime`,`publishTimeStr`,`publisher`,`subscriptionNumber`,`grade`,`userSubscribed`,`category`,`catalogContent`,`intro`,`published`,`persistentType`,`commentNumber`,`completeStatus`,`perfectStatus`,`coverList`,`dislikeNumber`,`likeNumber`,`reportNumber`,`watchNumber`,`idforPersistent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordBokBeanV2 value) {
        // Each nullable string column gets an explicit NULL, because bindString takes only a
        // non-null value.
        if (value.getAuthor() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAuthor());
        }
        // bookId is a primitive, so it is always bound as a number with no null check.
        stmt.bindLong(2, value.getBookId());
        if (value.getCoverUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCoverUrl());
        }
        if (value.getIsbn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIsbn());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getPublishTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPublishTime());
        }
        if (value.getPublishTimeStr() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPublishTimeStr());
        }
        if (value.getPublisher() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPublisher());
        }
        // subscriptionNumber is a nullable number; checking for null first avoids unboxing a null
        // into bindLong.
        if (value.getSubscriptionNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSubscriptionNumber());
        }
        if (value.getGrade() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGrade());
        }
        if (value.getUserSubscribed() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getUserSubscribed());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCategory());
        }
        if (value.getCatalogContent() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCatalogContent());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIntro());
        }
        // Positions 15 to 19 are primitive ints and are bound without null checks.
        stmt.bindLong(15, value.getPublished());
        stmt.bindLong(16, value.getPersistentType());
        stmt.bindLong(17, value.getCommentNumber());
        stmt.bindLong(18, value.getCompleteStatus());
        stmt.bindLong(19, value.getPerfectStatus());
        final String _tmp;
        // The cover list is stored as one string column produced by Converters; if that call
        // returns null the column is stored as NULL, and the read path turns it back into a list
        // with Converters.fromString.
        _tmp = Converters.fromArrayList(value.getCoverList());
        if (_tmp == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp);
        }
        stmt.bindLong(21, value.getDislikeNumber());
        stmt.bindLong(22, value.getLikeNumber());
        stmt.bindLong(23, value.getReportNumber());
        stmt.bindLong(24, value.getWatchNumber());
        // This value fills the nullif(?, 0) placeholder, so 0 here means "let SQLite assign the
        // key".
        stmt.bindLong(25, value.getIdforPersistent());
      }
    };
    // Binds the two category columns in the order given by createQuery.
    this.__insertionAdapterOfBokCategoryBean = new EntityInsertionAdapter<BokCategoryBean>(__db) {
      @Override
      public String createQuery() {
        // Category ids are strings, so there is no automatic key here; a repeated id replaces the
        // stored row.
        return "INSERT OR REPLACE INTO `tb_bokcategorybean` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BokCategoryBean value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    // Takes persistentType as its only parameter, bound fresh on each delete call.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tb_recordbok_v2 where persistentType=?";
        return _query;
      }
    };
    // Has no parameter and clears the whole category table.
    this.__preparedStmtOfDeleteAllBokcategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tb_bokcategorybean";
        return _query;
      }
    };
  }

  // The whole list is inserted in one transaction, so a failure on any element rolls back every
  // row of that call. An empty list commits nothing.
  @Override
  public void addAllRecordBokBean(List<RecordBokBeanV2> list) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Elements are inserted in list order. Two elements with idforPersistent 5 leave one row,
      // holding the later element's values; two elements with idforPersistent 0 both become NULL
      // keys and get two new rows.
      __insertionAdapterOfRecordBokBeanV2.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      // If setTransactionSuccessful was not reached, ending the transaction rolls back every
      // insert made in it.
      __db.endTransaction();
    }
  }

  // Same one-transaction pattern as addAllRecordBokBean; if the list holds two categories with the
  // same id, one row remains, holding the later name.
  @Override
  public void addAllBokCategoryBeans(List<BokCategoryBean> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBokCategoryBean.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(int persistentType) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and handed back in the finally block, so a
    // failed delete does not keep it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // For example, delete(3) removes every record row whose persistentType is 3 and leaves all
    // other groups untouched.
    _stmt.bindLong(_argIndex, persistentType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction has ended, so the statement is not reused while its
      // delete is still open.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAllBokcategory() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBokcategory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllBokcategory.release(_stmt);
    }
  }

  // Returns the rows of one persistentType group as new beans, or an empty list when the group has
  // none; the query has no ORDER BY, so row order is not guaranteed.
  @Override
  public List<RecordBokBeanV2> findecordbokList(int persistentType) {
    final String _sql = "select * from tb_recordbok_v2 where persistentType=?";
    // Gets a query object with one argument slot from Room's pool; it is released in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, persistentType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once, before the loop; if any named column is missing,
      // getColumnIndexOrThrow throws before a single row is read.
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfIsbn = CursorUtil.getColumnIndexOrThrow(_cursor, "isbn");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
      final int _cursorIndexOfPublishTimeStr = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTimeStr");
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfSubscriptionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionNumber");
      final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
      final int _cursorIndexOfUserSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "userSubscribed");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfCatalogContent = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogContent");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
      final int _cursorIndexOfPersistentType = CursorUtil.getColumnIndexOrThrow(_cursor, "persistentType");
      final int _cursorIndexOfCommentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "commentNumber");
      final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "completeStatus");
      final int _cursorIndexOfPerfectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "perfectStatus");
      final int _cursorIndexOfCoverList = CursorUtil.getColumnIndexOrThrow(_cursor, "coverList");
      final int _cursorIndexOfDislikeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikeNumber");
      final int _cursorIndexOfLikeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNumber");
      final int _cursorIndexOfReportNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "reportNumber");
      final int _cursorIndexOfWatchNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "watchNumber");
      final int _cursorIndexOfIdforPersistent = CursorUtil.getColumnIndexOrThrow(_cursor, "idforPersistent");
      // Sized to the row count so the list does not have to grow while rows are added.
      final List<RecordBokBeanV2> _result = new ArrayList<RecordBokBeanV2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordBokBeanV2 _item;
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final String _tmpCoverUrl;
        if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        }
        final String _tmpIsbn;
        if (_cursor.isNull(_cursorIndexOfIsbn)) {
          _tmpIsbn = null;
        } else {
          _tmpIsbn = _cursor.getString(_cursorIndexOfIsbn);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPublishTime;
        if (_cursor.isNull(_cursorIndexOfPublishTime)) {
          _tmpPublishTime = null;
        } else {
          _tmpPublishTime = _cursor.getString(_cursorIndexOfPublishTime);
        }
        final String _tmpPublishTimeStr;
        if (_cursor.isNull(_cursorIndexOfPublishTimeStr)) {
          _tmpPublishTimeStr = null;
        } else {
          _tmpPublishTimeStr = _cursor.getString(_cursorIndexOfPublishTimeStr);
        }
        final String _tmpPublisher;
        if (_cursor.isNull(_cursorIndexOfPublisher)) {
          _tmpPublisher = null;
        } else {
          _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
        }
        // Nullable number columns are checked with isNull first, so a NULL comes back as null
        // rather than being read as a number.
        final Integer _tmpSubscriptionNumber;
        if (_cursor.isNull(_cursorIndexOfSubscriptionNumber)) {
          _tmpSubscriptionNumber = null;
        } else {
          _tmpSubscriptionNumber = _cursor.getInt(_cursorIndexOfSubscriptionNumber);
        }
        final String _tmpGrade;
        if (_cursor.isNull(_cursorIndexOfGrade)) {
          _tmpGrade = null;
        } else {
          _tmpGrade = _cursor.getString(_cursorIndexOfGrade);
        }
        final Integer _tmpUserSubscribed;
        if (_cursor.isNull(_cursorIndexOfUserSubscribed)) {
          _tmpUserSubscribed = null;
        } else {
          _tmpUserSubscribed = _cursor.getInt(_cursorIndexOfUserSubscribed);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final String _tmpCatalogContent;
        if (_cursor.isNull(_cursorIndexOfCatalogContent)) {
          _tmpCatalogContent = null;
        } else {
          _tmpCatalogContent = _cursor.getString(_cursorIndexOfCatalogContent);
        }
        final String _tmpIntro;
        if (_cursor.isNull(_cursorIndexOfIntro)) {
          _tmpIntro = null;
        } else {
          _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        }
        // These fields are primitive ints and are read with getInt directly.
        final int _tmpPublished;
        _tmpPublished = _cursor.getInt(_cursorIndexOfPublished);
        final int _tmpPersistentType;
        _tmpPersistentType = _cursor.getInt(_cursorIndexOfPersistentType);
        final int _tmpCommentNumber;
        _tmpCommentNumber = _cursor.getInt(_cursorIndexOfCommentNumber);
        final int _tmpCompleteStatus;
        _tmpCompleteStatus = _cursor.getInt(_cursorIndexOfCompleteStatus);
        final int _tmpPerfectStatus;
        _tmpPerfectStatus = _cursor.getInt(_cursorIndexOfPerfectStatus);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCoverList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCoverList);
        }
        // Reverses the conversion made in bind; when the column is NULL, null is passed in.
        final ArrayList<String> _tmpCoverList = Converters.fromString(_tmp);
        final int _tmpDislikeNumber;
        _tmpDislikeNumber = _cursor.getInt(_cursorIndexOfDislikeNumber);
        final int _tmpLikeNumber;
        _tmpLikeNumber = _cursor.getInt(_cursorIndexOfLikeNumber);
        final int _tmpReportNumber;
        _tmpReportNumber = _cursor.getInt(_cursorIndexOfReportNumber);
        final int _tmpWatchNumber;
        _tmpWatchNumber = _cursor.getInt(_cursorIndexOfWatchNumber);
        final int _tmpIdforPersistent;
        // For a row inserted with idforPersistent 0, this reads back the key SQLite assigned
        // rather than 0.
        _tmpIdforPersistent = _cursor.getInt(_cursorIndexOfIdforPersistent);
        // Constructor arguments follow the same 25-field order that bind uses for columns.
        _item = new RecordBokBeanV2(_tmpAuthor,_tmpBookId,_tmpCoverUrl,_tmpIsbn,_tmpName,_tmpPublishTime,_tmpPublishTimeStr,_tmpPublisher,_tmpSubscriptionNumber,_tmpGrade,_tmpUserSubscribed,_tmpCategory,_tmpCatalogContent,_tmpIntro,_tmpPublished,_tmpPersistentType,_tmpCommentNumber,_tmpCompleteStatus,_tmpPerfectStatus,_tmpCoverList,_tmpDislikeNumber,_tmpLikeNumber,_tmpReportNumber,_tmpWatchNumber,_tmpIdforPersistent);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the whole category table into new beans, giving an empty list when the table has no
  // rows.
  @Override
  public List<BokCategoryBean> findAllBokCategoryBeans() {
    final String _sql = "select * from tb_bokcategorybean";
    // No argument slots are needed, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final List<BokCategoryBean> _result = new ArrayList<BokCategoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BokCategoryBean _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item = new BokCategoryBean(_tmpId,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because Converters is reached only through static calls, so no converter instances have
  // to be registered with the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
