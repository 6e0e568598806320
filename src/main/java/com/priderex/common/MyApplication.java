/*
 * Keeps the process-wide Application and one Room database in static fields. init must run first:
 * it stores the Application and builds the database file db-intellidu with a chain of raw-SQL
 * migrations from schema version 0 up to 10, each of which creates, drops or rebuilds tables. Room
 * runs the steps in order from whatever version is stored on the device, so a database at version
 * 4 passes through 4→5, 5→6 and onward. The two getters only return what init stored, so they
 * yield null until init has run.
 */
package com.priderex.common;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zalbenex.beans.db.AppDatabase;

/**
 * A static holder with no instance state; callers use the class members directly and never
 * construct it.
 */
public class MyApplication {
    /**
     * Written only by init; read directly or through getGlApplication, and null before init runs.
     */
    public static Application GL_APPLICATION;
    /**
     * The single database instance shared by every caller; it is replaced if init is called a
     * second time.
     */
    private static AppDatabase db;

    /**
     * Call once, early, before any code asks for the application or the database; calling it again
     * builds a second Room instance over the same file and drops the reference to the first.
     */
    public static void init(Application context){
        GL_APPLICATION = context;
        // allowMainThreadQueries stops Room from throwing when a DAO is used on the UI thread.
        // Building does not open the file, so these migrations run on the first real database
        // access rather than inside init.
        db = Room.databaseBuilder(context, AppDatabase.class, "db-intellidu")
                .allowMainThreadQueries()
                .addMigrations(new Migration(0, 1) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                database.execSQL("");
            }
        },new Migration(1, 2) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                // The outer try catches a failure in any CREATE below and only prints it, so
                // migrate still returns normally and later statements in this block are skipped.
                try {

                    // Each drop has its own try, so a table that is absent lets the CREATE
                    // statements below still run. Rows in the
                    // dropped tables are discarded, not copied.
                    try { database.execSQL("DROP TABLE tb_recordbok"); } catch (Exception absent) { }
                    try { database.execSQL("DROP TABLE tb_anchorrecorder"); } catch (Exception absent) { }
                    try { database.execSQL("DROP TABLE tb_schoolbean"); } catch (Exception absent) { }
                    try { database.execSQL("DROP TABLE tb_opencourserecord"); } catch (Exception absent) { }

                    // Rows are keyed by the autoincrement idforPersistent, not by bookId, so the
                    // same book can be stored more than once, for example once per persistentType.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `tb_recordbok` (`bookId` INTEGER NOT NULL, `coverUrl` TEXT, `isbn` TEXT, `name` TEXT, `publishTime` TEXT, `publishTimeStr` TEXT, `publisher` TEXT, `subscriptionNumber` INTEGER, `grade` TEXT, `userSubscribed` INTEGER, `category` TEXT, `catalogContent` TEXT, `intro` TEXT, `published` INTEGER NOT NULL, `persistentType` INTEGER NOT NULL, `idforPersistent` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");

                    // seriesId is the primary key, so a second insert with the same seriesId
                    // conflicts instead of adding a row.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `tb_series` (`seriesId` INTEGER NOT NULL, `name` TEXT, `totalSeries` INTEGER NOT NULL, PRIMARY KEY(`seriesId`))");

                    // autoKey is the row key; courseId is not unique, so one course can appear
                    // under several cacheType or itemType values.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `tb_singlevideo` (`autoKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `courseId` INTEGER NOT NULL, `title` TEXT, `coverUrl` TEXT, `nickName` TEXT, `state` INTEGER NOT NULL, `likeNumber` INTEGER NOT NULL, `playNumber` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `createTime` TEXT, `seriesId` INTEGER NOT NULL, `cacheType` INTEGER NOT NULL, `itemType` INTEGER NOT NULL)");

                    // Anchors are keyed by userId, so there is one row per user.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `tb_homeanchor` (`userId` INTEGER NOT NULL, `nickName` TEXT, `headPortrait` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`userId`))");

                    // The key is the text column collegeId, which must be non-null; the other
                    // descriptive columns may be null.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `tb_schoolbean` (`belongTo` TEXT, `collegeSpec` TEXT, `collegeType` TEXT, `department` TEXT, `invited` INTEGER NOT NULL, `logo` TEXT, `major` TEXT, `name` TEXT, `region` TEXT, `status` INTEGER NOT NULL, `summary` TEXT, `introduce` TEXT, `collegeId` TEXT NOT NULL, PRIMARY KEY(`collegeId`))");

                    // fakeId is a local autoincrement key, so live entries with the same courseId
                    // can coexist.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `tb_livedata` (`fakeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `courseId` INTEGER NOT NULL, `title` TEXT, `coverUrl` TEXT, `status` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `watchNumber` INTEGER NOT NULL, `cacheType` INTEGER NOT NULL)");


                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }

