/*
 * Robolectric tests drive AudienceV3Activity against the local test backend. Each test signs a
 * viewer in and seeds a room, and usually puts an anchor on air with LiveRooms.goLive. It then
 * opens the screen through enter and waits with ModulesTestBackend.await on the screen's chat log
 * or view state. Anchor-side IM traffic is captured by listenTo or anchorSide, which install a
 * LiveRooms.recorder that appends each callback as an Object[] with the event name at index 0.
 * Before each side acts, the tests call LiveRooms.imAs with the acting user's id, and switch back
 * afterwards. Private fields such as mPopWindow and mV2ImMessageMgr are reached by reflection.
 */
package cn.dalrizo.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import backend.ModulesTestBackend;
import cn.dalrizo.live.LiveRooms;
import cn.dalrizo.live.R;
import cn.dalrizo.live.bean.GroupCustomBean;
import cn.dalrizo.live.dialog.LiveRoomLinkmicRequestDialog;
import cn.dalrizo.live.service.V2IMMessageMgr;
import com.zalbenex.beans.UserBean;

/** Watching a live as the audience (entered with the extras the Live tab gives), and linking mic with the anchor. */
@RunWith(RobolectricTestRunner.class)
public class AudienceV3ActivityTest {

    /**
     * Puts the roomId extra as a String, while equipment is an int and linkMic a boolean. setup()
     * runs create, start and resume, so callers can wait on the join and pull lines straight away.
     */
    private static ActivityController<AudienceV3Activity> enter(int roomId) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AudienceV3Activity.class)
                .putExtra("roomId", String.valueOf(roomId))
                .putExtra("roomTitle", "Evening physics")
                .putExtra("roomAuth", "1")
                .putExtra("equipment", 1)
                .putExtra("linkMic", true);
        return Robolectric.buildActivity(AudienceV3Activity.class, intent).setup();
    }

    /** The anchor screen's IM events, recorded on their way to the screen. */
    private static List<Object[]> listenTo(AnchorActivity anchor) throws Exception {
        // Reads the anchor screen's private IM manager and replaces its listener with a recorder.
        // The anchor must already be set up, or the field read here finds nothing to wrap. Events
        // arriving after this call are appended to the returned list.
        Field field = AnchorActivity.class.getDeclaredField("mV2ImMessageMgr");
        field.setAccessible(true);
        List<Object[]> heard = new ArrayList<>();
        ((V2IMMessageMgr) field.get(anchor)).setIMMessageListener(LiveRooms.recorder(heard, anchor));
        return heard;
    }

    /**
     * Full viewer session: join, stream source, chat through the popup box, the introduction
     * dialog, praise deduplication and leaving.
     */
    @Test
    public void watchesChatsPraisesAndLeaves() throws Exception {
        BackendServer.User me = ModulesTestBackend.signIn("13800005601");
        BackendServer.User teacher = LiveRooms.user("13900005601", "Teacher Zhao");
        JsonObject room = LiveRooms.room(teacher, 5601, "Evening physics");
        room.addProperty("liveIntroduction", "Light and lenses");
        LiveRooms.grantCameraAndMicrophone();
        AnchorActivity anchor = LiveRooms.goLive(room).get();
        List<Object[]> anchorHeard = listenTo(anchor);

        ActivityController<AudienceV3Activity> controller = enter(5601);
        AudienceV3Activity audience = controller.get();
        // Joining chat and pulling the stream can finish in either order, so both lines are
        // checked in one condition.
        ModulesTestBackend.await(() -> LiveRooms.chat(audience).contains("系统消息：加入聊天室成功")
                && LiveRooms.chat(audience).contains("系统消息：拉流成功"));
        assertEquals("rtmp://127.0.0.1/live/5601", ((TXCloudVideoView) audience.findViewById(R.id.video_view)).getSource());
        assertNotNull(LiveRooms.last(anchorHeard, "onGroupMemberEnter"));

        // a chat line from the input box reaches the anchor's chat: the box takes the row, with its hint, the send picture on its right
        audience.findViewById(R.id.img_chat).performClick();
        // The popup is read after the chat tap, from the screen's private field.
        Field popup = AudienceV3Activity.class.getDeclaredField("mPopWindow");
        popup.setAccessible(true);
        PopupWindow input = (PopupWindow) popup.get(audience);
        // Idling the main looper lets the popup lay out, so the widths and edges asserted below
        // are real values rather than zero.
        shadowOf(Looper.getMainLooper()).idle();
        EditText box = input.getContentView().findViewById(R.id.edt_input);
        View send = input.getContentView().findViewById(R.id.img_send);
        assertEquals("说点什么", box.getHint().toString());
        // Failure message shows both widths, e.g. "300 of 480" must exceed 240.
        assertTrue(box.getWidth() + " of " + input.getContentView().getWidth(), box.getWidth() > input.getContentView().getWidth() / 2);
        assertTrue(send.getLeft() >= box.getRight() && send.getTop() < box.getBottom() && send.getBottom() > box.getTop());
        box.setText("Good evening");
        send.performClick();
        // Chat lines take the form nickname, full-width colon, text, and the same line must appear
        // on both screens.
        ModulesTestBackend.await(() -> LiveRooms.chat(anchor).contains(me.nickName + "：Good evening"));
        assertTrue(LiveRooms.chat(audience).contains(me.nickName + "：Good evening"));

        // the room's introduction shows with its 确定, which closes it
        audience.findViewById(R.id.img_introductory).performClick();
        // The latest dialog is the one the introduction tap just opened.
        android.app.Dialog intro = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Light and lenses", ((TextView) intro.findViewById(R.id.txt_introduction)).getText().toString());
        TextView ok = intro.findViewById(R.id.txt_ok);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("确定", ok.getText().toString());
        assertTrue(ok.getWidth() > 0);
        ok.performClick();
        assertFalse(intro.isShowing());

        // a praise reaches the anchor's side once; a second tap sends nothing
        audience.findViewById(R.id.img_praise).performClick();
        // Index 1 of a praise event carries the room id as a String.
        ModulesTestBackend.await(() -> LiveRooms.last(anchorHeard, "onPraiseMessage") != null);
        assertEquals("5601", LiveRooms.last(anchorHeard, "onPraiseMessage")[1]);
        audience.findViewById(R.id.img_praise).performClick();
        // The pause plus idle gives a second praise time to arrive, so a count of 1 shows nothing
        // was sent rather than nothing delivered yet.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        int praises = 0;
        for (Object[] e : anchorHeard) if ("onPraiseMessage".equals(e[0])) praises++;
        assertEquals(1, praises);
        // The viewer's own chat echoes the praise line.
        assertTrue(LiveRooms.chat(audience).contains(me.nickName + "：给主播点赞👍"));

        // leaving: the anchor's side hears the viewer go
        audience.findViewById(R.id.img_close).performClick();
        // The close tap finishes the activity at once, before the leave event reaches the anchor.
        assertTrue(audience.isFinishing());
        ModulesTestBackend.await(() -> LiveRooms.last(anchorHeard, "onMemberLeaveMessage") != null);
        // Index 2 of a leave event is the leaving user's UserBean.
        assertEquals(me.userId, ((UserBean) LiveRooms.last(anchorHeard, "onMemberLeaveMessage")[2]).getUserId());
        // Drives the rest of the lifecycle so the screen's teardown runs inside this test.
        controller.pause().stop().destroy();
    }

    /** The anchor mutes the room (禁言): their word still reaches the viewer, whose line and praise are refused. */
    @Test
    public void aMutedRoomRefusesTheViewersLineAndPraise() throws Exception {
        BackendServer.User me = ModulesTestBackend.signIn("13800005606");
        BackendServer.User teacher = LiveRooms.user("13900005606", "Teacher Wu");
        JsonObject room = LiveRooms.room(teacher, 5606, "Quiet reading");
        LiveRooms.grantCameraAndMicrophone();
        AnchorActivity anchor = LiveRooms.goLive(room).get();
        AudienceV3Activity audience = enter(5606).get();
        ModulesTestBackend.await(() -> LiveRooms.chat(audience).contains("系统消息：加入聊天室成功"));

        // The mute button is pressed while IM acts as the anchor, then control switches back to
        // the viewer for the refused actions.
        LiveRooms.imAs(teacher.userId);
        anchor.findViewById(R.id.btn_jinyan).performClick();
        ModulesTestBackend.await(() -> LiveRooms.chat(audience).contains("系统消息：主播已全体禁言,不能点赞和发言"));
        LiveRooms.imAs(me.userId);
        audience.findViewById(R.id.img_chat).performClick();
        Field popup = AudienceV3Activity.class.getDeclaredField("mPopWindow");
        popup.setAccessible(true);
        PopupWindow input = (PopupWindow) popup.get(audience);
        ((EditText) input.getContentView().findViewById(R.id.edt_input)).setText("Still muted?");
        input.getContentView().findViewById(R.id.img_send).performClick();
        audience.findViewById(R.id.img_praise).performClick();
        // Both refusals are awaited together because send and praise fail independently.
        ModulesTestBackend.await(() -> LiveRooms.chat(audience).containsAll(List.of("系统消息：发送失败", "系统消息：点赞失败")));
        assertTrue(LiveRooms.chat(audience).toString(), LiveRooms.chat(audience).containsAll(List.of("系统消息：发送失败", "系统消息：点赞失败")));
        // The viewer's line must not reach the anchor's chat.
        assertFalse(LiveRooms.chat(anchor).toString(), LiveRooms.chat(anchor).contains(me.nickName + "：Still muted?"));
    }

    /**
     * The anchor closing its live must show the live-over panel on the viewer and drop the stream
     * source.
     */
    @Test
    public void theAnchorEndingShowsTheLiveOver() throws Exception {
        ModulesTestBackend.signIn("13800005602");
        BackendServer.User teacher = LiveRooms.user("13900005602", "Teacher Sun");
        JsonObject room = LiveRooms.room(teacher, 5602, "Evening chemistry");
        LiveRooms.grantCameraAndMicrophone();
        ActivityController<AnchorActivity> anchor = LiveRooms.goLive(room);

        AudienceV3Activity audience = enter(5602).get();
        ModulesTestBackend.await(() -> LiveRooms.chat(audience).contains("系统消息：拉流成功"));
        // The live-over panel starts hidden while the stream plays.
        assertEquals(View.GONE, audience.findViewById(R.id.ctl_live_over).getVisibility());

        LiveRooms.imAs(teacher.userId);
        // Close is tapped as the anchor, and its lifecycle is then ended.
        anchor.get().findViewById(R.id.img_close).performClick();
        anchor.pause().stop().destroy();
        ModulesTestBackend.await(() -> audience.findViewById(R.id.ctl_live_over).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, audience.findViewById(R.id.ctl_live_over).getVisibility());
        // Once the panel shows, the video view holds no source.
        assertEquals(null, ((TXCloudVideoView) audience.findViewById(R.id.video_view)).getSource());
    }

    /** Room 71, which the data file lists live with its anchor: a viewer joins its chat and talks in it. */
    @Test
    public void joinsTheChatOfTheRoomTheDataListsLive() throws Exception {
        BackendServer.User me = ModulesTestBackend.signIn("13800005605");
        // No anchor is put on air here; the room comes from the backend's data file.
        AudienceV3Activity audience = enter(71).get();
        ModulesTestBackend.await(() -> LiveRooms.chat(audience).contains("系统消息：加入聊天室成功"));
        assertEquals("rtmp://127.0.0.1/live/71", ((TXCloudVideoView) audience.findViewById(R.id.video_view)).getSource());
        audience.findViewById(R.id.img_praise).performClick();
        ModulesTestBackend.await(() -> LiveRooms.chat(audience).contains(me.nickName + "：给主播点赞👍"));
        assertTrue(LiveRooms.chat(audience).toString(), LiveRooms.chat(audience).contains(me.nickName + "：给主播点赞👍"));
    }

    /**
     * The room is seeded but never taken live, so fetching its stream info fails and nothing
     * plays.
     */
    @Test
    public void aClosedRoomCannotBeEntered() throws Exception {
        ModulesTestBackend.signIn("13800005603");
        BackendServer.User teacher = LiveRooms.user("13900005603", "Teacher Zhou");
        LiveRooms.room(teacher, 5603, "Not yet");

        AudienceV3Activity audience = enter(5603).get();
        ModulesTestBackend.await(() -> LiveRooms.chat(audience).contains("系统消息：获取直播流信息失败，请检查网络"));
        assertEquals(null, ((TXCloudVideoView) audience.findViewById(R.id.video_view)).getSource());
    }

    /** The anchor's side of link mic: its IM client (the V3 anchor screen is not in the program) with the room's group and attributes. */
    private static V2IMMessageMgr anchorSide(BackendServer.User teacher, String roomId, List<Object[]> heard) throws Exception {
        // A bare IM client stands in for the anchor. It logs in, creates the AVChatRoom group and
        // initialises its attributes, each step started from the previous step's onSuccess. Only
        // the last success sets ready[0], so the await returns once the whole chain has finished.
        // Errors are swallowed, so a failed step shows only as ready[0] staying false. The
        // one-element array lets the anonymous callback write a flag the enclosing method reads.
        V2IMMessageMgr anchor = new V2IMMessageMgr(ApplicationProvider.getApplicationContext());
        anchor.setIMMessageListener(LiveRooms.recorder(heard, null));
        boolean[] ready = new boolean[1];
        V2IMMessageMgr.Callback attributes = new V2IMMessageMgr.Callback() {
            public void onSuccess(Object... args) {
                ready[0] = true;
            }

            public void onError(int code, String errInfo) {
            }
        };
        anchor.initIMAndLogin(String.valueOf(teacher.userId), teacher.nickName, "", "sig", 1400000001, new V2IMMessageMgr.Callback() {
            public void onSuccess(Object... args) {
                anchor.createGroup(roomId, "AVChatRoom", roomId, new V2IMMessageMgr.Callback() {
                    public void onSuccess(Object... args) {
                        anchor.initGroupAttribute(1, 0, attributes);
                    }

                    public void onError(int code, String errInfo) {
                    }
                });
            }

            public void onError(int code, String errInfo) {
            }
        });
        ModulesTestBackend.await(() -> ready[0]);
        return anchor;
    }

    /**
     * Serialises a link-mic command as the anchor sends it: message repeats the command and
     * toUserId is stringified. For example, linkmic("linkmic-reject", "203", 42) gives command and
     * message "linkmic-reject", value "203" and toUserId "42".
     */
    private static String linkmic(String command, String value, int toUserId) {
        GroupCustomBean bean = new GroupCustomBean();
        bean.command = command;
        bean.value = value;
        bean.message = command;
        bean.toUserId = String.valueOf(toUserId);
        return new Gson().toJson(bean);
    }

    /**
     * The app's toasts use a custom view, so the text is read from its tv_content view rather than
     * the toast's own text.
     */
    private static String latestToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.priderex.common.R.id.tv_content)).getText().toString();
    }

    /**
     * The room is marked live with a pull URL directly, since anchorSide supplies only IM and no
     * anchor screen.
     */
    @Test
    public void asksToLinkMicTheAnchorRejectsThenAgrees() throws Exception {
        BackendServer.User me = ModulesTestBackend.signIn("13800005604");
        BackendServer.User teacher = LiveRooms.user("13900005604", "Teacher Qian");
        JsonObject room = LiveRooms.room(teacher, 5604, "Questions and answers");
        room.addProperty("liveRoomStatus", 1);
        room.addProperty("pullUrl", "rtmp://127.0.0.1/live/5604");
        LiveRooms.grantCameraAndMicrophone();
        List<Object[]> anchorHeard = new ArrayList<>();
        V2IMMessageMgr anchor = anchorSide(teacher, "5604", anchorHeard);

        AudienceV3Activity audience = enter(5604).get();
        ModulesTestBackend.await(() -> LiveRooms.chat(audience).contains("系统消息：加入聊天室成功"));
        audience.findViewById(R.id.img_linkmic).performClick();
        ModulesTestBackend.await(() -> LiveRooms.last(anchorHeard, "onLinkmicMessage") != null);
        // A link-mic event carries the requesting UserBean at index 4 and the GroupCustomBean at
        // index 5; a request carries value "201".
        Object[] asked = LiveRooms.last(anchorHeard, "onLinkmicMessage");
        assertEquals("201", ((GroupCustomBean) asked[5]).value);
        UserBean asker = (UserBean) asked[4];
        assertEquals(me.userId, asker.getUserId());

        // the anchor's request list: reject, then (asked again) agree
        Activity anchorScreen = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomLinkmicRequestDialog requests = new LiveRoomLinkmicRequestDialog(anchorScreen, Collections.singletonList(asker))
                .setOnClickListener(new LiveRoomLinkmicRequestDialog.LiveRoomOkClickListener() {
                    public void onAgreeClick(UserBean user) {
                        anchor.sendGroupCustomMessage(linkmic("linkmic-agree", "202", user.getUserId()), new AgreeClickCallback());
                    }

                    public void onRejectClick(UserBean user) {
                        anchor.sendGroupCustomMessage(linkmic("linkmic-reject", "203", user.getUserId()), new RejectClickCallback());
                    }
                });
        requests.show();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = requests.findViewById(R.id.recyclerview);
        // A fixed size makes the RecyclerView create its rows. Row 0 is the single asker's, reused
        // for both the reject and the agree taps.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);

        // The dialog's send must go out as the anchor, so IM switches to the teacher for the tap
        // and back to the viewer afterwards.
        LiveRooms.imAs(teacher.userId);
        row.findViewById(R.id.btn_linkmic_reject_connect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LiveRooms.imAs(me.userId);
        ModulesTestBackend.await(() -> "主播拒绝了您的连麦申请".equals(latestToast()));
        assertEquals("主播拒绝了您的连麦申请", latestToast());

        // Clearing the record makes the next last() see only the second request.
        anchorHeard.clear();
        audience.findViewById(R.id.img_linkmic).performClick();
        ModulesTestBackend.await(() -> LiveRooms.last(anchorHeard, "onLinkmicMessage") != null);
        LiveRooms.imAs(teacher.userId);
        row.findViewById(R.id.btn_linkmic_agree_connect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LiveRooms.imAs(me.userId);
        // the viewer takes their push address and tells the anchor their stream is up
        ModulesTestBackend.await(() -> "204".equals(((GroupCustomBean) LiveRooms.last(anchorHeard, "onLinkmicMessage")[5]).value));
        assertEquals(View.VISIBLE, audience.findViewById(R.id.ll_linkmic_audience_view).getVisibility());
        String pushUrl = ((TXCloudVideoView) audience.findViewById(R.id.linkmic_audience_view)).getSource();
        // The push address is the room id, an underscore and the viewer's id, followed by a
        // txSecret query.
        assertTrue(pushUrl, pushUrl.startsWith("rtmp://127.0.0.1/live/5604_" + me.userId + "?txSecret="));

        // the viewer ends the link
        audience.findViewById(R.id.audience_over_linkmic).performClick();
        // Ending the link sends value 205 and hides the viewer's link-mic panel.
        ModulesTestBackend.await(() -> "205".equals(((GroupCustomBean) LiveRooms.last(anchorHeard, "onLinkmicMessage")[5]).value));
        assertEquals(View.GONE, audience.findViewById(R.id.ll_linkmic_audience_view).getVisibility());
    }

    /** A line whose send fails (the viewer's IM is not signed in) stays in the box, the box open, to be sent again. */
    @Test
    public void aLineWhoseSendFailsStaysInTheBox() throws Exception {
        ModulesTestBackend.signIn("13800005607");
        LiveRooms.room(LiveRooms.user("13900005607", "Teacher Wang"), 5607, "Not yet");
        // The room is not live, and the screen's IM manager is swapped below for one that never
        // logs in, so any send fails.
        AudienceV3Activity audience = enter(5607).get();
        // The fresh manager reports to the screen itself, so the failure reaches the screen's own
        // handlers.
        V2IMMessageMgr im = new V2IMMessageMgr(audience);
        im.setIMMessageListener(audience);
        Field mgr = AudienceV3Activity.class.getDeclaredField("mV2ImMessageMgr");
        mgr.setAccessible(true);
        mgr.set(audience, im);
        Field popup = AudienceV3Activity.class.getDeclaredField("mPopWindow");
        popup.setAccessible(true);
        // A new popup and box are injected so the test can check they are the exact objects left
        // in place after the failure.
        PopupWindow input = new PopupWindow(audience);
        popup.set(audience, input);
        EditText box = new EditText(audience);
        box.setText("Hello?");
        // A bare view carrying the send id stands in for the tap source passed to onClick.
        View send = new View(audience);
        send.setId(R.id.img_send);
        new SendMessageClickListener(audience, box).onClick(send);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello?", box.getText().toString());
        // The same popup instance must still sit in the field, so the box was neither replaced nor
        // cleared.
        assertEquals(input, popup.get(audience));
    }
}
