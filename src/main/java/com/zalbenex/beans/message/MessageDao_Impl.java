/*
 * Stores seven kinds of message rows in local SQLite tables and reads them back as DTOs. Each kind
 * gets a batch insert, a newest-20 list, a newest-one read, row counts, a mark-read update and
 * several deletes. Reads borrow a pooled query, bind any loginId, map each cursor row into a DTO
 * by column name, and close the cursor and release the query in finally. Writes compile a
 * statement and run it inside a transaction that commits only once setTransactionSuccessful has
 * run. Every method blocks its calling thread, and all of them share the one RoomDatabase given to
 * the constructor.
 */
package com.zalbenex.beans.message;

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
 * MessageDao over the message_* tables, in the shape Room's compiler gives for a DAO: one
 * insertion adapter per message type (INSERT OR REPLACE), each @Query run with its arguments bound.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
  // The single database that every query, statement and adapter below runs against. No method here
  // opens or closes it.
  private final RoomDatabase __db;

  // One insert adapter per table. Each keeps its INSERT statement and calls its bind once for
  // every element of the list it is handed.
  private final EntityInsertionAdapter<MessageCommentDTO> __insertionAdapterOfMessageCommentDTO;
  private final EntityInsertionAdapter<MessageSystemHintDTO> __insertionAdapterOfMessageSystemHintDTO;
  private final EntityInsertionAdapter<MessageSubscriptionDTO> __insertionAdapterOfMessageSubscriptionDTO;
  private final EntityInsertionAdapter<MessagePraiseDTO> __insertionAdapterOfMessagePraiseDTO;
  private final EntityInsertionAdapter<MessageLiveAttentionDTO> __insertionAdapterOfMessageLiveAttentionDTO;
  private final EntityInsertionAdapter<MessageComplainFeedbackDTO> __insertionAdapterOfMessageComplainFeedbackDTO;
  private final EntityInsertionAdapter<MessageOperationInformDTO> __insertionAdapterOfMessageOperationInformDTO;

  // Builds all seven adapters up front, and none of them touches the database until insert is
  // called. In every adapter, the column order in createQuery fixes the parameter numbers used in
  // bind. Adding or moving a column therefore means renumbering every bind call after it.
  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageCommentDTO = new EntityInsertionAdapter<MessageCommentDTO>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, when a new row collides with an existing row on the table's primary key
        // or a unique index, SQLite deletes the old row and inserts the new one. Re-adding a
        // message with the same key overwrites it instead of failing the batch.
        return "INSERT OR REPLACE INTO `message_comment` (`content`,`contentId`,`createTime`,`headPortrait`,`id`,`nickName`,`type`,`title`,`cover`,`userId`,`loginId`,`readType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageCommentDTO value) {
        // Nullable strings get bindNull because bindString rejects a null value. The twelve
        // indexes follow the column list: content is 1, contentId is 2, and so on up to readType
        // at 12.
        if (value.getContent() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContent());
        }
        // Numeric getters go straight to bindLong, which widens the int. There is no null branch,
        // so these columns always receive a number, 0 included.
        stmt.bindLong(2, value.getContentId());
        if (value.getCreateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreateTime());
        }
        if (value.getHeadPortrait() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHeadPortrait());
        }
        stmt.bindLong(5, value.getId());
        if (value.getNickName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNickName());
        }
        stmt.bindLong(7, value.getType());
        if (value.getTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitle());
        }
        if (value.getCover() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCover());
        }
        stmt.bindLong(10, value.getUserId());
        // loginId is stored as given. It is the value that the comment reads, counts, updates and
        // deletes below filter on.
        stmt.bindLong(11, value.getLoginId());
        stmt.bindLong(12, value.getReadType());
      }
    };
    this.__insertionAdapterOfMessageSystemHintDTO = new EntityInsertionAdapter<MessageSystemHintDTO>(__db) {
      @Override
      public String createQuery() {
        // System rows have only five parameters: createTime, id, type, loginId and readType. The
        // number of placeholders must stay equal to the five binds below.
        return "INSERT OR REPLACE INTO `message_system` (`createTime`,`id`,`type`,`loginId`,`readType`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageSystemHintDTO value) {
        if (value.getCreateTime() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCreateTime());
        }
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getLoginId());
        stmt.bindLong(5, value.getReadType());
      }
    };
    this.__insertionAdapterOfMessageSubscriptionDTO = new EntityInsertionAdapter<MessageSubscriptionDTO>(__db) {
      @Override
      public String createQuery() {
        // Subscription rows mix strings (bookName, createTime, liveTitle) with numbers (id,
        // videoId, loginId, readType). Index 3 is id, so the bind order follows the column list,
        // not the type.
        return "INSERT OR REPLACE INTO `message_subscription` (`bookName`,`createTime`,`id`,`liveTitle`,`videoId`,`loginId`,`readType`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageSubscriptionDTO value) {
        if (value.getBookName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookName());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreateTime());
        }
        stmt.bindLong(3, value.getId());
        if (value.getLiveTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLiveTitle());
        }
        stmt.bindLong(5, value.getVideoId());
        stmt.bindLong(6, value.getLoginId());
        stmt.bindLong(7, value.getReadType());
      }
    };
    this.__insertionAdapterOfMessagePraiseDTO = new EntityInsertionAdapter<MessagePraiseDTO>(__db) {
      @Override
      public String createQuery() {
        // Praise rows have nine columns, with loginId at 7 and videoId at 8. That is the reverse
        // of the subscription and live tables, where videoId comes before loginId, so each bind
        // index must match this list, not the other tables' lists.
        return "INSERT OR REPLACE INTO `message_praise` (`cover`,`createTime`,`headPortrait`,`id`,`nickName`,`userId`,`loginId`,`videoId`,`readType`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessagePraiseDTO value) {
        if (value.getCover() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCover());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreateTime());
        }
        if (value.getHeadPortrait() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHeadPortrait());
        }
        stmt.bindLong(4, value.getId());
        if (value.getNickName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNickName());
        }
        stmt.bindLong(6, value.getUserId());
        stmt.bindLong(7, value.getLoginId());
        stmt.bindLong(8, value.getVideoId());
        stmt.bindLong(9, value.getReadType());
      }
    };
    this.__insertionAdapterOfMessageLiveAttentionDTO = new EntityInsertionAdapter<MessageLiveAttentionDTO>(__db) {
      @Override
      public String createQuery() {
        // Live rows have seven parameters. createTime, liveTitle and nickName may be null, and id,
        // videoId, loginId and readType always carry a number.
        return "INSERT OR REPLACE INTO `message_live` (`createTime`,`id`,`liveTitle`,`nickName`,`videoId`,`loginId`,`readType`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageLiveAttentionDTO value) {
        if (value.getCreateTime() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCreateTime());
        }
        stmt.bindLong(2, value.getId());
        if (value.getLiveTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLiveTitle());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickName());
        }
        stmt.bindLong(5, value.getVideoId());
        stmt.bindLong(6, value.getLoginId());
        stmt.bindLong(7, value.getReadType());
      }
    };
    this.__insertionAdapterOfMessageComplainFeedbackDTO = new EntityInsertionAdapter<MessageComplainFeedbackDTO>(__db) {
      @Override
      public String createQuery() {
        // Complaint feedback rows start with the numeric complainId. Unlike every other table
        // here, index 1 is bound with bindLong and needs no null branch.
        return "INSERT OR REPLACE INTO `message_complain_feedback` (`complainId`,`createTime`,`id`,`loginId`,`readType`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageComplainFeedbackDTO value) {
        stmt.bindLong(1, value.getComplainId());
        if (value.getCreateTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreateTime());
        }
        stmt.bindLong(3, value.getId());
        stmt.bindLong(4, value.getLoginId());
        stmt.bindLong(5, value.getReadType());
      }
    };
    this.__insertionAdapterOfMessageOperationInformDTO = new EntityInsertionAdapter<MessageOperationInformDTO>(__db) {
      @Override
      public String createQuery() {
        // Operation rows have nine parameters. img at 5 and title at 6 are the nullable strings
        // between the numeric id at 4 and type at 7.
        return "INSERT OR REPLACE INTO `message_operation_inform` (`content`,`contentId`,`createTime`,`id`,`img`,`title`,`type`,`loginId`,`readType`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageOperationInformDTO value) {
        if (value.getContent() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContent());
        }
        stmt.bindLong(2, value.getContentId());
        if (value.getCreateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreateTime());
        }
        stmt.bindLong(4, value.getId());
        if (value.getImg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImg());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        stmt.bindLong(7, value.getType());
        stmt.bindLong(8, value.getLoginId());
        stmt.bindLong(9, value.getReadType());
      }
    };
  }

  // Returns at most 20 comment rows of loginId, newest createTime first. An empty result gives an
  // empty list, never null. createTime is compared as text, so the order matches time only when
  // every value has the same fixed-width form. Rows with a null createTime sort last in descending
  // order.
  @Override
  public List<MessageCommentDTO> getCommentMsgs(int loginId) {
    final String _sql = "select * from message_comment where loginId = ? order by createTime desc limit 20";
    // acquire borrows a pooled query with room for one argument. It must be given back by release,
    // which the finally block does even when mapping throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, loginId);
    // Room's check that this blocking read is not made from inside a suspending transaction. If it
    // is, the call throws before any SQL runs.
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal. The cursor stays open until the finally block
    // closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow fails at
      // once if a column is missing, so a renamed column shows up here rather than as a wrong
      // value in some field.
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfHeadPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "headPortrait");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLoginId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginId");
      final int _cursorIndexOfReadType = CursorUtil.getColumnIndexOrThrow(_cursor, "readType");
      // Presized to the cursor's row count, which the limit caps at 20.
      final List<MessageCommentDTO> _result = new ArrayList<MessageCommentDTO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageCommentDTO _item;
        final String _tmpContent;
        // isNull is tested first so that a SQL NULL stays null in the DTO. The int columns are
        // read with getInt directly, without this test.
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmpContentId;
        _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final String _tmpHeadPortrait;
        if (_cursor.isNull(_cursorIndexOfHeadPortrait)) {
          _tmpHeadPortrait = null;
        } else {
          _tmpHeadPortrait = _cursor.getString(_cursorIndexOfHeadPortrait);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpLoginId;
        _tmpLoginId = _cursor.getInt(_cursorIndexOfLoginId);
        final int _tmpReadType;
        _tmpReadType = _cursor.getInt(_cursorIndexOfReadType);
        // Values go to the constructor in its parameter order, which here matches the column list.
        // Swapping two arguments of the same type, such as userId and loginId, would still compile
        // and silently mix the values.
        _item = new MessageCommentDTO(_tmpContent, _tmpContentId, _tmpCreateTime, _tmpHeadPortrait, _tmpId, _tmpNickName, _tmpType, _tmpTitle, _tmpCover, _tmpUserId, _tmpLoginId, _tmpReadType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, both on a normal return and when
      // an exception is thrown.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MessageCommentDTO getOneCommentMsgs(int loginId) {
    final String _sql = "select * from message_comment where loginId = ? order by createTime desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, loginId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfHeadPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "headPortrait");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLoginId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginId");
      final int _cursorIndexOfReadType = CursorUtil.getColumnIndexOrThrow(_cursor, "readType");
      final MessageCommentDTO _result;
      // moveToFirst is false on an empty result, which selects the null branch.
      if (_cursor.moveToFirst()) {
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmpContentId;
        _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final String _tmpHeadPortrait;
        if (_cursor.isNull(_cursorIndexOfHeadPortrait)) {
          _tmpHeadPortrait = null;
        } else {
          _tmpHeadPortrait = _cursor.getString(_cursorIndexOfHeadPortrait);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpLoginId;
        _tmpLoginId = _cursor.getInt(_cursorIndexOfLoginId);
        final int _tmpReadType;
        _tmpReadType = _cursor.getInt(_cursorIndexOfReadType);
        _result = new MessageCommentDTO(_tmpContent, _tmpContentId, _tmpCreateTime, _tmpHeadPortrait, _tmpId, _tmpNickName, _tmpType, _tmpTitle, _tmpCover, _tmpUserId, _tmpLoginId, _tmpReadType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCommentMsgsCount(int loginId) {
    final String _sql = "select count(1) from message_comment where loginId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, loginId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateCommentMsgsCount(int loginId) {
    __db.assertNotSuspendingTransaction();
    // The statement is prepared and its one argument bound before the transaction begins. It is
    // used once and then dropped.
    final SupportSQLiteStatement _stmt = __db.compileStatement("update message_comment set readType = 1 where loginId = ?");
    _stmt.bindLong(1, loginId);
    // The order is begin, mark successful, then end. If executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addCommentMsgs(List<MessageCommentDTO> praiseList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes once per element, in list order. Two elements with the same
      // key leave only the later one, because of OR REPLACE.
      __insertionAdapterOfMessageCommentDTO.insert(praiseList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCommentMsgsById(int id, int loginId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from message_comment where id = ? and loginId = ?");
    _stmt.bindLong(1, id);
    _stmt.bindLong(2, loginId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCommentMsgsBeforeThreeMonth() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from message_comment where createTime < datetime('now', '-3 month')");
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCommentMsgs(int loginId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from message_comment where loginId = ?");
    _stmt.bindLong(1, loginId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBeyondCommentMsgsByNum(int num, int loginId) {
    __db.assertNotSuspendingTransaction();
    // If the division gives a negative limit, such as num -4 giving -2, SQLite applies no limit.
    // Every id is then kept and nothing is deleted.
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from message_comment where id not in (select id from message_comment order by createTime desc limit ? / 2) and loginId = ?");
    _stmt.bindLong(1, num);
    _stmt.bindLong(2, loginId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getAllCommentMsgsCount(int loginId) {
    final String _sql = "select count(1) from message_comment where loginId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, loginId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageSystemHintDTO> getSystemMsgs() {
    final String _sql = "select * from message_system order by createTime desc limit 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLoginId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginId");
      final int _cursorIndexOfReadType = CursorUtil.getColumnIndexOrThrow(_cursor, "readType");
      final List<MessageSystemHintDTO> _result = new ArrayList<MessageSystemHintDTO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageSystemHintDTO _item;
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpLoginId;
        _tmpLoginId = _cursor.getInt(_cursorIndexOfLoginId);
        final int _tmpReadType;
        _tmpReadType = _cursor.getInt(_cursorIndexOfReadType);
        // Arguments go in the order createTime, id, type, loginId, readType. The four ints sit
        // side by side, so a reordering would compile and quietly mix them.
        _item = new MessageSystemHintDTO(_tmpCreateTime, _tmpId, _tmpType, _tmpLoginId, _tmpReadType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MessageSystemHintDTO getOneSystemMsgs() {
    final String _sql = "select * from message_system order by createTime desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLoginId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginId");
      final int _cursorIndexOfReadType = CursorUtil.getColumnIndexOrThrow(_cursor, "readType");
      final MessageSystemHintDTO _result;
      if (_cursor.moveToFirst()) {
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpLoginId;
        _tmpLoginId = _cursor.getInt(_cursorIndexOfLoginId);
        final int _tmpReadType;
        _tmpReadType = _cursor.getInt(_cursorIndexOfReadType);
        _result = new MessageSystemHintDTO(_tmpCreateTime, _tmpId, _tmpType, _tmpLoginId, _tmpReadType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getSystemMsgsCount() {
    final String _sql = "select count(1) from message_system";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateSystemMsgsCount() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("update message_system set readType = 1");
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addSystemMsgs(List<MessageSystemHintDTO> praiseList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageSystemHintDTO.insert(praiseList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSystemMsgsBeforeThreeMonth() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from message_system where createTime < datetime('now', '-3 month')");
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSystemMsgsById(int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from message_system where id = ?");
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSystemMsgs() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from message_system");
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getAllSystemMsgsCount() {
    final String _sql = "select count(1) from message_system";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageSubscriptionDTO> getSubscriptionMsgs() {
    final String _sql = "select * from message_subscription order by createTime desc limit 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLiveTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "liveTitle");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfLoginId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginId");
      final int _cursorIndexOfReadType = CursorUtil.getColumnIndexOrThrow(_cursor, "readType");
      final List<MessageSubscriptionDTO> _result = new ArrayList<MessageSubscriptionDTO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageSubscriptionDTO _item;
        final String _tmpBookName;
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBookName = null;
        } else {
          _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
        }
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLiveTitle;
        if (_cursor.isNull(_cursorIndexOfLiveTitle)) {
          _tmpLiveTitle = null;
        } else {
          _tmpLiveTitle = _cursor.getString(_cursorIndexOfLiveTitle);
        }
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        final int _tmpLoginId;
        _tmpLoginId = _cursor.getInt(_cursorIndexOfLoginId);
        final int _tmpReadType;
        _tmpReadType = _cursor.getInt(_cursorIndexOfReadType);
        // Arguments go in the order bookName, createTime, id, liveTitle, videoId, loginId,
        // readType. bookName, createTime and liveTitle are all strings, so a misplaced one would
        // still compile.
        _item = new MessageSubscriptionDTO(_tmpBookName, _tmpCreateTime, _tmpId, _tmpLiveTitle, _tmpVideoId, _tmpLoginId, _tmpReadType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MessageSubscriptionDTO getOneSubscriptionMsgs() {
    final String _sql = "select * from message_subscription order by createTime desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLiveTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "liveTitle");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfLoginId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginId");
      final int _cursorIndexOfReadType = CursorUtil.getColumnIndexOrThrow(_cursor, "readType");
      final MessageSubscriptionDTO _result;
      if (_cursor.moveToFirst()) {
        final String _tmpBookName;
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBookName = null;
        } else {
          _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
        }
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLiveTitle;
        if (_cursor.isNull(_cursorIndexOfLiveTitle)) {
          _tmpLiveTitle = null;
        } else {
          _tmpLiveTitle = _cursor.getString(_cursorIndexOfLiveTitle);
        }
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        final int _tmpLoginId;
        _tmpLoginId = _cursor.getInt(_cursorIndexOfLoginId);
        final int _tmpReadType;
        _tmpReadType = _cursor.getInt(_cursorIndexOfReadType);
        _result = new MessageSubscriptionDTO(_tmpBookName, _tmpCreateTime, _tmpId, _tmpLiveTitle, _tmpVideoId, _tmpLoginId, _tmpReadType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getSubscriptionMsgsCount() {
    final String _sql = "select count(1) from message_subscription";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateSubscriptionMsgsCount() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("update message_subscription set readType = 1");
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addSubscriptionMsgs(List<MessageSubscriptionDTO> praiseList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageSubscriptionDTO.insert(praiseList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSubscriptionMsgsBeforeThreeMonth() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from message_subscription where createTime < datetime('now', '-3 month')");
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSubscriptionMsgsById(int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from message_subscription where id = ?");
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSubscriptionMsgs() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from message_subscription");
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getAllSubscriptionMsgsCount() {
    final String _sql = "select count(1) from message_subscription";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessagePraiseDTO> getPraiseMsgs(int loginId) {
    final String _sql = "select * from message_praise where loginId = ? order by createTime desc limit 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, loginId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfHeadPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "headPortrait");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLoginId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginId");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfReadType = CursorUtil.getColumnIndexOrThrow(_cursor, "readType");
      final List<MessagePraiseDTO> _result = new ArrayList<MessagePraiseDTO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessagePraiseDTO _item;
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final String _tmpHeadPortrait;
        if (_cursor.isNull(_cursorIndexOfHeadPortrait)) {
          _tmpHeadPortrait = null;
        } else {
          _tmpHeadPortrait = _cursor.getString(_cursorIndexOfHeadPortrait);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpLoginId;
        _tmpLoginId = _cursor.getInt(_cursorIndexOfLoginId);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        final int _tmpReadType;
        _tmpReadType = _cursor.getInt(_cursorIndexOfReadType);
        // Arguments go in the order cover, createTime, headPortrait, id, nickName, userId,
        // loginId, videoId, readType. The last four are ints in a row, where a swap would compile
        // unnoticed.
        _item = new MessagePraiseDTO(_tmpCover, _tmpCreateTime, _tmpHeadPortrait, _tmpId, _tmpNickName, _tmpUserId, _tmpLoginId, _tmpVideoId, _tmpReadType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MessagePraiseDTO getOnePraiseMsgs(int loginId) {
    final String _sql = "select * from message_praise where loginId = ? order by createTime desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, loginId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfHeadPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "headPortrait");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLoginId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginId");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfReadType = CursorUtil.getColumnIndexOrThrow(_cursor, "readType");
      final MessagePraiseDTO _result;
      if (_cursor.moveToFirst()) {
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final String _tmpHeadPortrait;
        if (_cursor.isNull(_cursorIndexOfHeadPortrait)) {
          _tmpHeadPortrait = null;
        } else {
          _tmpHeadPortrait = _cursor.getString(_cursorIndexOfHeadPortrait);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpLoginId;
        _tmpLoginId = _cursor.getInt(_cursorIndexOfLoginId);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        final int _tmpReadType;
        _tmpReadType = _cursor.getInt(_cursorIndexOfReadType);
        _result = new MessagePraiseDTO(_tmpCover, _tmpCreateTime, _tmpHeadPortrait, _tmpId, _tmpNickName, _tmpUserId, _tmpLoginId, _tmpVideoId, _tmpReadType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getPraiseMsgsCount(int loginId) {
    final String _sql = "select count(1) from message_praise where loginId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, loginId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updatePraiseMsgsCount(int loginId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("update message_praise set readType = 1 where loginId = ?");
    _stmt.bindLong(1, loginId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addPraiseMsgs(List<MessagePraiseDTO> praiseList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessagePraiseDTO.insert(praiseList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePraiseMsgsBeforeThreeMonth() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from message_praise where createTime < datetime('now', '-3 month')");
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePraiseMsgsById(int id, int loginId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from message_praise where id = ? and loginId = ?");
    _stmt.bindLong(1, id);
    _stmt.bindLong(2, loginId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePraiseMsgs(int loginId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from message_praise where loginId = ?");
    _stmt.bindLong(1, loginId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBeyondPraiseMsgsByNum(int num, int loginId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from message_praise where id not in (select id from message_praise order by createTime desc limit ? / 2) and loginId = ?");
    _stmt.bindLong(1, num);
    _stmt.bindLong(2, loginId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getAllPraiseMsgsCount(int loginId) {
    final String _sql = "select count(1) from message_praise where loginId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, loginId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageLiveAttentionDTO> getLiveMsgs(int loginId) {
    final String _sql = "select * from message_live where loginId = ? order by createTime desc limit 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, loginId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLiveTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "liveTitle");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfLoginId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginId");
      final int _cursorIndexOfReadType = CursorUtil.getColumnIndexOrThrow(_cursor, "readType");
      final List<MessageLiveAttentionDTO> _result = new ArrayList<MessageLiveAttentionDTO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageLiveAttentionDTO _item;
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLiveTitle;
        if (_cursor.isNull(_cursorIndexOfLiveTitle)) {
          _tmpLiveTitle = null;
        } else {
          _tmpLiveTitle = _cursor.getString(_cursorIndexOfLiveTitle);
        }
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        final int _tmpLoginId;
        _tmpLoginId = _cursor.getInt(_cursorIndexOfLoginId);
        final int _tmpReadType;
        _tmpReadType = _cursor.getInt(_cursorIndexOfReadType);
        // Arguments go in the order createTime, id, liveTitle, nickName, videoId, loginId,
        // readType. liveTitle and nickName are both strings, so only this ordering keeps them
        // apart.
        _item = new MessageLiveAttentionDTO(_tmpCreateTime, _tmpId, _tmpLiveTitle, _tmpNickName, _tmpVideoId, _tmpLoginId, _tmpReadType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MessageLiveAttentionDTO getOneLiveMsgs(int loginId) {
    final String _sql = "select * from message_live where loginId = ? order by createTime desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, loginId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLiveTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "liveTitle");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfLoginId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginId");
      final int _cursorIndexOfReadType = CursorUtil.getColumnIndexOrThrow(_cursor, "readType");
      final MessageLiveAttentionDTO _result;
      if (_cursor.moveToFirst()) {
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLiveTitle;
        if (_cursor.isNull(_cursorIndexOfLiveTitle)) {
          _tmpLiveTitle = null;
        } else {
          _tmpLiveTitle = _cursor.getString(_cursorIndexOfLiveTitle);
        }
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        final int _tmpLoginId;
        _tmpLoginId = _cursor.getInt(_cursorIndexOfLoginId);
        final int _tmpReadType;
        _tmpReadType = _cursor.getInt(_cursorIndexOfReadType);
        _result = new MessageLiveAttentionDTO(_tmpCreateTime, _tmpId, _tmpLiveTitle, _tmpNickName, _tmpVideoId, _tmpLoginId, _tmpReadType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getLiveMsgsCount(int loginId) {
    final String _sql = "select count(1) from message_live where loginId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, loginId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateLiveMsgsCount(int loginId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("update message_live set readType = 1 where loginId = ?");
    _stmt.bindLong(1, loginId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addLiveMsgs(List<MessageLiveAttentionDTO> praiseList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageLiveAttentionDTO.insert(praiseList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLiveMsgsBeforeSevenDay() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from message_live where createTime < datetime('now', '-7 day')");
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLiveMsgsById(int id, int loginId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from message_live where id = ? and loginId = ?");
    _stmt.bindLong(1, id);
    _stmt.bindLong(2, loginId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLiveMsgs(int loginId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from message_live where loginId = ?");
    _stmt.bindLong(1, loginId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBeyondLiveMsgsByNum(int num, int loginId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from message_live where id not in (select id from message_live order by createTime desc limit ? / 2) and loginId = ?");
    _stmt.bindLong(1, num);
    _stmt.bindLong(2, loginId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getAllLiveMsgsCount(int loginId) {
    final String _sql = "select count(1) from message_live where loginId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, loginId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageComplainFeedbackDTO> getComplainFeedbackMsgs() {
    final String _sql = "select * from message_complain_feedback order by createTime desc limit 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfComplainId = CursorUtil.getColumnIndexOrThrow(_cursor, "complainId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLoginId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginId");
      final int _cursorIndexOfReadType = CursorUtil.getColumnIndexOrThrow(_cursor, "readType");
      final List<MessageComplainFeedbackDTO> _result = new ArrayList<MessageComplainFeedbackDTO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageComplainFeedbackDTO _item;
        final int _tmpComplainId;
        // complainId is the leading column. It is read with getInt and has no null branch,
        // matching how it is bound on insert.
        _tmpComplainId = _cursor.getInt(_cursorIndexOfComplainId);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpLoginId;
        _tmpLoginId = _cursor.getInt(_cursorIndexOfLoginId);
        final int _tmpReadType;
        _tmpReadType = _cursor.getInt(_cursorIndexOfReadType);
        // Arguments go in the order complainId, createTime, id, loginId, readType.
        _item = new MessageComplainFeedbackDTO(_tmpComplainId, _tmpCreateTime, _tmpId, _tmpLoginId, _tmpReadType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MessageComplainFeedbackDTO getOneComplainFeedbackMsgs() {
    final String _sql = "select * from message_complain_feedback order by createTime desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfComplainId = CursorUtil.getColumnIndexOrThrow(_cursor, "complainId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLoginId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginId");
      final int _cursorIndexOfReadType = CursorUtil.getColumnIndexOrThrow(_cursor, "readType");
      final MessageComplainFeedbackDTO _result;
      if (_cursor.moveToFirst()) {
        final int _tmpComplainId;
        _tmpComplainId = _cursor.getInt(_cursorIndexOfComplainId);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpLoginId;
        _tmpLoginId = _cursor.getInt(_cursorIndexOfLoginId);
        final int _tmpReadType;
        _tmpReadType = _cursor.getInt(_cursorIndexOfReadType);
        _result = new MessageComplainFeedbackDTO(_tmpComplainId, _tmpCreateTime, _tmpId, _tmpLoginId, _tmpReadType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getComplainFeedbackMsgsCount() {
    final String _sql = "select count(1) from message_complain_feedback";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateComplainFeedbackMsgsCount() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("update message_complain_feedback set readType = 1");
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addComplainFeedbackMsgs(List<MessageComplainFeedbackDTO> praiseList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageComplainFeedbackDTO.insert(praiseList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteComplainFeedbackMsgsBeforeThreeMonth() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from message_complain_feedback where createTime < datetime('now', '-3 month')");
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteComplainFeedbackMsgsById(int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from message_complain_feedback where id = ?");
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteComplainFeedbackMsgs() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from message_complain_feedback");
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getAllComplainFeedbackMsgsCount() {
    final String _sql = "select count(1) from message_complain_feedback";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageOperationInformDTO> getOperationInformMsgs() {
    final String _sql = "select * from message_operation_inform order by createTime desc limit 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLoginId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginId");
      final int _cursorIndexOfReadType = CursorUtil.getColumnIndexOrThrow(_cursor, "readType");
      final List<MessageOperationInformDTO> _result = new ArrayList<MessageOperationInformDTO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageOperationInformDTO _item;
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmpContentId;
        _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpImg;
        if (_cursor.isNull(_cursorIndexOfImg)) {
          _tmpImg = null;
        } else {
          _tmpImg = _cursor.getString(_cursorIndexOfImg);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpLoginId;
        _tmpLoginId = _cursor.getInt(_cursorIndexOfLoginId);
        final int _tmpReadType;
        _tmpReadType = _cursor.getInt(_cursorIndexOfReadType);
        // Arguments go in the order content, contentId, createTime, id, img, title, type, loginId,
        // readType. img and title are adjacent strings that a swap would silently exchange.
        _item = new MessageOperationInformDTO(_tmpContent, _tmpContentId, _tmpCreateTime, _tmpId, _tmpImg, _tmpTitle, _tmpType, _tmpLoginId, _tmpReadType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MessageOperationInformDTO getOneOperationInformMsgs() {
    final String _sql = "select * from message_operation_inform order by createTime desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLoginId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginId");
      final int _cursorIndexOfReadType = CursorUtil.getColumnIndexOrThrow(_cursor, "readType");
      final MessageOperationInformDTO _result;
      if (_cursor.moveToFirst()) {
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmpContentId;
        _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpImg;
        if (_cursor.isNull(_cursorIndexOfImg)) {
          _tmpImg = null;
        } else {
          _tmpImg = _cursor.getString(_cursorIndexOfImg);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpLoginId;
        _tmpLoginId = _cursor.getInt(_cursorIndexOfLoginId);
        final int _tmpReadType;
        _tmpReadType = _cursor.getInt(_cursorIndexOfReadType);
        _result = new MessageOperationInformDTO(_tmpContent, _tmpContentId, _tmpCreateTime, _tmpId, _tmpImg, _tmpTitle, _tmpType, _tmpLoginId, _tmpReadType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getOperationInformMsgsCount() {
    final String _sql = "select count(1) from message_operation_inform";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateOperationInformMsgsCount() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("update message_operation_inform set readType = 1");
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addOperationInformMsgs(List<MessageOperationInformDTO> praiseList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageOperationInformDTO.insert(praiseList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOperationInformMsgsBeforeThreeMonth() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from message_operation_inform where createTime < datetime('now', '-3 month')");
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOperationInformMsgsById(int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from message_operation_inform where id = ?");
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOperationInformMsgs() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from message_operation_inform");
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getAllOperationInformMsgsCount() {
    final String _sql = "select count(1) from message_operation_inform";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, because every column here maps straight to a String or an int, so this
  // DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
