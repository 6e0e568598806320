/*
 * Tests HomeNewFragment inside a real MainActivity against the in-process BackendServer from
 * ModulesTestBackend. home() builds a fresh MainActivity and returns its Home fragment. shown()
 * turns the fragment's list into one string, block by block, which the tests await and compare.
 * Tests override endpoints with backend.on, so the @After hook registers the content endpoints
 * again on the last backend used, keeping those overrides out of later tests. The Room database
 * and the CacheManager singleton belong to the process, so the cache test clears the rows it reads
 * and binds the cache to the current database first.
 */
package com.priderex.intelligence_education.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.priderex.common.baseview.views.AdvencedVideoView;
import com.priderex.intelligence_education.ui.activity.OpenCourseRollBackActivity;
import com.google.gson.JsonObject;
import com.norrinix.adserver.ReaperAdServer;
import com.norrinix.loader.AdRequester;
import com.norrinix.loader.view.InteractTemplateAdDialog;
import com.priderex.common.Utils.SpUtil;
import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.utils.DemoLog;
import com.zalbenex.beans.HomeBean;
import com.priderex.common.bean.HomePageItemBean;
import com.priderex.intelligence_education.ui.activity.MainActivity;
import com.zalbenex.beans.HomeAnchorBean;
import com.zalbenex.beans.SeriesFirstItemBean;
import com.zalbenex.beans.SingleVideoBean;

