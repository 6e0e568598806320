/*
 * Checks that a live the anchor ran and ended appears on the history screen. The test goes live,
 * waits for status 1, closes and tears down the anchor screen, then waits for the server's
 * liveRecords table to hold the title before opening the history screen. It reads the title from
 * the first row of the history list.
 */
package cn.dalrizo.live.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.ModulesTestBackend;
import cn.dalrizo.live.LiveRooms;
import cn.dalrizo.live.R;

/** The anchor's live history: a live they went through and ended shows there. */
@RunWith(RobolectricTestRunner.class)
public class HistoryLiveActivityTest {

    @Test
    public void anEndedLiveShowsInTheHistory() throws Exception {
        BackendServer.User me = ModulesTestBackend.signIn("13800005701");
        JsonObject room = LiveRooms.room(me, 5701, "Evening biology");
        LiveRooms.grantCameraAndMicrophone();
        org.robolectric.android.controller.ActivityController<AnchorActivity> anchor = LiveRooms.goLive(room);
        LiveRooms.imAs(me.userId);
        // Closing before the room is live could end the live before it has a record to keep, so
        // the test waits for status 1 first.
        ModulesTestBackend.await(() -> room.get("liveRoomStatus").getAsInt() == 1);
        anchor.get().findViewById(R.id.img_close).performClick();
        anchor.pause().stop().destroy();
        // the server keeps the ended live as a record
        BackendServer b = ModulesTestBackend.get();
        // The whole table's text is searched for the title, so any record carrying it satisfies
        // the wait.
        ModulesTestBackend.await(() -> b.table("liveRecords").toString().contains("Evening biology"));

        HistoryLiveActivity history = Robolectric.buildActivity(HistoryLiveActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.rcy_base);
        // the record's row (before the answer the adapter's one item is its empty view)
        ModulesTestBackend.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // Zero measure specs are unspecified ones; the layout then gives the list 480 by 800,
        // enough for row 0 to be created.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        TextView title = list.getChildAt(0).findViewById(R.id.txt_live_title);
        assertEquals("Evening biology", title.getText().toString());
    }
}
