/*
 * Provides the Room database: the open helper that builds or upgrades the SQLite file, the schema
 * check run after migrations, the table list used for invalidation, clearing and dropping, and
 * lazily created DAO instances. On a new file createAllTables runs every statement in CREATE_ALL.
 * On an upgrade Room runs the migrations, onValidateSchema compares the column names of
 * MIGRATED_TABLES with COLUMNS, and onPostMigrate then adds the tables no migration builds.
 * allTables merges the COLUMNS keys with the names in CREATE_LATE, and the invalidation tracker,
 * clearAllTables and dropAllTables all rely on it.
 */
package com.zalbenex.beans.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zalbenex.beans.AnchorsCacheDao;
import com.zalbenex.beans.AnchorsCacheDao_Impl;
import com.zalbenex.beans.BannerDao;
import com.zalbenex.beans.BannerDao_Impl;
import com.zalbenex.beans.HomeCacheDao;
import com.zalbenex.beans.HomeCacheDao_Impl;
import com.zalbenex.beans.LiveDataCacheDao;
import com.zalbenex.beans.LiveDataCacheDao_Impl;
import com.zalbenex.beans.QaDataCacheDao;
import com.zalbenex.beans.QaDataCacheDao_Impl;
import com.zalbenex.beans.RecordBokDao;
import com.zalbenex.beans.RecordBokDao_Impl;
import com.zalbenex.beans.SeriesCacheDao;
import com.zalbenex.beans.SeriesCacheDao_Impl;
import com.zalbenex.beans.SingleVideosCacheDao;
import com.zalbenex.beans.SingleVideosCacheDao_Impl;
import com.zalbenex.beans.message.MessageDao;
import com.zalbenex.beans.message.MessageDao_Impl;
import com.zalbenex.beans.point.WatchVideoDao;
import com.zalbenex.beans.point.WatchVideoDao_Impl;
import com.zalbenex.beans.xOpenCourseDao;
import com.zalbenex.beans.xOpenCourseDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * AppDatabase as Room's compiler makes it (written by hand: the first commit has no @Database
 * annotation to generate it from): version 10, the schema its migrations reach, one DAO each.
 * The tables that no migration creates (the message_* tables and tb_bannercachebean) are created
 * after a migration too, so an upgraded database holds every table its DAOs read.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // The schema version handed to RoomOpenHelper. An existing file with a lower version needs a
  // migration path from its version up to this number.
  public static final int VERSION = 10;

  /** Tables the migrations build: checked column by column after a migration. */
  private static final String[] MIGRATED_TABLES = {
      "tb_series",
      "tb_singlevideo",
      "tb_homeanchor",
      "tb_schoolbean",
      "tb_livedata",
      "tb_recordbok_v2",
      "tb_seriesfirstitemBean",
      "table_qa",
      "tb_homePageItemDetail",
      "tb_WatchVideoBean",
      "tb_bannerbean",
      "tb_homepageauthendtosbean",
      "tb_schoolregionrecorderbean",
      "tb_bokcategorybean",
      "tb_watchtimebean",
  };

  /** DDL of every table, in creation order. */
  private static final String[] CREATE_ALL = {
      "CREATE TABLE IF NOT EXISTS `tb_series` (`seriesId` INTEGER NOT NULL, `name` TEXT, `totalSeries` INTEGER NOT NULL, PRIMARY KEY(`seriesId`))",
      "CREATE TABLE IF NOT EXISTS `tb_singlevideo` (`autoKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,`userId` INTEGER NOT NULL DEFAULT 0 , `userHeadPortraitUrl` TEXT,`opusPlayUrl` TEXT,`courseId` INTEGER NOT NULL, `title` TEXT, `coverUrl` TEXT, `nickName` TEXT, `state` INTEGER NOT NULL, `likeNumber` INTEGER NOT NULL, `playNumber` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `createTime` TEXT, `seriesId` INTEGER NOT NULL, `cacheType` INTEGER NOT NULL, `itemType` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `tb_homeanchor` (`userId` INTEGER NOT NULL, `nickName` TEXT, `headPortrait` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`userId`))",
      "CREATE TABLE IF NOT EXISTS `tb_schoolbean` (`belongTo` TEXT, `collegeSpec` TEXT, `collegeType` TEXT, `department` TEXT, `invited` INTEGER NOT NULL, `logo` TEXT, `major` TEXT, `name` TEXT, `region` TEXT, `status` INTEGER NOT NULL, `summary` TEXT, `introduce` TEXT, `collegeId` TEXT NOT NULL, PRIMARY KEY(`collegeId`))",
      "CREATE TABLE IF NOT EXISTS `tb_livedata` (`fakeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `courseId` INTEGER NOT NULL, `title` TEXT, `coverUrl` TEXT, `status` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `watchNumber` INTEGER NOT NULL, `cacheType` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS tb_recordbok_v2 (`author` TEXT, `bookId` INTEGER NOT NULL, `coverUrl` TEXT, `isbn` TEXT, `name` TEXT, `publishTime` TEXT, `publishTimeStr` TEXT, `publisher` TEXT, `subscriptionNumber` INTEGER, `grade` TEXT, `userSubscribed` INTEGER, `category` TEXT, `catalogContent` TEXT, `intro` TEXT, `published` INTEGER NOT NULL, `persistentType` INTEGER NOT NULL, `commentNumber` INTEGER NOT NULL, `completeStatus` INTEGER NOT NULL, `perfectStatus` INTEGER NOT NULL, `coverList` TEXT, `dislikeNumber` INTEGER NOT NULL, `likeNumber` INTEGER NOT NULL, `reportNumber` INTEGER NOT NULL, `watchNumber` INTEGER NOT NULL, `idforPersistent` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
      "CREATE TABLE IF NOT EXISTS tb_seriesfirstitemBean (`seriesId` INTEGER NOT NULL, `totalSeries` INTEGER NOT NULL, `tagSeries` TEXT, `imgUrl` TEXT, `name` TEXT, `seriesParentId` INTEGER NOT NULL, `isParent` INTEGER NOT NULL DEFAULT 1, `primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
      "CREATE TABLE IF NOT EXISTS table_qa (`qa_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `qa_title` TEXT NOT NULL, `qa_content` TEXT NOT NULL, `qa_type` INTEGER NOT NULL, `qa_isfaq` INTEGER NOT NULL, `qa_qrcode` TEXT, `status` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS tb_homePageItemDetail (`TbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL DEFAULT 0, `type` INTEGER NOT NULL DEFAULT 0, `jumpLinkType` INTEGER NOT NULL DEFAULT 0, `title` TEXT, `coverUrl` TEXT, `describes` TEXT, `jumpLinkUrl` TEXT, `anchorId` INTEGER NOT NULL DEFAULT 0, `anchorNickName` TEXT, `anchorLiveRoomId` INTEGER NOT NULL DEFAULT 0, `anchorHeadPortrait` TEXT, `duration` TEXT, `likeNum` INTEGER NOT NULL DEFAULT 0, `messageNum` INTEGER NOT NULL DEFAULT 0)",
      "CREATE TABLE IF NOT EXISTS tb_WatchVideoBean (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` text , `userId` INTEGER NOT NULL DEFAULT 0, `duration` INTEGER NOT NULL DEFAULT 0)",
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_table_qa_qa_title` ON table_qa (`qa_title`)",
      "CREATE TABLE IF NOT EXISTS `tb_bannerbean` (`advertisingPosition` INTEGER NOT NULL, `serialNumber` TEXT, `imgId` TEXT, `title` TEXT, `describes` TEXT, `resources` TEXT, `imgUrl` TEXT, `dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resourcesType` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `tb_homepageauthendtosbean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `school` TEXT, `schoolLevel` INTEGER NOT NULL, `realName` TEXT, `isRestiste` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `tb_schoolregionrecorderbean` (`region` TEXT, `select` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `tb_bokcategorybean` (`id` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `tb_watchtimebean` (`timeFlag` INTEGER NOT NULL, `videoId` TEXT, `uploadFlag` INTEGER NOT NULL, `timeSeconds` INTEGER NOT NULL, PRIMARY KEY(`timeFlag`))",
      "CREATE TABLE IF NOT EXISTS `message_comment` (`content` TEXT NOT NULL, `contentId` INTEGER NOT NULL, `createTime` TEXT NOT NULL, `headPortrait` TEXT NOT NULL, `id` INTEGER NOT NULL, `nickName` TEXT NOT NULL, `type` INTEGER NOT NULL, `title` TEXT NOT NULL, `cover` TEXT NOT NULL, `userId` INTEGER NOT NULL, `loginId` INTEGER NOT NULL, `readType` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `message_complain_feedback` (`complainId` INTEGER NOT NULL, `createTime` TEXT NOT NULL, `id` INTEGER NOT NULL, `loginId` INTEGER NOT NULL, `readType` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `message_live` (`createTime` TEXT NOT NULL, `id` INTEGER NOT NULL, `liveTitle` TEXT NOT NULL, `nickName` TEXT NOT NULL, `videoId` INTEGER NOT NULL, `loginId` INTEGER NOT NULL, `readType` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `message_operation_inform` (`content` TEXT NOT NULL, `contentId` INTEGER NOT NULL, `createTime` TEXT NOT NULL, `id` INTEGER NOT NULL, `img` TEXT NOT NULL, `title` TEXT NOT NULL, `type` INTEGER NOT NULL, `loginId` INTEGER NOT NULL, `readType` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `message_praise` (`cover` TEXT NOT NULL, `createTime` TEXT NOT NULL, `headPortrait` TEXT NOT NULL, `id` INTEGER NOT NULL, `nickName` TEXT NOT NULL, `userId` INTEGER NOT NULL, `loginId` INTEGER NOT NULL, `videoId` INTEGER NOT NULL, `readType` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `message_subscription` (`bookName` TEXT NOT NULL, `createTime` TEXT NOT NULL, `id` INTEGER NOT NULL, `liveTitle` TEXT NOT NULL, `videoId` INTEGER NOT NULL, `loginId` INTEGER NOT NULL, `readType` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `message_system` (`createTime` TEXT NOT NULL, `id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `loginId` INTEGER NOT NULL, `readType` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `tb_bannercachebean` (`id` INTEGER NOT NULL, `content` TEXT, PRIMARY KEY(`id`))",
  };

  /** DDL of the tables that no migration creates. */
  private static final String[] CREATE_LATE = {
      "CREATE TABLE IF NOT EXISTS `message_comment` (`content` TEXT NOT NULL, `contentId` INTEGER NOT NULL, `createTime` TEXT NOT NULL, `headPortrait` TEXT NOT NULL, `id` INTEGER NOT NULL, `nickName` TEXT NOT NULL, `type` INTEGER NOT NULL, `title` TEXT NOT NULL, `cover` TEXT NOT NULL, `userId` INTEGER NOT NULL, `loginId` INTEGER NOT NULL, `readType` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `message_complain_feedback` (`complainId` INTEGER NOT NULL, `createTime` TEXT NOT NULL, `id` INTEGER NOT NULL, `loginId` INTEGER NOT NULL, `readType` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `message_live` (`createTime` TEXT NOT NULL, `id` INTEGER NOT NULL, `liveTitle` TEXT NOT NULL, `nickName` TEXT NOT NULL, `videoId` INTEGER NOT NULL, `loginId` INTEGER NOT NULL, `readType` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `message_operation_inform` (`content` TEXT NOT NULL, `contentId` INTEGER NOT NULL, `createTime` TEXT NOT NULL, `id` INTEGER NOT NULL, `img` TEXT NOT NULL, `title` TEXT NOT NULL, `type` INTEGER NOT NULL, `loginId` INTEGER NOT NULL, `readType` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `message_praise` (`cover` TEXT NOT NULL, `createTime` TEXT NOT NULL, `headPortrait` TEXT NOT NULL, `id` INTEGER NOT NULL, `nickName` TEXT NOT NULL, `userId` INTEGER NOT NULL, `loginId` INTEGER NOT NULL, `videoId` INTEGER NOT NULL, `readType` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `message_subscription` (`bookName` TEXT NOT NULL, `createTime` TEXT NOT NULL, `id` INTEGER NOT NULL, `liveTitle` TEXT NOT NULL, `videoId` INTEGER NOT NULL, `loginId` INTEGER NOT NULL, `readType` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `message_system` (`createTime` TEXT NOT NULL, `id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `loginId` INTEGER NOT NULL, `readType` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `tb_bannercachebean` (`id` INTEGER NOT NULL, `content` TEXT, PRIMARY KEY(`id`))",
  };

  // Maps each migrated table to its expected column names, keyed exactly as MIGRATED_TABLES names
  // them. onValidateSchema looks every MIGRATED_TABLES name up here, so each one needs an entry.
  // allTables also takes its table names from these keys.
  private static final Map<String, List<String>> COLUMNS = new HashMap<>();

  static {
    // Must match the column names in the tb_series DDL and SeriesBean's fields. Order is
    // irrelevant, because the validation compares names as a set.
    COLUMNS.put("tb_series", Arrays.asList("seriesId", "name", "totalSeries"));
    COLUMNS.put("tb_singlevideo", Arrays.asList("autoKey", "userId", "userHeadPortraitUrl", "opusPlayUrl", "courseId", "title", "coverUrl", "nickName", "state", "likeNumber", "playNumber", "duration", "createTime", "seriesId", "cacheType", "itemType"));
    COLUMNS.put("tb_homeanchor", Arrays.asList("userId", "nickName", "headPortrait", "status"));
    COLUMNS.put("tb_schoolbean", Arrays.asList("belongTo", "collegeSpec", "collegeType", "department", "invited", "logo", "major", "name", "region", "status", "summary", "introduce", "collegeId"));
    COLUMNS.put("tb_livedata", Arrays.asList("fakeId", "courseId", "title", "coverUrl", "status", "duration", "watchNumber", "cacheType"));
    // coverList is a TEXT column that holds the JSON list written by Converters.
    COLUMNS.put("tb_recordbok_v2", Arrays.asList("author", "bookId", "coverUrl", "isbn", "name", "publishTime", "publishTimeStr", "publisher", "subscriptionNumber", "grade", "userSubscribed", "category", "catalogContent", "intro", "published", "persistentType", "commentNumber", "completeStatus", "perfectStatus", "coverList", "dislikeNumber", "likeNumber", "reportNumber", "watchNumber", "idforPersistent"));
    COLUMNS.put("tb_seriesfirstitemBean", Arrays.asList("seriesId", "totalSeries", "tagSeries", "imgUrl", "name", "seriesParentId", "isParent", "primaryKey"));
    // table_qa also gets a unique index on qa_title in CREATE_ALL, but indexes play no part in
    // this column check.
    COLUMNS.put("table_qa", Arrays.asList("qa_id", "qa_title", "qa_content", "qa_type", "qa_isfaq", "qa_qrcode", "status"));
    COLUMNS.put("tb_homePageItemDetail", Arrays.asList("TbId", "id", "type", "jumpLinkType", "title", "coverUrl", "describes", "jumpLinkUrl", "anchorId", "anchorNickName", "anchorLiveRoomId", "anchorHeadPortrait", "duration", "likeNum", "messageNum"));
    COLUMNS.put("tb_WatchVideoBean", Arrays.asList("id", "videoId", "userId", "duration"));
    COLUMNS.put("tb_bannerbean", Arrays.asList("advertisingPosition", "serialNumber", "imgId", "title", "describes", "resources", "imgUrl", "dbId", "resourcesType"));
    COLUMNS.put("tb_homepageauthendtosbean", Arrays.asList("id", "name", "school", "schoolLevel", "realName", "isRestiste"));
    // select is an SQL keyword; the backticks around it in the DDL keep the statement valid.
    COLUMNS.put("tb_schoolregionrecorderbean", Arrays.asList("region", "select", "id"));
    COLUMNS.put("tb_bokcategorybean", Arrays.asList("id", "name"));
    COLUMNS.put("tb_watchtimebean", Arrays.asList("timeFlag", "videoId", "uploadFlag", "timeSeconds"));
  }

  // Each DAO field is written at most once, under the lock in its getter. volatile makes the
  // finished instance visible to threads that read the field without taking the lock.
  private volatile HomeCacheDao _homeCacheDao;
  private volatile AnchorsCacheDao _anchorsCacheDao;
  private volatile QaDataCacheDao _qaDataCacheDao;
  private volatile RecordBokDao _recordBokDao;
  private volatile LiveDataCacheDao _liveDataCacheDao;
  private volatile SingleVideosCacheDao _singleVideosCacheDao;
  private volatile BannerDao _bannerDao;
  private volatile MessageDao _messageDao;
  private volatile SeriesCacheDao _seriesCacheDao;
  private volatile xOpenCourseDao _xOpenCourseDao;
  private volatile WatchVideoDao _watchVideoDao;

  // Builds the SQLite open helper Room uses. RoomOpenHelper wraps the delegate below and becomes
  // the callback SQLite invokes on create, upgrade and open, and the configured factory then makes
  // the helper.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // RoomOpenHelper stores the first string as the schema identity and compares it each time the
    // file is opened, and it also accepts the second one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // Used for a new file and after a destructive fallback. The statements run in CREATE_ALL
        // order, so table_qa exists before its unique index is created, and IF NOT EXISTS skips
        // any table already present.
        for (String sql : CREATE_ALL) {
          db.execSQL(sql);
        }
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // Drops every name from allTables. The DDL declares no foreign keys, so the unordered set
        // can be dropped in any order, and SQLite drops table_qa's index along with the table.
        for (String table : allTables()) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // Prepares the invalidation tracker on this connection, so writes to tracked tables can
        // notify the queries observing them.
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
        // Runs only after onValidateSchema has passed, so these tables need not appear in
        // MIGRATED_TABLES. IF NOT EXISTS leaves a table that already exists, and its rows,
        // untouched.
        for (String sql : CREATE_LATE) {
          db.execSQL(sql);
        }
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // Only the migrated tables are checked. A false result makes RoomOpenHelper stop the
        // upgrade with the returned message.
        for (String table : MIGRATED_TABLES) {
          // TableInfo.read lists the live table's columns. A table that does not exist reads with
          // no columns, so it fails the check below.
          TableInfo found = TableInfo.read(db, table);
          List<String> expected = COLUMNS.get(table);
          // Passes only when the found column names are exactly the expected set: containsAll
          // rules out a missing name, and the size check rules out an extra one. For tb_series
          // holding seriesId, name, totalSeries and an extra foo, containsAll holds, but 4 differs
          // from 3, so the check fails. Column types and nullability are not compared.
          if (!found.columns.keySet().containsAll(expected) || found.columns.size() != expected.size()) {
            return new RoomOpenHelper.ValidationResult(false, table + "(" + getClass().getName() + ").\n"
                + " Expected columns: " + expected + "\n Found: " + found.columns.keySet());
          }
        }
        // Reached only when every migrated table matched its expected columns.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c0e1f7a2b3d4e5f60718293a4b5c6d7e", "0f1e2d3c4b5a69788796a5b4c3d2e1f0");
    // The helper opens the file named by config.name with the callback above, and the factory
    // comes from the configuration Room was built with.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Builds the full set of 23 table names: the 15 keys of COLUMNS plus the 8 tables of
  // CREATE_LATE. The HashSet drops duplicates and gives no fixed order, and a new array is built
  // on every call.
  private static String[] allTables() {
    Set<String> tables = new HashSet<>(COLUMNS.keySet());
    for (String sql : CREATE_LATE) {
      // Takes the text between the first two backticks, which is the table name; for CREATE TABLE
      // IF NOT EXISTS `message_live` (...) that is message_live. This works only if every
      // CREATE_LATE statement quotes its table name first, in backticks.
      tables.add(sql.substring(sql.indexOf('`') + 1, sql.indexOf('`', sql.indexOf('`') + 1)));
    }
    return tables.toArray(new String[0]);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The tracker watches exactly these names, so a DAO query that observes a table missing from
    // this list could not be tracked.
    return new InvalidationTracker(this, allTables());
  }

  // Empties every table but keeps the schema. All the deletes run in one transaction, so an
  // exception before setTransactionSuccessful rolls them all back.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database builder allowed main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String table : allTables()) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      // Marks the transaction as successful; without this call, endTransaction rolls back every
      // DELETE.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, whether or not it succeeded. The full WAL checkpoint
      // moves the logged pages into the main file, and the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open; it then rebuilds the file to release the freed space.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Uses double-checked lazy creation: the unlocked read serves every call after the first, and
  // the second null check under the lock stops two racing threads from each building a
  // HomeCacheDao_Impl.
  @Override
  public HomeCacheDao homeCacheDao() {
    if (_homeCacheDao != null) {
      return _homeCacheDao;
    }
    synchronized (this) {
      if (_homeCacheDao == null) {
        _homeCacheDao = new HomeCacheDao_Impl(this);
      }
      return _homeCacheDao;
    }
  }

  // Same pattern: one AnchorsCacheDao_Impl per database instance, built on first use and then
  // shared.
  @Override
  public AnchorsCacheDao anchorsCacheDao() {
    if (_anchorsCacheDao != null) {
      return _anchorsCacheDao;
    }
    synchronized (this) {
      if (_anchorsCacheDao == null) {
        _anchorsCacheDao = new AnchorsCacheDao_Impl(this);
      }
      return _anchorsCacheDao;
    }
  }

  // Builds QaDataCacheDao_Impl once, under the database lock, and returns that same instance on
  // every later call.
  @Override
  public QaDataCacheDao qaDataCacheDao() {
    if (_qaDataCacheDao != null) {
      return _qaDataCacheDao;
    }
    synchronized (this) {
      if (_qaDataCacheDao == null) {
        _qaDataCacheDao = new QaDataCacheDao_Impl(this);
      }
      return _qaDataCacheDao;
    }
  }

  // Builds RecordBokDao_Impl once and shares it; this is the DAO whose converters
  // getRequiredTypeConverters reports.
  @Override
  public RecordBokDao recordBokDao() {
    if (_recordBokDao != null) {
      return _recordBokDao;
    }
    synchronized (this) {
      if (_recordBokDao == null) {
        _recordBokDao = new RecordBokDao_Impl(this);
      }
      return _recordBokDao;
    }
  }

  // Returns one shared LiveDataCacheDao_Impl, created the first time any thread asks for it.
  @Override
  public LiveDataCacheDao liveDataCacheDao() {
    if (_liveDataCacheDao != null) {
      return _liveDataCacheDao;
    }
    synchronized (this) {
      if (_liveDataCacheDao == null) {
        _liveDataCacheDao = new LiveDataCacheDao_Impl(this);
      }
      return _liveDataCacheDao;
    }
  }

  // Returns one shared SingleVideosCacheDao_Impl. The unlocked check keeps later calls from
  // waiting on the lock.
  @Override
  public SingleVideosCacheDao singleVideosCacheDao() {
    if (_singleVideosCacheDao != null) {
      return _singleVideosCacheDao;
    }
    synchronized (this) {
      if (_singleVideosCacheDao == null) {
        _singleVideosCacheDao = new SingleVideosCacheDao_Impl(this);
      }
      return _singleVideosCacheDao;
    }
  }

  // Creates BannerDao_Impl lazily, once per database instance.
  @Override
  public BannerDao bannerDao() {
    if (_bannerDao != null) {
      return _bannerDao;
    }
    synchronized (this) {
      if (_bannerDao == null) {
        _bannerDao = new BannerDao_Impl(this);
      }
      return _bannerDao;
    }
  }

  // qaMessageDao hands out the single MessageDao_Impl instance, created on first call like the
  // other DAOs.
  @Override
  public MessageDao qaMessageDao() {
    if (_messageDao != null) {
      return _messageDao;
    }
    synchronized (this) {
      if (_messageDao == null) {
        _messageDao = new MessageDao_Impl(this);
      }
      return _messageDao;
    }
  }

  // Returns one shared SeriesCacheDao_Impl, built on first use.
  @Override
  public SeriesCacheDao seriesCacheDao() {
    if (_seriesCacheDao != null) {
      return _seriesCacheDao;
    }
    synchronized (this) {
      if (_seriesCacheDao == null) {
        _seriesCacheDao = new SeriesCacheDao_Impl(this);
      }
      return _seriesCacheDao;
    }
  }

  // openCourseDao returns one shared xOpenCourseDao_Impl, created under the lock the first time it
  // is needed.
  @Override
  public xOpenCourseDao openCourseDao() {
    if (_xOpenCourseDao != null) {
      return _xOpenCourseDao;
    }
    synchronized (this) {
      if (_xOpenCourseDao == null) {
        _xOpenCourseDao = new xOpenCourseDao_Impl(this);
      }
      return _xOpenCourseDao;
    }
  }

  // mWatchVideoDao returns one shared WatchVideoDao_Impl, built lazily with the same double check.
  @Override
  public WatchVideoDao mWatchVideoDao() {
    if (_watchVideoDao != null) {
      return _watchVideoDao;
    }
    synchronized (this) {
      if (_watchVideoDao == null) {
        _watchVideoDao = new WatchVideoDao_Impl(this);
      }
      return _watchVideoDao;
    }
  }

  // Tells Room which type converter classes each DAO implementation needs. Only RecordBokDao is
  // listed, with the list that RecordBokDao_Impl returns.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(RecordBokDao.class, RecordBokDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
