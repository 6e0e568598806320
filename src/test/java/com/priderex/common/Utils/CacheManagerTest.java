/*
 * Opens the app's Room database through MyApplication.init and gives it to the cache from
 * CacheManager.Companion.getIns(); beans are then written with the cache's insert methods and read
 * back with blockingFirst on the streams its getters return. The tests cover home items replaced
 * per type, rows replaced when a key repeats, watch time adding up under one timeFlag, and a
 * database left at schema version 9 being migrated when it is opened. Every test opens the cache
 * through openCache, and the @After method closes the database that init opened.
 */
package com.priderex.common.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.priderex.common.MyApplication;
import com.zalbenex.beans.HomeAnchorBean;
import com.zalbenex.beans.HomeBean;
import com.zalbenex.beans.LiveDataBean;
import com.zalbenex.beans.SeriesBean;
import com.zalbenex.beans.SingleVideoBean;
import com.zalbenex.beans.beanfcache.WatchTimeBean;
import com.zalbenex.beans.db.AppDatabase_Impl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** The local cache: home data through the DAOs, and an old database migrated on open. */
@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    /**
     * getAppDatbase can be null when a test failed before openCache ran, so the close is guarded.
     */
    @After
    public void closeDatabase() {
        if (MyApplication.getAppDatbase() != null) {
            MyApplication.getAppDatbase().close();
        }
    }

    private CacheManager openCache() {
        MyApplication.init(ApplicationProvider.getApplicationContext());
        CacheManager cache = CacheManager.Companion.getIns();
        cache.setDataBase(MyApplication.getAppDatbase());
        return cache;
    }

    @Test
    public void homeDataIsStoredAndReadBackPerType() {
        CacheManager cache = openCache();
        HomeBean.HomePageItemDetail video = new HomeBean.HomePageItemDetail();
        video.setId(7);
        video.setType(1);
        video.setTitle("Video seven");
        HomeBean.HomePageItemDetail other = new HomeBean.HomePageItemDetail();
        other.setId(8);
        other.setType(2);
        other.setTitle("Contest entry");
        // Each insert names a type; storing type 2 after type 1 must leave type 1's rows in place.
        cache.insertHomePageItemDetail(1, Arrays.asList(video));
        cache.insertHomePageItemDetail(2, Arrays.asList(other));
        // storing type 1 again replaces only type 1's rows
        video.setTitle("Video seven, renamed");
        cache.insertHomePageItemDetail(1, Arrays.asList(video));

        // blockingFirst takes the stream's first emission. One row with the new title shows that
        // the old type 1 row was replaced, not added to.
        List<HomeBean.HomePageItemDetail> videos = cache.getHomePageItemDetail(1).blockingFirst();
        assertEquals(1, videos.size());
        assertEquals("Video seven, renamed", videos.get(0).getTitle());
        assertEquals("Contest entry", cache.getHomePageItemDetail(2).blockingFirst().get(0).getTitle());

        HomeAnchorBean anchor = new HomeAnchorBean();
        anchor.setUserId(42);
        anchor.setNickName("Anchor");
        // Anchors are stored without a type; reading back one row with the nickName set shows the
        // round trip.
        cache.insertAnchors(Arrays.asList(anchor));
        List<HomeAnchorBean> anchors = cache.getAllCacheAnchors().blockingFirst();
        assertEquals(1, anchors.size());
        assertEquals("Anchor", anchors.get(0).getNickName());
    }

    @Test
    public void aRepeatedKeyReplacesTheCachedRow() {
        CacheManager cache = openCache();
        LiveDataBean first = new LiveDataBean();
        first.setFakeId(5);
        first.setTitle("Live, old");
        first.setCacheType(1);
        LiveDataBean again = new LiveDataBean();
        again.setFakeId(5);
        again.setTitle("Live, new");
        again.setCacheType(1);
        // Both beans share fakeId 5 within one insert call. One row carrying the later title shows
        // that the later bean wins.
        cache.insertLiveDataListCache(Arrays.asList(first, again), 1);
        List<LiveDataBean> lives = cache.getLiveListCache(1).blockingFirst();
        assertEquals(1, lives.size());
        assertEquals("Live, new", lives.get(0).getTitle());

        SeriesBean series = new SeriesBean();
        series.setSeriesId(3);
        series.setName("Series, old");
        SeriesBean seriesAgain = new SeriesBean();
        seriesAgain.setSeriesId(3);
        seriesAgain.setName("Series, new");
        // Series rows are keyed by seriesId, as tb_series declares it; of the two rows with id 3,
        // the second is the one kept.
        cache.insertSeries2(Arrays.asList(series, seriesAgain));
        List<SeriesBean> stored = cache.getAllCacheSeries().blockingFirst();
        assertEquals(1, stored.size());
        assertEquals("Series, new", stored.get(0).getName());
    }

    @Test
    public void watchTimeNotYetUploadedIsListedForUpload() {
        CacheManager cache = openCache();
        // timeFlag is the time the watching began, in milliseconds
        cache.updateWatchTime(1700000000000L, "12");
        // Two updates with the same timeFlag and videoId leave one row with timeSeconds 2, so each
        // call adds one second to the existing row instead of inserting another.
        cache.updateWatchTime(1700000000000L, "12");
        // Nothing here marks the row as uploaded, so it is listed.
        List<WatchTimeBean> pending = cache.queryWatchTimeDataList();
        assertEquals(1, pending.size());
        assertEquals(2L, pending.get(0).getTimeSeconds());
    }

    @Test
    public void aVersionNineDatabaseOpensMigratedToTen() {
        Application app = ApplicationProvider.getApplicationContext();
        // The old database is written under the name the app's database opens, so init finds this
        // file and migrates it.
        File file = app.getDatabasePath("db-intellidu");
        // Ensures the databases directory exists before openOrCreateDatabase creates the file
        // there.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (String sql : schemaOfVersionNine()) {
            old.execSQL(sql);
        }
        // One row with seriesId 3 in the old table lets the test show afterwards that the
        // migration dropped the contents instead of carrying them over.
        old.execSQL("INSERT INTO tb_singlevideo (courseId, title, state, likeNumber, playNumber, duration, seriesId, cacheType, itemType)"
                + " VALUES (1, 'old', 0, 0, 0, 0, 3, 0, 0)");
        // setVersion writes SQLite's user_version, which Room compares with its own version on
        // open to decide which migrations to run.
        old.setVersion(9);
        // Closed so that Room opens the file itself.
        old.close();

        CacheManager cache = openCache();
        // 9 -> 10 drops tb_singlevideo and builds it again with the user columns
        assertEquals(0, cache.getAllCacheSinglesVideo(3).blockingFirst().size());
        SingleVideoBean video = new SingleVideoBean();
        video.setSeriesId(3);
        // userId and opusPlayUrl are missing from the version 9 table, so storing and reading them
        // back proves the rebuilt table has them.
        video.setUserId(5);
        video.setOpusPlayUrl("http://127.0.0.1/v.mp4");
        cache.insertSingleVideos(Arrays.asList(video));
        SingleVideoBean stored = cache.getAllCacheSinglesVideo(3).blockingFirst().get(0);
        assertEquals(5, stored.getUserId());
        assertEquals("http://127.0.0.1/v.mp4", stored.getOpusPlayUrl());

        try (Cursor c = MyApplication.getAppDatbase().query("PRAGMA user_version", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(AppDatabase_Impl.VERSION, c.getInt(0));
        }
    }

    /** The tables as version 9 left them: today's, less the user columns of tb_singlevideo. */
    private static List<String> schemaOfVersionNine() {
        // Executed in order on a raw SQLiteDatabase. tb_singlevideo lacks the userId and
        // opusPlayUrl columns the test writes after migrating, and the other tables match the
        // current schema, so Room's check after migration finds them as expected.
        return Arrays.asList(
                "CREATE TABLE `tb_singlevideo` (`autoKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `courseId` INTEGER NOT NULL, `title` TEXT, `coverUrl` TEXT, `nickName` TEXT, `state` INTEGER NOT NULL, `likeNumber` INTEGER NOT NULL, `playNumber` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `createTime` TEXT, `seriesId` INTEGER NOT NULL, `cacheType` INTEGER NOT NULL, `itemType` INTEGER NOT NULL)",
                "CREATE TABLE `tb_series` (`seriesId` INTEGER NOT NULL, `name` TEXT, `totalSeries` INTEGER NOT NULL, PRIMARY KEY(`seriesId`))",
                "CREATE TABLE `tb_homeanchor` (`userId` INTEGER NOT NULL, `nickName` TEXT, `headPortrait` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`userId`))",
                "CREATE TABLE `tb_schoolbean` (`belongTo` TEXT, `collegeSpec` TEXT, `collegeType` TEXT, `department` TEXT, `invited` INTEGER NOT NULL, `logo` TEXT, `major` TEXT, `name` TEXT, `region` TEXT, `status` INTEGER NOT NULL, `summary` TEXT, `introduce` TEXT, `collegeId` TEXT NOT NULL, PRIMARY KEY(`collegeId`))",
                "CREATE TABLE `tb_livedata` (`fakeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `courseId` INTEGER NOT NULL, `title` TEXT, `coverUrl` TEXT, `status` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `watchNumber` INTEGER NOT NULL, `cacheType` INTEGER NOT NULL)",
                "CREATE TABLE tb_recordbok_v2 (`author` TEXT, `bookId` INTEGER NOT NULL, `coverUrl` TEXT, `isbn` TEXT, `name` TEXT, `publishTime` TEXT, `publishTimeStr` TEXT, `publisher` TEXT, `subscriptionNumber` INTEGER, `grade` TEXT, `userSubscribed` INTEGER, `category` TEXT, `catalogContent` TEXT, `intro` TEXT, `published` INTEGER NOT NULL, `persistentType` INTEGER NOT NULL, `commentNumber` INTEGER NOT NULL, `completeStatus` INTEGER NOT NULL, `perfectStatus` INTEGER NOT NULL, `coverList` TEXT, `dislikeNumber` INTEGER NOT NULL, `likeNumber` INTEGER NOT NULL, `reportNumber` INTEGER NOT NULL, `watchNumber` INTEGER NOT NULL, `idforPersistent` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
                "CREATE TABLE tb_seriesfirstitemBean (`seriesId` INTEGER NOT NULL, `totalSeries` INTEGER NOT NULL, `tagSeries` TEXT, `imgUrl` TEXT, `name` TEXT, `seriesParentId` INTEGER NOT NULL, `isParent` INTEGER NOT NULL DEFAULT 1, `primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
                "CREATE TABLE table_qa (`qa_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `qa_title` TEXT NOT NULL, `qa_content` TEXT NOT NULL, `qa_type` INTEGER NOT NULL, `qa_isfaq` INTEGER NOT NULL, `qa_qrcode` TEXT, `status` INTEGER NOT NULL)",
                "CREATE TABLE tb_homePageItemDetail (`TbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL DEFAULT 0, `type` INTEGER NOT NULL DEFAULT 0, `jumpLinkType` INTEGER NOT NULL DEFAULT 0, `title` TEXT, `coverUrl` TEXT, `describes` TEXT, `jumpLinkUrl` TEXT, `anchorId` INTEGER NOT NULL DEFAULT 0, `anchorNickName` TEXT, `anchorLiveRoomId` INTEGER NOT NULL DEFAULT 0, `anchorHeadPortrait` TEXT, `duration` TEXT, `likeNum` INTEGER NOT NULL DEFAULT 0, `messageNum` INTEGER NOT NULL DEFAULT 0)",
                "CREATE TABLE tb_WatchVideoBean (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` text , `userId` INTEGER NOT NULL DEFAULT 0, `duration` INTEGER NOT NULL DEFAULT 0)",
                "CREATE TABLE `tb_bannerbean` (`advertisingPosition` INTEGER NOT NULL, `serialNumber` TEXT, `imgId` TEXT, `title` TEXT, `describes` TEXT, `resources` TEXT, `imgUrl` TEXT, `dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resourcesType` INTEGER NOT NULL)",
                "CREATE TABLE `tb_homepageauthendtosbean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `school` TEXT, `schoolLevel` INTEGER NOT NULL, `realName` TEXT, `isRestiste` INTEGER NOT NULL)",
                "CREATE TABLE `tb_schoolregionrecorderbean` (`region` TEXT, `select` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
                "CREATE TABLE `tb_bokcategorybean` (`id` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))",
                "CREATE TABLE `tb_watchtimebean` (`timeFlag` INTEGER NOT NULL, `videoId` TEXT, `uploadFlag` INTEGER NOT NULL, `timeSeconds` INTEGER NOT NULL, PRIMARY KEY(`timeFlag`))");
    }
}
