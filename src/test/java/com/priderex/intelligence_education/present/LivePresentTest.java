/*
 * Tests LivePresent against the shared BackendServer and the Room cache. fetch requests page 1 (10
 * items) of a list type and collects the titles. cached reads back the cached first page of a
 * type. The home test fetches series and anchors, writes them to the cache itself, and reads them
 * back. Everything answers through callbacks on the main looper, so each step waits with
 * PersonalPresentTest.await.
 */
package com.priderex.intelligence_education.present;

import static com.priderex.intelligence_education.present.PersonalPresentTest.await;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.priderex.common.MyApplication;
import com.priderex.common.Utils.CacheManager;
import com.priderex.common.contact.IBaseViewT;
import com.zalbenex.beans.Anchors2SeriesBean;
import com.zalbenex.beans.HomeAnchorBean;
import com.zalbenex.beans.LiveDataBean;
import com.zalbenex.beans.SeriesFirstItemBean;
import com.zalbenex.beans.LiveDataListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The live tab's lists through LivePresent against the backend stand-in: its live, open
 * course and share lists (types 0, 1, 2) come from the server, and the first page of each is kept in the
 * Room cache, from which the tab fills itself before (or without) the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePresentTest {
    private LivePresent present;

    @Before
    public void start() throws Exception {
        // Starts the server from the JSON content if no earlier test class has started it already.
        PersonalPresentTest.backend();
        // the cache singleton keeps the database of the first Application in this JVM; each test has its own
        CacheManager.Companion.getIns().setDataBase(MyApplication.getAppDatbase());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        present = new LivePresent(activity);
        // The presenter is given the started activity as its lifecycle owner, as a screen would
        // give it.
        present.setLifeCycleOwner(activity);
    }

    @Test
    public void liveOpenCourseAndShareListsAreFetchedAndCached() throws Exception {
        // The cache checks below depend on these fetches running first: a type's first page is
        // stored only after it has been fetched.
        assertEquals("[周末科学直播, 书法入门预约]", fetch(0).toString());
        assertEquals("[公开课：分数的认识]", fetch(1).toString());
        assertEquals("[分享：我的读书方法]", fetch(2).toString());

        // Type 1 is fetched but not read back from the cache.
        assertEquals("[周末科学直播, 书法入门预约]", cached(0).toString());
        assertEquals("[分享：我的读书方法]", cached(2).toString());
    }

    /**
     * The home tab's series and anchors: fetched from the server, written to the Room
     * cache as the tab does, and read back from it (what the tab shows when the server fails).
     */
    @Test
    public void homeSeriesAndAnchorsAreFetchedAndCached() throws Exception {
        List<SeriesFirstItemBean> series = new ArrayList<>();
        List<HomeAnchorBean> anchors = new ArrayList<>();
        List<String> failed = new ArrayList<>();
        present.getSeriesNew("0", "0", new IBaseViewT<List<SeriesFirstItemBean>>() {
            @Override
            public void onsucess(List<SeriesFirstItemBean> obj) {
                series.addAll(obj);
            }

            @Override
            public void onfailed(String msg) {
                failed.add(msg);
            }
        });
        present.getAnchors2Series(new IBaseViewT<Anchors2SeriesBean>() {
            @Override
            public void onsucess(Anchors2SeriesBean obj) {
                anchors.addAll(obj.getSiftAnchorList());
            }

            @Override
            public void onfailed(String msg) {
                failed.add(msg);
            }
        });
        // A failure ends the wait early, so the assertion below prints the message instead of the
        // wait timing out.
        await(() -> (!series.isEmpty() && !anchors.isEmpty()) || !failed.isEmpty());
        assertEquals("[]", failed.toString());
        assertEquals("趣味数学", series.get(0).getName());
        assertEquals("王老师", anchors.get(0).getNickName());

        // Writing to the cache is done here by the caller, not by the fetches above.
        present.insertSeries2New(series);
        present.insertAnchors(anchors);
        // The cached series come back as a return value; the cached anchors below come through a
        // callback.
        assertEquals("趣味数学", present.getAllCacheSeriesNew().get(0).getName());
        List<String> cachedAnchors = new ArrayList<>();
        present.getAllCacheAnchors(new IBaseViewT<List<HomeAnchorBean>>() {
            @Override
            public void onsucess(List<HomeAnchorBean> obj) {
                for (HomeAnchorBean anchor : obj) cachedAnchors.add(anchor.getNickName());
            }

            @Override
            public void onfailed(String msg) {
                failed.add(msg);
            }
        });
        await(() -> !cachedAnchors.isEmpty());
        assertEquals("[王老师]", cachedAnchors.toString());
    }

    /**
     * Asks for page 1 with 10 items. If the records list is empty, "(none)" is added so the wait
     * still ends and the result reads "[(none)]".
     */
    private List<String> fetch(int type) throws InterruptedException {
        List<String> titles = new ArrayList<>();
        List<String> failed = new ArrayList<>();
        present.getLiveList(1, 10, type, new IBaseViewT<LiveDataListBean>() {
            @Override
            public void onsucess(LiveDataListBean obj) {
                for (LiveDataBean bean : obj.getRecords()) titles.add(bean.getTitle());
                if (titles.isEmpty()) titles.add("(none)");
            }

            @Override
            public void onfailed(String msg) {
                failed.add(msg);
            }
        });
        await(() -> !titles.isEmpty() || !failed.isEmpty());
        assertEquals("[]", failed.toString());
        return titles;
    }

    /**
     * Waits on a flag, not on the titles, because an empty cache delivers an empty list. A failure
     * also sets the flag and returns no titles, which then fails the comparison.
     */
    private List<String> cached(int type) throws InterruptedException {
        List<String> titles = new ArrayList<>();
        // A one-element array, because the anonymous callback can only capture variables that are
        // effectively final.
        boolean[] done = new boolean[1];
        present.getLiveListCache(type, new IBaseViewT<List<LiveDataBean>>() {
            @Override
            public void onsucess(List<LiveDataBean> obj) {
                for (LiveDataBean bean : obj) titles.add(bean.getTitle());
                done[0] = true;
            }

            @Override
            public void onfailed(String msg) {
                done[0] = true;
            }
        });
        await(() -> done[0]);
        return titles;
    }
}
