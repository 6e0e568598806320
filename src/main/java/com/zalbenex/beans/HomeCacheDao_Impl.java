/*
 * Keeps a local SQLite copy, through Room, of five kinds of home-screen data: banners, auth
 * entries, school regions, schools and page items, each in its own table. Each kind has a list
 * insert that overwrites conflicting rows inside one transaction, and a delete that clears the
 * whole table or, for page items, one type. Each kind also has a query returned as an RxJava
 * Observable that re-reads its table whenever Room reports that table changed. The constructor
 * wires one insertion adapter and one reusable delete statement per table to the shared database,
 * and every method then runs through those objects. Nothing links a delete to an insert, so
 * replacing a table's contents takes two calls and two separate transactions.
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

import com.zalbenex.beans.HomeBean.AdvertisingInfoDtosBean;
import com.zalbenex.beans.HomeBean.HomePageAuthenDtosBean;
import com.zalbenex.beans.HomeBean.HomePageItemDetail;
import com.zalbenex.beans.kotlin.SchoolBean;
import com.zalbenex.beans.kotlin.SchoolRegionRecorderBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class HomeCacheDao_Impl implements HomeCacheDao {
  /**
   * The database behind every adapter, statement and query here. Its invalidation tracking is what
   * makes the Observables from the find and select methods emit again after a write to their
   * table.
   */
  private final RoomDatabase __db;

  /**
   * Each insertion adapter pairs an INSERT OR REPLACE statement with a bind method that copies one
   * bean's fields into it. The adapter runs that statement once per element of the list it is
   * given.
   */
  private final EntityInsertionAdapter<AdvertisingInfoDtosBean> __insertionAdapterOfAdvertisingInfoDtosBean;

  private final EntityInsertionAdapter<HomePageAuthenDtosBean> __insertionAdapterOfHomePageAuthenDtosBean;

  private final EntityInsertionAdapter<SchoolRegionRecorderBean> __insertionAdapterOfSchoolRegionRecorderBean;

  private final EntityInsertionAdapter<SchoolBean> __insertionAdapterOfSchoolBean;

  private final EntityInsertionAdapter<HomePageItemDetail> __insertionAdapterOfHomePageItemDetail;

  /**
   * Shared delete statements, one per table. A method takes one with acquire and must hand it back
   * with release so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBanner;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAuthInfos;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSchoolRegions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSchools;

  /**
   * The only delete with a placeholder. The page-item type is bound into it on every call before
   * it runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteHomePageItemDetailByType;

  /**
   * Only builds the adapter and statement objects. No SQL runs here; each statement is compiled
   * when it is first acquired.
   */
  public HomeCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdvertisingInfoDtosBean = new EntityInsertionAdapter<AdvertisingInfoDtosBean>(__db) {
      @Override
      public String createQuery() {
        // A dbId of 0 is stored as NULL through nullif, so SQLite assigns a fresh row id; any
        // other value is written as given, and a value already present replaces that row.
        return "INSERT OR REPLACE INTO `tb_bannerbean` (`advertisingPosition`,`serialNumber`,`imgId`,`title`,`describes`,`resources`,`imgUrl`,`dbId`,`resourcesType`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdvertisingInfoDtosBean value) {
        // Bind indexes follow the column list in createQuery, so index 8 lands in the nullif slot
        // for dbId. Adding or reordering a column means changing the SQL and these indexes
        // together.
        stmt.bindLong(1, value.getAdvertisingPosition());
        // Each nullable string is checked before binding because bindString does not take null. A
        // null field is written as SQL NULL, and the matching find method reads it back as null.
        if (value.getSerialNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSerialNumber());
        }
        if (value.getImgId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImgId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getDescribes() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescribes());
        }
        if (value.getResources() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getResources());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImgUrl());
        }
        // Example: a bean with dbId 0 gets a new row each time it is inserted, while a bean with
        // dbId 12 overwrites whatever row already has dbId 12.
        stmt.bindLong(8, value.getDbId());
        stmt.bindLong(9, value.getResourcesType());
      }
    };
    this.__insertionAdapterOfHomePageAuthenDtosBean = new EntityInsertionAdapter<HomePageAuthenDtosBean>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL so the database picks the key; for example, inserting two beans
        // with id 0 gives two new rows, but two with id 7 leave one row, the second.
        return "INSERT OR REPLACE INTO `tb_homepageauthendtosbean` (`id`,`name`,`school`,`schoolLevel`,`realName`,`isRestiste`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomePageAuthenDtosBean value) {
        // The id goes into the nullif slot, so 0 means "let the table choose".
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSchool() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSchool());
        }
        stmt.bindLong(4, value.getSchoolLevel());
        if (value.getRealName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRealName());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0; findAuthInfos turns any nonzero value back into true.
        _tmp = value.isRestiste() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__insertionAdapterOfSchoolRegionRecorderBean = new EntityInsertionAdapter<SchoolRegionRecorderBean>(__db) {
      @Override
      public String createQuery() {
        // The id is the last column and also passes through nullif. For example, inserting the
        // regions ("A", id 0) and ("B", id 0) adds two rows, while two regions with id 4 leave
        // only the second.
        return "INSERT OR REPLACE INTO `tb_schoolregionrecorderbean` (`region`,`select`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SchoolRegionRecorderBean value) {
        if (value.getRegion() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRegion());
        }
        final int _tmp;
        // The flag is stored as 1 or 0, and findSchoolRegions reads any nonzero value as true.
        _tmp = value.getSelect() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getId());
      }
    };
    this.__insertionAdapterOfSchoolBean = new EntityInsertionAdapter<SchoolBean>(__db) {
      @Override
      public String createQuery() {
        // No column here goes through nullif, so every value, collegeId included, is written
        // exactly as given. A row whose values clash with a uniqueness rule of the table replaces
        // the stored row, and a null collegeId is bound as NULL.
        return "INSERT OR REPLACE INTO `tb_schoolbean` (`belongTo`,`collegeSpec`,`collegeType`,`department`,`invited`,`logo`,`major`,`name`,`region`,`status`,`summary`,`introduce`,`collegeId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SchoolBean value) {
        if (value.getBelongTo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBelongTo());
        }
        if (value.getCollegeSpec() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCollegeSpec());
        }
        if (value.getCollegeType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCollegeType());
        }
        if (value.getDepartment() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDepartment());
        }
        // invited is a primitive int, so it is always bound as a number and never as NULL.
        stmt.bindLong(5, value.getInvited());
        if (value.getLogo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLogo());
        }
        if (value.getMajor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMajor());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRegion());
        }
        final int _tmp;
        // The status flag is stored as 1 or 0, and findSchools reads any nonzero value as true.
        _tmp = value.getStatus() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        if (value.getSummary() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSummary());
        }
        if (value.getIntroduce() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIntroduce());
        }
        if (value.getCollegeId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCollegeId());
        }
      }
    };
    this.__insertionAdapterOfHomePageItemDetail = new EntityInsertionAdapter<HomePageItemDetail>(__db) {
      @Override
      public String createQuery() {
        // TbId has no nullif, unlike the id columns of the banner, auth and region tables. A TbId
        // of 0 is stored as 0, and only a null TbId is bound as NULL.
        return "INSERT OR REPLACE INTO `tb_homePageItemDetail` (`TbId`,`id`,`type`,`jumpLinkType`,`title`,`coverUrl`,`describes`,`jumpLinkUrl`,`anchorId`,`anchorNickName`,`anchorLiveRoomId`,`anchorHeadPortrait`,`duration`,`likeNum`,`messageNum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomePageItemDetail value) {
        // Every numeric field of this bean is a nullable Integer, so each is checked before
        // bindLong. A null likeNum, for example, is stored as NULL rather than 0.
        if (value.getTbId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTbId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getType());
        }
        if (value.getJumpLinkType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getJumpLinkType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getCoverUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCoverUrl());
        }
        if (value.getDescribes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescribes());
        }
        if (value.getJumpLinkUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getJumpLinkUrl());
        }
        if (value.getAnchorId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getAnchorId());
        }
        if (value.getAnchorNickName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAnchorNickName());
        }
        if (value.getAnchorLiveRoomId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getAnchorLiveRoomId());
        }
        if (value.getAnchorHeadPortrait() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAnchorHeadPortrait());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDuration());
        }
        if (value.getLikeNum() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getLikeNum());
        }
        if (value.getMessageNum() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getMessageNum());
        }
      }
    };
    // The four whole-table deletes have no WHERE clause, so each one empties its table.
    this.__preparedStmtOfDeleteBanner = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tb_bannerbean";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAuthInfos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tb_homepageauthendtosbean";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSchoolRegions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tb_schoolregionrecorderbean";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSchools = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tb_schoolbean";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHomePageItemDetailByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows whose type is NULL never match type=?, so no argument value can delete them.
        final String _query = "delete from tb_homePageItemDetail where type=?";
        return _query;
      }
    };
  }

  @Override
  public void insertBanner(List<AdvertisingInfoDtosBean> list) {
    // Room's check against calling this blocking method from inside a suspending transaction. It
    // runs before any database work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR REPLACE, a duplicate key replaces the stored row; any other error throws, and
      // endTransaction rolls back the whole list, so no partial batch is left. An empty list
      // commits with no rows written.
      __insertionAdapterOfAdvertisingInfoDtosBean.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as insertBanner: the whole list commits or none of it does. For
   * example, the list [id 3 "A", id 3 "B"] leaves one row, "B", because the later insert replaces
   * the earlier one.
   */
  @Override
  public void insertAuthInfos(List<HomePageAuthenDtosBean> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Elements are inserted in list order, which decides which of two beans with the same
      // nonzero id survives.
      __insertionAdapterOfHomePageAuthenDtosBean.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All regions in the list are written in one transaction; an empty list commits with no change.
   */
  @Override
  public void insertSchoolRegions(List<SchoolRegionRecorderBean> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Regions with id 0 each get a fresh row, so inserting the same id-0 list twice stores every
      // region twice.
      __insertionAdapterOfSchoolRegionRecorderBean.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * One transaction for the whole list. With no nullif column, inserting a list twice only
   * duplicates rows if no uniqueness rule of the table matches them.
   */
  @Override
  public void insertSchools(List<SchoolBean> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSchoolBean.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes page items of any mix of types in one transaction. The type-scoped delete and select
   * are separate calls.
   */
  @Override
  public void insertHomePageItemDetail(List<HomePageItemDetail> mList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Items with a null TbId are bound with NULL in that column; items with the same non-null
      // TbId overwrite each other, the later one kept only if the table's key covers TbId.
      __insertionAdapterOfHomePageItemDetail.insert(mList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBanner() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released only in the finally
    // block. Because of that order, an exception from the delete still rolls back and still hands
    // the statement back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBanner.acquire();
    __db.beginTransaction();
    try {
      // The count of removed rows is dropped, so callers cannot tell an empty table from a full
      // one. Deleting from an empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Without setTransactionSuccessful having run, endTransaction rolls back, so a failed delete
      // leaves the table as it was.
      __db.endTransaction();
      // Released after endTransaction so the statement is never given to another caller while this
      // transaction is still open.
      __preparedStmtOfDeleteBanner.release(_stmt);
    }
  }

  @Override
  public void deleteAuthInfos() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction, release order as deleteBanner.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAuthInfos.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAuthInfos.release(_stmt);
    }
  }

  @Override
  public void deleteSchoolRegions() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction, release order as deleteBanner; only the region table is cleared.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSchoolRegions.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSchoolRegions.release(_stmt);
    }
  }

  @Override
  public void deleteSchools() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction, release order as deleteBanner; only the school table is cleared.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSchools.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSchools.release(_stmt);
    }
  }

  @Override
  public void deleteHomePageItemDetailByType(int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHomePageItemDetailByType.acquire();
    // The type is bound before the transaction starts. It stays bound while this caller holds the
    // statement, and the next call binds its own value.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, type);
    __db.beginTransaction();
    try {
      // Example: with rows of types 1, 2 and 2, calling with type 2 removes two rows and keeps the
      // type 1 row. Calling with type 5 removes nothing and throws nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteHomePageItemDetailByType.release(_stmt);
    }
  }

  @Override
  public Observable<List<AdvertisingInfoDtosBean>> findBanner() {
    // Selects every column with *, so the result columns are matched by name below rather than by
    // position.
    final String _sql = "select * from tb_bannerbean";
    // The query statement is taken once per findBanner call and kept for as long as the returned
    // Observable lives, because every emission reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Observable runs the query when subscribed and again each time Room marks tb_bannerbean
    // as changed; writes to the other tables do not trigger it. The false argument means the read
    // is not wrapped in a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"tb_bannerbean"}, new Callable<List<AdvertisingInfoDtosBean>>() {
      @Override
      public List<AdvertisingInfoDtosBean> call() throws Exception {
        // Runs the query on __db with no cursor copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index lookup throws if its column is missing from the result, so a renamed column
          // fails here rather than yielding wrong data.
          final int _cursorIndexOfAdvertisingPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "advertisingPosition");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final int _cursorIndexOfImgId = CursorUtil.getColumnIndexOrThrow(_cursor, "imgId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescribes = CursorUtil.getColumnIndexOrThrow(_cursor, "describes");
          final int _cursorIndexOfResources = CursorUtil.getColumnIndexOrThrow(_cursor, "resources");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
          final int _cursorIndexOfResourcesType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourcesType");
          // Sized to the row count, so filling the list never grows it. An empty table yields an
          // empty list, not null.
          final List<AdvertisingInfoDtosBean> _result = new ArrayList<AdvertisingInfoDtosBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AdvertisingInfoDtosBean _item;
            _item = new AdvertisingInfoDtosBean();
            // advertisingPosition, dbId and resourcesType are read with getInt and no null check,
            // so a NULL stored in any of them comes back as 0.
            final int _tmpAdvertisingPosition = _cursor.getInt(_cursorIndexOfAdvertisingPosition);
            _item.setAdvertisingPosition(_tmpAdvertisingPosition);
            final String _tmpSerialNumber;
            // Each string column is null-checked, so NULL stays null instead of becoming an empty
            // or default string.
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _tmpSerialNumber = null;
            } else {
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            }
            _item.setSerialNumber(_tmpSerialNumber);
            final String _tmpImgId;
            if (_cursor.isNull(_cursorIndexOfImgId)) {
              _tmpImgId = null;
            } else {
              _tmpImgId = _cursor.getString(_cursorIndexOfImgId);
            }
            _item.setImgId(_tmpImgId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpDescribes;
            if (_cursor.isNull(_cursorIndexOfDescribes)) {
              _tmpDescribes = null;
            } else {
              _tmpDescribes = _cursor.getString(_cursorIndexOfDescribes);
            }
            _item.setDescribes(_tmpDescribes);
            final String _tmpResources;
            if (_cursor.isNull(_cursorIndexOfResources)) {
              _tmpResources = null;
            } else {
              _tmpResources = _cursor.getString(_cursorIndexOfResources);
            }
            _item.setResources(_tmpResources);
            final String _tmpImgUrl;
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null;
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            }
            _item.setImgUrl(_tmpImgUrl);
            final int _tmpDbId;
            _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
            _item.setDbId(_tmpDbId);
            final int _tmpResourcesType;
            _tmpResourcesType = _cursor.getInt(_cursorIndexOfResourcesType);
            _item.setResourcesType(_tmpResourcesType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even if a column lookup or setter throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable is garbage collected, not after each
        // call. Releasing it sooner would leave later re-runs of the query without it.
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<HomePageAuthenDtosBean>> findAuthInfos() {
    final String _sql = "select * from tb_homepageauthendtosbean";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits the full list of auth entries on subscribe and again after each change to
    // tb_homepageauthendtosbean.
    return RxRoom.createObservable(__db, false, new String[]{"tb_homepageauthendtosbean"}, new Callable<List<HomePageAuthenDtosBean>>() {
      @Override
      public List<HomePageAuthenDtosBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
          final int _cursorIndexOfSchoolLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolLevel");
          final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "realName");
          final int _cursorIndexOfIsRestiste = CursorUtil.getColumnIndexOrThrow(_cursor, "isRestiste");
          final List<HomePageAuthenDtosBean> _result = new ArrayList<HomePageAuthenDtosBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HomePageAuthenDtosBean _item;
            _item = new HomePageAuthenDtosBean();
            final int _tmpId;
            // id and schoolLevel are primitive reads, so NULL in those columns becomes 0.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpSchool;
            if (_cursor.isNull(_cursorIndexOfSchool)) {
              _tmpSchool = null;
            } else {
              _tmpSchool = _cursor.getString(_cursorIndexOfSchool);
            }
            _item.setSchool(_tmpSchool);
            final int _tmpSchoolLevel;
            _tmpSchoolLevel = _cursor.getInt(_cursorIndexOfSchoolLevel);
            _item.setSchoolLevel(_tmpSchoolLevel);
            final String _tmpRealName;
            if (_cursor.isNull(_cursorIndexOfRealName)) {
              _tmpRealName = null;
            } else {
              _tmpRealName = _cursor.getString(_cursorIndexOfRealName);
            }
            _item.setRealName(_tmpRealName);
            final boolean _tmpIsRestiste;
            final int _tmp;
            // Any nonzero stored value counts as true; for example 1 and 2 both give true, and
            // only 0 gives false.
            _tmp = _cursor.getInt(_cursorIndexOfIsRestiste);
            _tmpIsRestiste = _tmp != 0;
            _item.setRestiste(_tmpIsRestiste);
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

  @Override
  public Observable<List<SchoolRegionRecorderBean>> findSchoolRegions() {
    final String _sql = "select * from tb_schoolregionrecorderbean";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits all stored regions on subscribe and after each change to tb_schoolregionrecorderbean.
    return RxRoom.createObservable(__db, false, new String[]{"tb_schoolregionrecorderbean"}, new Callable<List<SchoolRegionRecorderBean>>() {
      @Override
      public List<SchoolRegionRecorderBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "select");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<SchoolRegionRecorderBean> _result = new ArrayList<SchoolRegionRecorderBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SchoolRegionRecorderBean _item;
            final String _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            }
            // The select column becomes a boolean through the same nonzero test as the other
            // flags.
            final boolean _tmpSelect;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelect);
            _tmpSelect = _tmp != 0;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // The bean is built through its constructor, so every column is read into a local
            // first and the argument order must be region, select, id.
            _item = new SchoolRegionRecorderBean(_tmpRegion,_tmpSelect,_tmpId);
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

  @Override
  public Observable<List<SchoolBean>> findSchools() {
    final String _sql = "select * from tb_schoolbean";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits all stored schools on subscribe and after each change to tb_schoolbean.
    return RxRoom.createObservable(__db, false, new String[]{"tb_schoolbean"}, new Callable<List<SchoolBean>>() {
      @Override
      public List<SchoolBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBelongTo = CursorUtil.getColumnIndexOrThrow(_cursor, "belongTo");
          final int _cursorIndexOfCollegeSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "collegeSpec");
          final int _cursorIndexOfCollegeType = CursorUtil.getColumnIndexOrThrow(_cursor, "collegeType");
          final int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
          final int _cursorIndexOfInvited = CursorUtil.getColumnIndexOrThrow(_cursor, "invited");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "major");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfIntroduce = CursorUtil.getColumnIndexOrThrow(_cursor, "introduce");
          final int _cursorIndexOfCollegeId = CursorUtil.getColumnIndexOrThrow(_cursor, "collegeId");
          final List<SchoolBean> _result = new ArrayList<SchoolBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SchoolBean _item;
            final String _tmpBelongTo;
            if (_cursor.isNull(_cursorIndexOfBelongTo)) {
              _tmpBelongTo = null;
            } else {
              _tmpBelongTo = _cursor.getString(_cursorIndexOfBelongTo);
            }
            final String _tmpCollegeSpec;
            if (_cursor.isNull(_cursorIndexOfCollegeSpec)) {
              _tmpCollegeSpec = null;
            } else {
              _tmpCollegeSpec = _cursor.getString(_cursorIndexOfCollegeSpec);
            }
            final String _tmpCollegeType;
            if (_cursor.isNull(_cursorIndexOfCollegeType)) {
              _tmpCollegeType = null;
            } else {
              _tmpCollegeType = _cursor.getString(_cursorIndexOfCollegeType);
            }
            final String _tmpDepartment;
            if (_cursor.isNull(_cursorIndexOfDepartment)) {
              _tmpDepartment = null;
            } else {
              _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment);
            }
            final int _tmpInvited;
            // invited is read with getInt, so a NULL value arrives as 0.
            _tmpInvited = _cursor.getInt(_cursorIndexOfInvited);
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            final String _tmpMajor;
            if (_cursor.isNull(_cursorIndexOfMajor)) {
              _tmpMajor = null;
            } else {
              _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            }
            final boolean _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            // Nonzero means true, matching the 1/0 written by the insert adapter.
            _tmpStatus = _tmp != 0;
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final String _tmpIntroduce;
            if (_cursor.isNull(_cursorIndexOfIntroduce)) {
              _tmpIntroduce = null;
            } else {
              _tmpIntroduce = _cursor.getString(_cursorIndexOfIntroduce);
            }
            final String _tmpCollegeId;
            if (_cursor.isNull(_cursorIndexOfCollegeId)) {
              _tmpCollegeId = null;
            } else {
              _tmpCollegeId = _cursor.getString(_cursorIndexOfCollegeId);
            }
            // The thirteen arguments must keep the column order of the insert, from belongTo to
            // collegeId; swapping two string fields would compile and silently mix them up.
            _item = new SchoolBean(_tmpBelongTo,_tmpCollegeSpec,_tmpCollegeType,_tmpDepartment,_tmpInvited,_tmpLogo,_tmpMajor,_tmpName,_tmpRegion,_tmpStatus,_tmpSummary,_tmpIntroduce,_tmpCollegeId);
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

  @Override
  public Observable<List<HomePageItemDetail>> selectHomePageItemDetailByType(int type) {
    // Unlike the find methods, this query has one placeholder, so the statement is acquired with
    // one argument slot.
    final String _sql = "select * from tb_homePageItemDetail where type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The type is bound once here, so every re-run of this Observable reads the same type. Reading
    // another type takes a new call.
    _statement.bindLong(_argIndex, type);
    // The whole table is observed, so inserting items of type 3 also re-runs a query for type 1
    // and emits a list that may not have changed.
    return RxRoom.createObservable(__db, false, new String[]{"tb_homePageItemDetail"}, new Callable<List<HomePageItemDetail>>() {
      @Override
      public List<HomePageItemDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "TbId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfJumpLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "jumpLinkType");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
          final int _cursorIndexOfDescribes = CursorUtil.getColumnIndexOrThrow(_cursor, "describes");
          final int _cursorIndexOfJumpLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "jumpLinkUrl");
          final int _cursorIndexOfAnchorId = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorId");
          final int _cursorIndexOfAnchorNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorNickName");
          final int _cursorIndexOfAnchorLiveRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorLiveRoomId");
          final int _cursorIndexOfAnchorHeadPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorHeadPortrait");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
          final int _cursorIndexOfMessageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "messageNum");
          final List<HomePageItemDetail> _result = new ArrayList<HomePageItemDetail>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HomePageItemDetail _item;
            _item = new HomePageItemDetail();
            // Every numeric column of this bean is read with a null check into an Integer. A NULL
            // likeNum therefore stays null here, while primitive columns in the other tables read
            // NULL as 0.
            final Integer _tmpTbId;
            if (_cursor.isNull(_cursorIndexOfTbId)) {
              _tmpTbId = null;
            } else {
              // getInt narrows the stored value to an int, matching the Integer type of the bean's
              // fields.
              _tmpTbId = _cursor.getInt(_cursorIndexOfTbId);
            }
            _item.setTbId(_tmpTbId);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final Integer _tmpJumpLinkType;
            if (_cursor.isNull(_cursorIndexOfJumpLinkType)) {
              _tmpJumpLinkType = null;
            } else {
              _tmpJumpLinkType = _cursor.getInt(_cursorIndexOfJumpLinkType);
            }
            _item.setJumpLinkType(_tmpJumpLinkType);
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
            final String _tmpDescribes;
            if (_cursor.isNull(_cursorIndexOfDescribes)) {
              _tmpDescribes = null;
            } else {
              _tmpDescribes = _cursor.getString(_cursorIndexOfDescribes);
            }
            _item.setDescribes(_tmpDescribes);
            final String _tmpJumpLinkUrl;
            if (_cursor.isNull(_cursorIndexOfJumpLinkUrl)) {
              _tmpJumpLinkUrl = null;
            } else {
              _tmpJumpLinkUrl = _cursor.getString(_cursorIndexOfJumpLinkUrl);
            }
            _item.setJumpLinkUrl(_tmpJumpLinkUrl);
            final Integer _tmpAnchorId;
            if (_cursor.isNull(_cursorIndexOfAnchorId)) {
              _tmpAnchorId = null;
            } else {
              _tmpAnchorId = _cursor.getInt(_cursorIndexOfAnchorId);
            }
            _item.setAnchorId(_tmpAnchorId);
            final String _tmpAnchorNickName;
            if (_cursor.isNull(_cursorIndexOfAnchorNickName)) {
              _tmpAnchorNickName = null;
            } else {
              _tmpAnchorNickName = _cursor.getString(_cursorIndexOfAnchorNickName);
            }
            _item.setAnchorNickName(_tmpAnchorNickName);
            final Integer _tmpAnchorLiveRoomId;
            if (_cursor.isNull(_cursorIndexOfAnchorLiveRoomId)) {
              _tmpAnchorLiveRoomId = null;
            } else {
              _tmpAnchorLiveRoomId = _cursor.getInt(_cursorIndexOfAnchorLiveRoomId);
            }
            _item.setAnchorLiveRoomId(_tmpAnchorLiveRoomId);
            final String _tmpAnchorHeadPortrait;
            if (_cursor.isNull(_cursorIndexOfAnchorHeadPortrait)) {
              _tmpAnchorHeadPortrait = null;
            } else {
              _tmpAnchorHeadPortrait = _cursor.getString(_cursorIndexOfAnchorHeadPortrait);
            }
            _item.setAnchorHeadPortrait(_tmpAnchorHeadPortrait);
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }
            _item.setDuration(_tmpDuration);
            final Integer _tmpLikeNum;
            if (_cursor.isNull(_cursorIndexOfLikeNum)) {
              _tmpLikeNum = null;
            } else {
              _tmpLikeNum = _cursor.getInt(_cursorIndexOfLikeNum);
            }
            _item.setLikeNum(_tmpLikeNum);
            final Integer _tmpMessageNum;
            if (_cursor.isNull(_cursorIndexOfMessageNum)) {
              _tmpMessageNum = null;
            } else {
              _tmpMessageNum = _cursor.getInt(_cursorIndexOfMessageNum);
            }
            _item.setMessageNum(_tmpMessageNum);
            // The items come in the order SQLite returns them; the query sets no ORDER BY.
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

  /**
   * No type converters are needed, because every column above is stored as a string or an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
