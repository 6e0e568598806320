package com.priderex.intelligence_education.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.priderex.common.Utils.SpUtil;
import com.priderex.common.bean.ProductionResultInfoBean;
import com.priderex.common.http.OkhttpFactory;
import com.priderex.common.http.OkhttpHelper;
import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.fragment.HomeNewFragment;
import com.priderex.intelligence_education.ui.fragment.new2fragment.HomeSearchResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * Search from Home: the Home header opens the search; a search shows the works found by
 * name and the anchors found by nick name, each on its tab, and keeps the keyword in the history, newest
 * first and each once.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchActivityTest {

    @Test
    public void searchesWorksAndAnchorsAndKeepsTheHistory() throws Exception {
        // a fresh backend: only the data file's works and anchors, none that earlier tests of this JVM added
        backend.BackendServer.startFromResource("backend/content.json");
        ScreensTestSupport.backend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_search).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        if (open == null) open = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(HomeSearchActivity.class.getName(), open.getComponent().getClassName());

        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class, open).setup().get();
        // the keyword box takes the title row beside the back, with its hint and the keyboard's search key
        assertTrue(search.getMEtKeyword().getWidth() > search.getWindow().getDecorView().getWidth() / 2);
        assertEquals("搜索", search.getMEtKeyword().getHint().toString());
        assertEquals(EditorInfo.IME_ACTION_SEARCH, search.getMEtKeyword().getImeOptions() & EditorInfo.IME_MASK_ACTION);
        search("水", search);
        ScreensTestSupport.await(() -> works(search).size() == 2);
        assertEquals("[水的三态实验, 水彩画入门]", works(search).toString());
        // the results are laid out in the window: the list and its first row have height
        ViewGroup results = search.getMHomeSearchResultFragment().getHomeSearchProductionFragment().getView().findViewById(R.id.rcy_wshare);
        ScreensTestSupport.await(() -> results.getChildCount() > 0);
        assertTrue(results.getHeight() > 0 && results.getChildAt(0).getHeight() > 0);
        // each tab asks again when its view comes up: the answers for "水" are in before the next search
        settle();
        search("老师", search);
        ScreensTestSupport.await(() -> anchors(search).size() == 3);
        settle();
        assertEquals("[王老师, 林老师, 赵老师]", anchors(search).toString());
        search("水", search);
        assertEquals("水,老师", SpUtil.getIns().getContent("HomeSearchHistory_key"));
    }

    @Test
    public void aTypeShowsItsTab() throws Exception {
        ScreensTestSupport.backend();
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        search("水", search);
        search.getMHomeSearchResultFragment().changeFragment(1);
        assertEquals(1, search.getMHomeSearchResultFragment().getCurrentType());
        search.getMHomeSearchResultFragment().changeFragment(0);
        assertEquals(0, search.getMHomeSearchResultFragment().getCurrentType());
    }

    @Test
    public void aRecreatedSearchKeepsItsTabs() throws Exception {
        backend.BackendServer.startFromResource("backend/content.json");
        ScreensTestSupport.backend();
        ActivityController<HomeSearchActivity> screen = Robolectric.buildActivity(HomeSearchActivity.class).setup();
        search("水", screen.get());
        settle();
        screen.recreate();
        HomeSearchActivity search = screen.get();
        // the restored results and their tabs are the ones searched again, not new ones beside them
        assertEquals(1, search.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeSearchResultFragment).count());
        assertTrue(search.getMHomeSearchResultFragment().getHomeSearchProductionFragment().isAdded());
        search("水", search);
        assertTrue(ScreensTestSupport.await(() -> works(search).size() == 2));
    }

    private static void search(String keyword, HomeSearchActivity search) {
        search.getMEtKeyword().setText(keyword);
        search.getMEtKeyword().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ScreensTestSupport.idle();
    }

    /** Until no call of the app's HTTP clients is running, and their answers have reached the screens. */
    private static void settle() throws InterruptedException {
        ScreensTestSupport.await(() -> {
            int running = 0;
            for (Object helper : OkhttpFactory.helperMap.values()) {
                running += ((OkHttpClient) ((OkhttpHelper<?>) helper).retrofit.callFactory()).dispatcher().runningCallsCount();
            }
            return running == 0;
        });
        Thread.sleep(100); // an answer's conversion, after its call ended, before it is posted
        ScreensTestSupport.idle();
    }

    private static List<String> works(HomeSearchActivity search) {
        List<String> names = new ArrayList<>();
        for (MultiItemEntity item : search.getMHomeSearchResultFragment().getHomeSearchProductionFragment().getListBase()) {
            names.add(((ProductionResultInfoBean.ProductionInfoBean) item).opusName);
        }
        return names;
    }

    private static List<String> anchors(HomeSearchActivity search) {
        List<String> names = new ArrayList<>();
        for (MultiItemEntity item : search.getMHomeSearchResultFragment().getHomeSearchAnchorFragment().getListBase()) {
            names.add(((ProductionResultInfoBean.ProductionInfoBean) item).nickName);
        }
        return names;
    }
}
