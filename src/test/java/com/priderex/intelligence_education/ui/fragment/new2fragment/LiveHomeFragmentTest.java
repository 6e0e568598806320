/*
 * Selects tab 1 of a real MainActivity and inspects the child fragments of LiveHomeFragment.
 * child() searches those children for an added fragment of a given type. works(), liveRooms() and
 * position() read the children's lists and give an empty list, 0 or -1 while a child isn't there
 * yet, so await conditions can keep polling. Each test seeds the backend (a live room through
 * LiveRooms) or the SpUtil page config before MainActivity is built.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonObject;
import com.priderex.common.Utils.SpUtil;
import com.priderex.common.bean.LiveRoomInfoV3Bean;
import com.priderex.common.bean.ProductionResultInfoBean;
import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.activity.MainActivity;

import backend.BackendServer;
import backend.ModulesTestBackend;
import cn.dalrizo.live.LiveRooms;
import cn.dalrizo.live.ui.AudienceV3Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The works tab: its first page lists the server's works; the live page, made beside it,
 * lists the server's live rooms.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveHomeFragmentTest {

    @Test
    public void listsTheServersWorksAndLiveRooms() throws Exception {
        ModulesTestBackend.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getMTabLayout().getTabAt(1).select();
        // Waits for both pages: three works from ProductionFragment and at least one room from
        // LiveV3Fragment.
        ModulesTestBackend.await(() -> works(main).size() == 3 && liveRooms(main) > 0);
        assertEquals("[水的三态实验, 古诗朗读·静夜思, 水彩画入门]", works(main).toString());
    }

    /** A viewer taps a live room: the room is asked for as it stands, and the audience screen opens on it with its link-mic right. */
    @Test
    public void tappingALiveRoomOpensTheAudienceScreen() throws Exception {
        BackendServer b = ModulesTestBackend.get();
        // Numbers from b.ids keep phone numbers and room ids unique in the shared backend. For
        // example, ids at 41 gives "137" + 10000041, which is "13710000041".
        BackendServer.User anchor = LiveRooms.user("137" + (10000000 + b.ids.incrementAndGet()), "周老师");
        JsonObject room = LiveRooms.room(anchor, b.ids.incrementAndGet(), "显微镜下的细胞");
        room.addProperty("liveRoomStatus", 1);
        int roomId = room.get("roomId").getAsInt();
        // The viewer signs in as a new user, not as the anchor.
        ModulesTestBackend.signIn("136" + (10000000 + b.ids.incrementAndGet()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getMTabLayout().getTabAt(1).select();
        // The room counts as shown once its id is found in the live list.
        ModulesTestBackend.await(() -> position(main, roomId) >= 0);

        RecyclerView list = child(main, LiveV3Fragment.class).getView().findViewById(R.id.rcy_wshare);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // Calls the item-click listener directly with a null view, at the room's current position.
        adapter.getOnItemClickListener().onItemClick(adapter, null, position(main, roomId));
        Application app = ApplicationProvider.getApplicationContext();
        // The screen opens only after the room's request answers, so the test peeks until an
        // intent is there; getNextStartedActivity then takes it.
        ModulesTestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent audience = shadowOf(app).getNextStartedActivity();
        assertEquals(AudienceV3Activity.class.getName(), audience.getComponent().getClassName());
        assertEquals(String.valueOf(roomId), audience.getStringExtra("roomId"));
        assertEquals("1", audience.getStringExtra("roomAuth"));
    }

    /** The operator's page config with two link tabs: each link gets a page of its own, under its own title. */
    @Test
    public void eachLinkTabOfThePageConfigGetsItsOwnPage() throws Exception {
        ModulesTestBackend.get();
        // Three navigation entries: a type 0 works tab and two link tabs. Both link tabs share id
        // 5, so a page kept per id would hold only one of them; the checks below need two.
        SpUtil.getIns().putContent("sp_videoPage", "{\"NavigationInfoDtos\":["
                + "{\"id\":6,\"name\":\"作品\",\"type\":0,\"url\":\"\"},"
                + "{\"id\":5,\"name\":\"科学\",\"type\":1,\"url\":\"v1/live/science\"},"
                + "{\"id\":5,\"name\":\"艺术\",\"type\":2,\"url\":\"v1/live/art\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getMTabLayout().getTabAt(1).select();
        // home() only returns a LiveHomeFragment whose view exists, and the test also waits for
        // its fragment list.
        ModulesTestBackend.await(() -> home(main) != null && home(main).getMFragmentList() != null);
        LiveHomeFragment home = home(main);
        ViewPager pager = home.getMVpBoktype();
        assertEquals(3, pager.getAdapter().getCount());
        LiveHomeCommonFragment science = (LiveHomeCommonFragment) home.getMFragmentList().get(1);
        LiveHomeCommonFragment art = (LiveHomeCommonFragment) home.getMFragmentList().get(2);
        // Compares references: the two link tabs got separate fragment instances even though their
        // ids match.
        assertTrue(science != art);
        assertEquals("v1/live/science", science.getUrl());
        assertEquals("v1/live/art", art.getUrl());
    }

    /**
     * Skips a LiveHomeFragment that has no view yet.
     */
    private static LiveHomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveHomeFragment && f.getView() != null) return (LiveHomeFragment) f;
        }
        return null;
    }

    private static int position(MainActivity main, int roomId) {
        LiveV3Fragment live = child(main, LiveV3Fragment.class);
        for (int i = 0; live != null && i < live.getListBase().size(); i++) {
            // Every item in the live list is read as a LiveRoomInfoV3Bean and matched on its id.
            if (((LiveRoomInfoV3Bean) live.getListBase().get(i)).id == roomId) return i;
        }
        return -1;
    }

    /**
     * Searches only the children of LiveHomeFragment and returns the first added one of the type,
     * or null.
     */
    private static <T extends Fragment> T child(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof LiveHomeFragment)) continue;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c) && c.isAdded()) return type.cast(c);
            }
        }
        return null;
    }

    private static List<String> works(MainActivity main) {
        List<String> names = new ArrayList<>();
        ProductionFragment works = child(main, ProductionFragment.class);
        if (works == null) return names;
        for (MultiItemEntity item : works.getListBase()) {
            // Every item in the works list is read as a ProductionInfoBean and its opusName is
            // collected.
            names.add(((ProductionResultInfoBean.ProductionInfoBean) item).opusName);
        }
        return names;
    }

    private static int liveRooms(MainActivity main) {
        LiveV3Fragment live = child(main, LiveV3Fragment.class);
        return live == null ? 0 : live.getListBase().size();
    }
}