        ,new Migration(2, 3) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                try {
                    // Both statements share one try: if the DROP throws because tb_recordbok is
                    // missing, the CREATE of tb_recordbok_v2 is skipped. The old rows are not
                    // copied into the new table.
                    database.execSQL("DROP TABLE tb_recordbok");
                    // The new table holds the same book columns plus author, counters and status
                    // fields; the counters are NOT NULL with no default, so every insert must
                    // supply them.
                    database.execSQL("CREATE TABLE IF NOT EXISTS tb_recordbok_v2 (`author` TEXT, `bookId` INTEGER NOT NULL, `coverUrl` TEXT, `isbn` TEXT, `name` TEXT, `publishTime` TEXT, `publishTimeStr` TEXT, `publisher` TEXT, `subscriptionNumber` INTEGER, `grade` TEXT, `userSubscribed` INTEGER, `category` TEXT, `catalogContent` TEXT, `intro` TEXT, `published` INTEGER NOT NULL, `persistentType` INTEGER NOT NULL, `commentNumber` INTEGER NOT NULL, `completeStatus` INTEGER NOT NULL, `perfectStatus` INTEGER NOT NULL, `coverList` TEXT, `dislikeNumber` INTEGER NOT NULL, `likeNumber` INTEGER NOT NULL, `reportNumber` INTEGER NOT NULL, `watchNumber` INTEGER NOT NULL, `idforPersistent` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },

        new Migration(3, 4) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                try {
                    // isParent defaults to 1, so a row inserted without that column is treated as
                    // a parent entry; primaryKey is a local autoincrement id, separate from
                    // seriesId.
                    database.execSQL("CREATE TABLE IF NOT EXISTS tb_seriesfirstitemBean (`seriesId` INTEGER NOT NULL, `totalSeries` INTEGER NOT NULL, `tagSeries` TEXT, `imgUrl` TEXT, `name` TEXT, `seriesParentId` INTEGER NOT NULL, `isParent` INTEGER NOT NULL DEFAULT 1, `primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },

        new Migration(4, 5) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                try {
                    // qa_title and qa_content are required; qa_qrcode is the only nullable column.
                    database.execSQL("CREATE TABLE IF NOT EXISTS table_qa (`qa_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `qa_title` TEXT NOT NULL, `qa_content` TEXT NOT NULL, `qa_type` INTEGER NOT NULL, `qa_isfaq` INTEGER NOT NULL, `qa_qrcode` TEXT, `status` INTEGER NOT NULL)");
                    // The unique index means two entries with the same qa_title cannot both be
                    // stored; a second insert with that title fails or follows the DAO's conflict
                    // strategy.
                    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_table_qa_qa_title` ON table_qa (`qa_title`)");

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },new Migration(5, 6) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                try {
                    // Creates seven message tables, one per message kind, each with a local
                    // autoincrement id and a readType column for read state.
                    database.execSQL("CREATE TABLE IF NOT EXISTS tb_messagecomment (`content` TEXT NOT NULL, `contentId` INTEGER NOT NULL,`userId` INTEGER NOT NULL, `createTime` TEXT NOT NULL, `headPortrait` TEXT NOT NULL,`title` TEXT NOT NULL, `cover` TEXT NOT NULL,`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nickName` TEXT NOT NULL, `type` INTEGER NOT NULL, `readType` INTEGER NOT NULL)");
                    database.execSQL("CREATE TABLE IF NOT EXISTS tb_messagepraise (`cover` TEXT NOT NULL, `createTime` TEXT NOT NULL, `headPortrait` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nickName` TEXT NOT NULL, `userId` INTEGER NOT NULL, `videoId` INTEGER NOT NULL, `readType` INTEGER NOT NULL)");
                    database.execSQL("CREATE TABLE IF NOT EXISTS tb_messageliveattention (`createTime` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `liveTitle` TEXT NOT NULL, `nickName` TEXT NOT NULL, `videoId` INTEGER NOT NULL, `readType` INTEGER NOT NULL)");
                    database.execSQL("CREATE TABLE IF NOT EXISTS tb_messagesystemhint (`createTime` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `readType` INTEGER NOT NULL)");
                    database.execSQL("CREATE TABLE IF NOT EXISTS tb_messagecomplainfeedback (`complainId` INTEGER NOT NULL, `createTime` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,  `readType` INTEGER NOT NULL)");
                    database.execSQL("CREATE TABLE IF NOT EXISTS tb_messageoperationinform (`content` TEXT NOT NULL, `contentId` INTEGER NOT NULL, `createTime` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `img` TEXT NOT NULL, `title` TEXT NOT NULL, `type` INTEGER NOT NULL, `readType` INTEGER NOT NULL)");
                    database.execSQL("CREATE TABLE IF NOT EXISTS tb_messagesubscription (`bookName` TEXT NOT NULL, `createTime` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `liveTitle` TEXT NOT NULL, `videoId` INTEGER NOT NULL, `readType` INTEGER NOT NULL)");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },new Migration(6, 7) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                try {
                    // Each table is dropped and recreated rather than altered, so every stored
                    // message is discarded. A failed DROP ends the whole block, leaving the later
                    // tables unchanged.
                    database.execSQL("DROP TABLE tb_messagecomment");
                    database.execSQL("DROP TABLE tb_messagepraise");
                    database.execSQL("DROP TABLE tb_messageliveattention");
                    database.execSQL("DROP TABLE tb_messagesystemhint");
                    database.execSQL("DROP TABLE tb_messagecomplainfeedback");
                    database.execSQL("DROP TABLE tb_messageoperationinform");
                    database.execSQL("DROP TABLE tb_messagesubscription");
                    // The rebuilt tables match the 5→6 versions plus loginId, which defaults to 0,
                    // so inserts that omit it store 0.
                    database.execSQL("CREATE TABLE IF NOT EXISTS tb_messagecomment (`content` TEXT NOT NULL, `contentId` INTEGER NOT NULL,`userId` INTEGER NOT NULL, `createTime` TEXT NOT NULL, `headPortrait` TEXT NOT NULL,`title` TEXT NOT NULL, `cover` TEXT NOT NULL,`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nickName` TEXT NOT NULL, `type` INTEGER NOT NULL, `readType` INTEGER NOT NULL,`loginId` INTEGER NOT NULL DEFAULT 0)");
                    database.execSQL("CREATE TABLE IF NOT EXISTS tb_messagepraise (`cover` TEXT NOT NULL, `createTime` TEXT NOT NULL, `headPortrait` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nickName` TEXT NOT NULL, `userId` INTEGER NOT NULL, `videoId` INTEGER NOT NULL, `readType` INTEGER NOT NULL,`loginId` INTEGER NOT NULL DEFAULT 0)");
                    database.execSQL("CREATE TABLE IF NOT EXISTS tb_messageliveattention (`createTime` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `liveTitle` TEXT NOT NULL, `nickName` TEXT NOT NULL, `videoId` INTEGER NOT NULL, `readType` INTEGER NOT NULL,`loginId` INTEGER NOT NULL DEFAULT 0)");
                    database.execSQL("CREATE TABLE IF NOT EXISTS tb_messagesystemhint (`createTime` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `readType` INTEGER NOT NULL,`loginId` INTEGER NOT NULL DEFAULT 0)");
                    database.execSQL("CREATE TABLE IF NOT EXISTS tb_messagecomplainfeedback (`complainId` INTEGER NOT NULL, `createTime` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,  `readType` INTEGER NOT NULL,`loginId` INTEGER NOT NULL DEFAULT 0)");
                    database.execSQL("CREATE TABLE IF NOT EXISTS tb_messageoperationinform (`content` TEXT NOT NULL, `contentId` INTEGER NOT NULL, `createTime` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `img` TEXT NOT NULL, `title` TEXT NOT NULL, `type` INTEGER NOT NULL, `readType` INTEGER NOT NULL,`loginId` INTEGER NOT NULL DEFAULT 0)");
                    database.execSQL("CREATE TABLE IF NOT EXISTS tb_messagesubscription (`bookName` TEXT NOT NULL, `createTime` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `liveTitle` TEXT NOT NULL, `videoId` INTEGER NOT NULL, `readType` INTEGER NOT NULL,`loginId` INTEGER NOT NULL DEFAULT 0)");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },new Migration(7, 8) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                try {
                    // TbId is the local key, and the separate id column defaults to 0; every
                    // integer column here has a default of 0, so an insert can leave them out.
                    database.execSQL("CREATE TABLE IF NOT EXISTS tb_homePageItemDetail (`TbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL DEFAULT 0, `type` INTEGER NOT NULL DEFAULT 0, `jumpLinkType` INTEGER NOT NULL DEFAULT 0, `title` TEXT, `coverUrl` TEXT, `describes` TEXT, `jumpLinkUrl` TEXT, `anchorId` INTEGER NOT NULL DEFAULT 0, `anchorNickName` TEXT, `anchorLiveRoomId` INTEGER NOT NULL DEFAULT 0, `anchorHeadPortrait` TEXT, `duration` TEXT, `likeNum` INTEGER NOT NULL DEFAULT 0, `messageNum` INTEGER NOT NULL DEFAULT 0)");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },new Migration(8, 9) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                try {
                    // videoId is nullable text while userId and duration default to 0, so a row
                    // needs only a videoId to be meaningful.
                    database.execSQL("CREATE TABLE IF NOT EXISTS tb_WatchVideoBean (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` text , `userId` INTEGER NOT NULL DEFAULT 0, `duration` INTEGER NOT NULL DEFAULT 0)");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },new Migration(9, 10) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                try {
                    // The drop discards every cached video row. The new table adds userId with a
                    // default of 0 and the nullable userHeadPortraitUrl and opusPlayUrl columns,
                    // keeping the other columns from the 1→2 layout.
                    database.execSQL("DROP TABLE tb_singlevideo");
                    database.execSQL("CREATE TABLE IF NOT EXISTS `tb_singlevideo` (`autoKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,`userId` INTEGER NOT NULL DEFAULT 0 , `userHeadPortraitUrl` TEXT,`opusPlayUrl` TEXT,`courseId` INTEGER NOT NULL, `title` TEXT, `coverUrl` TEXT, `nickName` TEXT, `state` INTEGER NOT NULL, `likeNumber` INTEGER NOT NULL, `playNumber` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `createTime` TEXT, `seriesId` INTEGER NOT NULL, `cacheType` INTEGER NOT NULL, `itemType` INTEGER NOT NULL)");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        })
                .build();

    }

    /**
     * Returns the Application passed to init, or null if init has not run.
     */
    public static Application getGlApplication(){
        return GL_APPLICATION;
    }

    /**
     * Returns the database built by init, or null before init; callers share this one instance.
     */
    public static AppDatabase getAppDatbase(){
        return db;
    }
}
