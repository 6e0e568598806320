/*
 * Drives the anchor screen through a whole live against the test backend. A signed-in user, a
 * teacher's room and camera and microphone grants come first. Going live must set the room's
 * status to 1, lay out the controls, point the preview at the room's push address and post the
 * push-success system line. A viewer's IM client in the same group then shows that chat reaches
 * the anchor. Closing the screen must set the status back to 0, dismiss the group and add a
 * liveRecords row for the room.
 */
package cn.dalrizo.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.ModulesTestBackend;
import cn.dalrizo.live.LiveRooms;
import cn.dalrizo.live.R;
import cn.dalrizo.live.service.V2IMMessageMgr;

/** Going live as the anchor: the server gives the push address, the pusher starts, the room's IM group stands; ending closes it. */
@RunWith(RobolectricTestRunner.class)
public class AnchorActivityTest {

    @Test
    public void goesLiveAndEndingClosesTheRoom() throws Exception {
        ModulesTestBackend.signIn("13800005501");
        BackendServer.User teacher = LiveRooms.user("13900005501", "Teacher Li");
        JsonObject room = LiveRooms.room(teacher, 5501, "Evening physics");
        LiveRooms.grantCameraAndMicrophone();

        ActivityController<AnchorActivity> controller = LiveRooms.goLive(room);
        AnchorActivity anchor = controller.get();
        assertEquals(1, room.get("liveRoomStatus").getAsInt());
        // the live's controls stand in a row at the bottom, apart: the camera and microphone side by side
        View camera = anchor.findViewById(R.id.img_switch), microphone = anchor.findViewById(R.id.img_mute);
        // The tops must be equal and the camera's right edge must lie strictly left of the
        // microphone's left edge, so the two sit side by side with a gap.
        assertTrue(camera.getTop() == microphone.getTop() && camera.getRight() < microphone.getLeft());
        TXCloudVideoView preview = anchor.findViewById(R.id.pusher_tx_cloud_view);
        // The push address is the backend's rtmp base followed by the room id, 5501 here.
        assertEquals("rtmp://127.0.0.1/live/5501", preview.getSource());
        ModulesTestBackend.await(() -> LiveRooms.chat(anchor).contains("系统消息：推流成功"));

        // a viewer joins the room's group; what they say shows in the anchor's chat
        List<Object[]> viewerHeard = new ArrayList<>();
        BackendServer.User pupil = LiveRooms.user("13900005502", "Xiao Wang");
        V2IMMessageMgr viewer = LiveRooms.member(pupil, "5501", viewerHeard);
        viewer.sendGroupTextMessage("Good evening", null);
        ModulesTestBackend.await(() -> LiveRooms.chat(anchor).contains("Xiao Wang：Good evening"));

        // ending the live: the group is dismissed and the room is closed on the server
        LiveRooms.imAs(teacher.userId);
        // The close is made under the teacher's IM identity, which is switched back here because
        // the viewer's client was set up for the pupil in between.
        anchor.findViewById(R.id.img_close).performClick();
        assertTrue(anchor.isFinishing());
        // The lifecycle is torn down before the checks, which then wait for the server side to
        // catch up.
        controller.pause().stop().destroy();
        ModulesTestBackend.await(() -> room.get("liveRoomStatus").getAsInt() == 0);
        assertEquals(0, room.get("liveRoomStatus").getAsInt());
        ModulesTestBackend.await(() -> LiveRooms.last(viewerHeard, "onGroupDestroyed") != null);
        // Index 1 of the recorded event is expected to hold the dismissed group's id, which is the
        // room id as a string.
        assertEquals("5501", LiveRooms.last(viewerHeard, "onGroupDestroyed")[1]);
        // Any row whose roomId is 5501 counts: with |= a match found earlier stays true even when
        // later rows belong to other rooms.
        boolean recorded = false;
        for (com.google.gson.JsonElement e : ModulesTestBackend.get().table("liveRecords")) {
            recorded |= e.getAsJsonObject().get("roomId").getAsInt() == 5501;
        }
        assertTrue("the live went into the anchor's history", recorded);
    }
}
