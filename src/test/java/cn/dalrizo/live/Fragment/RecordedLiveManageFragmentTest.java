/*
 * Robolectric tests of the live centre's recorded tab. The first test goes live, ends the live,
 * and then checks the recorded list, its button layout and the share sheet. The other two tests
 * replace the backend's recorded-page endpoint with a handler that records the liveState parameter
 * and returns an empty page. Their finally blocks then register the normal live endpoints again,
 * so later tests get the usual handlers.
 */
package cn.dalrizo.live.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import backend.LiveEndpoints;
import backend.ModulesTestBackend;
import cn.dalrizo.live.LiveRooms;
import cn.dalrizo.live.R;
import cn.dalrizo.live.ui.AnchorActivity;
import cn.dalrizo.live.ui.MyLiveManagerActivity;

/** The live centre's "recorded" list: a live the anchor went through and ended is there as a recording. */
@RunWith(RobolectricTestRunner.class)
public class RecordedLiveManageFragmentTest {

    @Test
    public void anEndedLiveIsListedAsRecorded() throws Exception {
        BackendServer.User me = ModulesTestBackend.signIn("13800006201");
        JsonObject room = LiveRooms.room(me, 6201, "Evening geology");
        LiveRooms.grantCameraAndMicrophone();
        ActivityController<AnchorActivity> anchor = LiveRooms.goLive(room);
        LiveRooms.imAs(me.userId);
        // Closing as the anchor, with the lifecycle then driven to destroy, ends the live; the
        // await waits for the room status 0 that the test takes to mean ended.
        anchor.get().findViewById(R.id.img_close).performClick();
        anchor.pause().stop().destroy();
        ModulesTestBackend.await(() -> room.get("liveRoomStatus").getAsInt() == 0);

        MyLiveManagerActivity centre = Robolectric.buildActivity(MyLiveManagerActivity.class).setup().get();
        RecordedLiveManageFragment recorded = centre.getRecordliveManagaFragment();
        ModulesTestBackend.await(() -> recorded.getView() != null
                && !((BaseQuickAdapter<?, ?>) ((RecyclerView) recorded.getView().findViewById(R.id.rcy_base)).getAdapter()).getData().isEmpty());
        RecyclerView list = recorded.getView().findViewById(R.id.rcy_base);
        // The list is measured and laid out at a fixed size so its rows exist as child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertEquals("Evening geology", ((TextView) list.getChildAt(0).findViewById(R.id.txt_live_title)).getText().toString());

        // its 分享 (first button) opens the share sheet: the recording stands as recorded
        RecyclerView buttons = list.getChildAt(0).findViewById(R.id.recyclerView);
        // A 480 by 200 layout lets the button grid bind its children, including index 7, which the
        // next check reads.
        buttons.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        buttons.layout(0, 0, 480, 200);
        TextView share = buttons.getChildAt(0).findViewById(R.id.txt_button);
        assertEquals("分享", share.getText().toString());
        // 删除 stands under 拓展管理 with a gap, not touching it
        View extend = buttons.getChildAt(3), delete = buttons.getChildAt(7);
        // Tops are added to get positions within the button grid, so the delete text's top must
        // lie strictly below the extend text's bottom, leaving a gap.
        assertTrue(delete.getTop() + delete.findViewById(R.id.txt_button).getTop() > extend.getTop() + extend.findViewById(R.id.txt_button).getBottom());
        share.performClick();
        ModulesTestBackend.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The share sheet is recognised by its WeChat icon view.
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.img_share_wechat_v));
    }

    /** The recorded tab (state 4) asks for its first page with its state, as for the later pages. */
    @Test
    public void theFirstPageIsAskedForWithTheTabsState() throws Exception {
        ModulesTestBackend.signIn("13800006202");
        BackendServer b = ModulesTestBackend.get();
        List<String> asked = new CopyOnWriteArrayList<>();
        b.on("POST", "v1/opus/opusManages/queryRecordedBroadcastUserIdPage", c -> {
            // A missing liveState is recorded as "none", so the check also catches a request sent
            // without the state.
            asked.add(c.param("liveState", "none"));
            return BackendServer.page(new JsonArray(), 1, 10);
        });
        try {
            Robolectric.buildActivity(MyLiveManagerActivity.class).setup();
            ModulesTestBackend.await(() -> !asked.isEmpty());
            // Exactly one first-page request, carrying liveState 4.
            assertEquals("[4]", asked.toString());
        } finally {
            // Runs even when an assertion fails, so the recording handler never outlives this
            // test.
            LiveEndpoints.register(b);
        }
    }

    /** The live centre recreated (a rotation): its restored recorded tab, the one it holds, asks with its state again. */
    @Test
    public void aRecreatedRecordedTabAsksWithItsStateAgain() throws Exception {
        ModulesTestBackend.signIn("13800006203");
        BackendServer b = ModulesTestBackend.get();
        List<String> asked = new CopyOnWriteArrayList<>();
        b.on("POST", "v1/opus/opusManages/queryRecordedBroadcastUserIdPage", c -> {
            asked.add(c.param("liveState", "none"));
            return BackendServer.page(new JsonArray(), 1, 10);
        });
        try {
            ActivityController<MyLiveManagerActivity> centre = Robolectric.buildActivity(MyLiveManagerActivity.class).setup();
            ModulesTestBackend.await(() -> asked.size() == 1);
            centre.recreate();
            // The recreated centre must send its own request, making a second entry.
            ModulesTestBackend.await(() -> asked.size() == 2);
            assertEquals("[4, 4]", asked.toString());
            // The restored fragment is the one the centre holds and it is attached, not a second
            // fragment created beside it.
            assertTrue(centre.get().getRecordliveManagaFragment().isAdded());
        } finally {
            LiveEndpoints.register(b);
        }
    }
}