import backend.ApiError;
import backend.BackendServer;
import backend.ContentEndpoints;
import backend.ModulesTestBackend;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The Home tab: banners, entries, activities, series, anchors and videos come from the
 * server and are cached in Room; when the server fails, a new Home shows the cached blocks; pulling to
 * refresh asks the server again.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNewFragmentTest {
    /**
     * Method and path pairs, split on the space later, naming the requests a Home makes. The cache
     * test makes all of them fail, and the refresh check looks for three of them.
     */
    private static final String[] HOME_CALLS = {
            "GET v1/opus/appPage/queryAppPage", "POST v1/opus/seriesOpus/querySeriesList",
            "GET v2/course/user/manage/home/course/series", "GET v1/opus/opus/query/opusQueryList"};

    private BackendServer backend;

    @After
    public void serverBack() {
        // Registers the normal content endpoints again, dropping any failure or page override this
        // test added.
        if (backend != null) ContentEndpoints.register(backend);
    }

    @Test
    public void showsTheServersBlocksThenTheCacheWhenTheServerFails() throws Exception {
        backend = ModulesTestBackend.get();
        // a first start: nothing cached yet (the database is the process's, other tests may have filled it)
        com.zalbenex.beans.db.AppDatabase db = com.priderex.common.MyApplication.getAppDatbase();
        com.priderex.common.Utils.CacheManager.Companion.getIns().setDataBase(db); // the cache singleton may hold an earlier test's database
        // Removes the cached Home rows of types 1 to 3 and the cached single videos, so the first
        // Home can only show what the server sends.
        for (int type = 1; type <= 3; type++) db.homeCacheDao().deleteHomePageItemDetailByType(type);
        db.singleVideosCacheDao().deleteSinglevideo(0);
        HomeNewFragment home = home();
        // Waits for the blocks that come last. The full equality below then checks every block,
        // with the backend's call list as the failure message so a mismatch shows which requests
        // were made.
        ModulesTestBackend.await(() -> shown(home).contains("activities [绘画比赛]") && shown(home).contains("series [趣味数学]") && shown(home).contains("anchors [王老师]")
                && shown(home).contains("videos [水的三态"));
        assertEquals(backend.calls().toString(), "banners [春季读书月, 科学实验课]; entries [名师课堂, 好书推荐, 身份认证]; activities [绘画比赛]; "
                + "series [趣味数学]; anchors [王老师]; videos [水的三态, 古诗朗读]", shown(home));
        // the banners' row shows its pictures: the banner's pages have height
        android.view.ViewGroup banner = home.requireView().findViewById(com.priderex.intelligence_education.R.id.banner_home);
        // The first page of the banner must have a height; pages that were built but never laid
        // out would be 0.
        assertTrue(banner.getChildAt(0).getHeight() > 0);

        // Every Home request now fails with an ApiError of 500, so a second Home can only fill its
        // list from the cache.
        for (String call : HOME_CALLS) {
            String[] methodPath = call.split(" ");
            backend.on(methodPath[0], methodPath[1], c -> {
                throw new ApiError(500, "down");
            });
        }
        // A new MainActivity, so a new Home loads with the server down.
        HomeNewFragment again = home();
        ModulesTestBackend.await(() -> shown(again).contains("videos [水的三态"));
        // With the server failing, banners, entries, activities and videos come from the cache,
        // while series and anchors are empty.
        assertEquals("banners [春季读书月, 科学实验课]; entries [名师课堂, 好书推荐, 身份认证]; activities [绘画比赛]; "
                + "series []; anchors []; videos [水的三态, 古诗朗读]", shown(again));

        // Puts the working endpoints back, and notes how many calls were made so far, so the
        // subList below holds only the refresh's calls.
        ContentEndpoints.register(backend);
        int before = backend.calls().size();
        // Calls the refresh handler directly with the refresh layout view rather than simulating a
        // pull gesture.
        again.onRefresh(again.requireView().findViewById(com.priderex.intelligence_education.R.id.refreshLayout));
        ModulesTestBackend.await(() -> shown(again).contains("series [趣味数学]"));
        List<String> asked = backend.calls().subList(before, backend.calls().size());
        // Only three of the four Home calls are required here; the course-series call is not
        // checked.
        assertTrue(asked.toString(), asked.contains("GET v1/opus/appPage/queryAppPage")
                && asked.contains("POST v1/opus/seriesOpus/querySeriesList")
                && asked.contains("GET v1/opus/opus/query/opusQueryList"));
    }

    /**
     * The ad switch: the page's advertisingSwitch with bit 2 set makes the next Home ask the
     * ad loader for its interaction ad (space 2600); with no ad to be had its listener hears onFailed and the
     * feed shows as ever, with no ad over it.
     */
    @Test
    public void theAdSwitchAsksTheLoaderAndTheFeedShowsWithoutAnAd() throws Exception {
        // a backend of this test's own: its changed page answer isn't left to later tests
        BackendServer.startFromResource("backend/content.json");
        // Taken after startFromResource, so the override registered below goes to the server this
        // test just started.
        backend = ModulesTestBackend.get();
        // Binds the cache singleton to the current database, because an earlier test may have left
        // it holding another one.
        com.priderex.common.Utils.CacheManager.Companion.getIns().setDataBase(com.priderex.common.MyApplication.getAppDatbase());
        ((IntellApplication) ApplicationProvider.getApplicationContext()).initSDK(); // as once the terms are agreed
        backend.on("GET", "v1/opus/appPage/queryAppPage", c -> {
            // deepCopy leaves the stored appPages content untouched, so only this answer carries
            // advertisingSwitch 2. The page is looked up by the request's own id.
            JsonObject page = c.backend.content("appPages").getAsJsonObject().getAsJsonObject(c.require("id")).deepCopy();
            page.addProperty("advertisingSwitch", 2);
            return page;
        });
        // This first Home only fetches the page, so that the switch value 2 is stored in SpUtil.
        // The await below confirms it was stored.
        home();
        ModulesTestBackend.await(() -> SpUtil.getIns().getAdFlgIntContent() == 2);
        // Read after the flag is set and before the second Home, so the check below counts only
        // that Home's request for space 2600.
        int asked = ReaperAdServer.getInstance().getPageViews("2600");

        HomeNewFragment home = home();
        String page = "banners [春季读书月, 科学实验课]; entries [名师课堂, 好书推荐, 身份认证]; activities [绘画比赛]; "
                + "series [趣味数学]; anchors [王老师]; videos [水的三态, 古诗朗读]";
        // Waits for both the no-ad failure in the log and the complete feed, since either can
        // arrive first.
        ModulesTestBackend.await(() -> adFailed() && shown(home).equals(page));
        assertEquals(asked + 1, ReaperAdServer.getInstance().getPageViews("2600"));
        assertTrue("the listener heard the no-ad end", adFailed());
        assertEquals(page, shown(home));
        // The latest dialog, if any, is not the interaction-ad dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof InteractTemplateAdDialog);
        // Starts a fresh backend from the same resource, so later tests don't get the changed page
        // answer.
        BackendServer.startFromResource("backend/content.json");
    }

    /** A work on Home, tapped: its page plays its video, the file the backend serves, for the file's length. */
    @Test
    public void aWorkTappedOnHomePlaysItsVideo() throws Exception {
        ModulesTestBackend.signIn("13800002404");
        backend = ModulesTestBackend.get();
        HomeNewFragment home = home();
        ModulesTestBackend.await(() -> shown(home).contains("videos [水的三态"));
        // an entry to the user's own live room (type 4), tapped by a user with none: the server's word shows
        HomeBean.HomePageItemDetail myRoom = ((HomePageItemBean) home.getListBase().get(1)).getItemDetailBean().get(0);
        myRoom.setJumpLinkType(4);
        // Calls the click handler directly with position 0 and the changed item.
        home.onCommonClickListener(0, myRoom);
        ModulesTestBackend.await(() -> "直播间尚未开放".equals(toastText()));
        assertEquals("直播间尚未开放", toastText());
        // Sets the shared item back to type 0, so the rest of the test sees it as it was.
        myRoom.setJumpLinkType(0);
        int at = 0;
        while (!(home.getListBase().get(at) instanceof SingleVideoBean)) at++;
        androidx.recyclerview.widget.RecyclerView list = home.requireView().findViewById(com.priderex.intelligence_education.R.id.rcy_main);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // Calls the adapter's item-click listener directly, with a null view, at the video's
        // position.
        adapter.getOnItemClickListener().onItemClick(adapter, null, at);
        Intent play = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(OpenCourseRollBackActivity.class.getName(), play.getComponent().getClassName());

        // its answers held until it is laid out, as on a device (its pages are there when the work arrives)
        TestScheduler held = new TestScheduler();
        // Holds every io-scheduler task on a TestScheduler while the page is built, then resets
        // the handler in finally so other Rx code in the process isn't held.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> held);
        OpenCourseRollBackActivity page;
        try {
            page = Robolectric.buildActivity(OpenCourseRollBackActivity.class, play).setup().get();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        View root = page.getWindow().getDecorView();
        // Measures and lays out the page at 1080 by 1920 before releasing the held answers, so the
        // views exist and are sized when the work's data reaches them.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        held.triggerActions();
        AdvencedVideoView video = page.findViewById(com.priderex.intelligence_education.R.id.avvv_main);
        ModulesTestBackend.await(video::isPlaying);
        assertTrue(video.isPlaying());
        // The video file was requested from the backend.
        assertTrue(backend.calls().contains("GET media/91.mp4"));
        assertEquals(200000, ((SeekBar) video.findViewById(com.priderex.common.R.id.vv_progress)).getMax());
    }

    /**
     * Reads the text of the latest toast's custom view. Returns null when there is no toast or the
     * toast has no custom view.
     */
    private static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? null
                : ((android.widget.TextView) toast.getView().findViewById(com.priderex.intelligence_education.R.id.tv_content)).getText().toString();
    }

    /**
     * Looks only at lines logged under DemoLog.TAG. It is true once a Home onFailed line carries
     * AdRequester.ERROR_NO_AD.
     */
    private static boolean adFailed() {
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag(DemoLog.TAG)) {
            if (log.msg.startsWith("[HomeNewFragment] ==> onFailed") && log.msg.contains(AdRequester.ERROR_NO_AD)) return true;
        }
        return false;
    }

    /**
     * Each call builds a new MainActivity and returns the Home fragment it holds; the test fails
     * when there is none.
     */
    private static HomeNewFragment home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeNewFragment) return (HomeNewFragment) f;
        }
        throw new AssertionError("no Home");
    }

    /** What the Home list holds, block by block. */
    private static String shown(HomeNewFragment home) {
        // Expects fixed positions in the list: 0 banners, 1 entries, 2 activities, 3 series and 4
        // anchors. Videos are collected from anywhere in the list.
        List<MultiItemEntity> list = home.getListBase();
        List<String> videos = new ArrayList<>();
        for (MultiItemEntity item : list) {
            if (item instanceof SingleVideoBean) videos.add(((SingleVideoBean) item).getTitle());
        }
        List<String> series = new ArrayList<>();
        for (SeriesFirstItemBean s : ((HomePageItemBean) list.get(3)).getSeriesBeanNewWrappers().getCourseSeriesList()) {
            series.add(s.getName());
        }
        List<String> anchors = new ArrayList<>();
        for (HomeAnchorBean a : ((HomePageItemBean) list.get(4)).getHomeAnchorBeanWrapper().getSiftAnchorList()) {
            anchors.add(a.getNickName());
        }
        // each once: a Home of an earlier test may still be writing the same items to the process's cache
        return "banners " + titles(list.get(0)) + "; entries " + titles(list.get(1)) + "; activities " + titles(list.get(2))
                + "; series " + series + "; anchors " + anchors + "; videos " + new ArrayList<>(new LinkedHashSet<>(videos));
    }

    /**
     * Drops repeated titles while keeping their first order, so a list of "a, b, a" reads as [a,
     * b].
     */
    private static List<String> titles(MultiItemEntity block) {
        List<String> titles = new ArrayList<>();
        for (HomeBean.HomePageItemDetail d : ((HomePageItemBean) block).getItemDetailBean()) titles.add(d.getTitle());
        return new ArrayList<>(new LinkedHashSet<>(titles));
    }
}
