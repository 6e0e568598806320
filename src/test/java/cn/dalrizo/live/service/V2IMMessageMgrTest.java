/*
 * Exercises V2IMMessageMgr with two instances in one test, an anchor and a viewer. Each is logged
 * in through side() and records every listener call into its own list. Results arrive through the
 * main looper, so each step is followed by idle() before the next step depends on it: create the
 * group, join, send, then read events with last(). An event is the method name followed by its
 * arguments, so assertions pick arguments by array index.
 */
package cn.dalrizo.live.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tencent.imsdk.v2.IMService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;


/** The room's IM group: what a member sends reaches the others, not the sender; a dismissed room can't be joined. */
@RunWith(RobolectricTestRunner.class)
public class V2IMMessageMgrTest {
    /**
     * This callback ignores both outcomes and is used for steps whose effect the test reads from
     * the listener lists instead.
     */
    private static final V2IMMessageMgr.Callback NONE = new V2IMMessageMgr.Callback() {
        public void onSuccess(Object... args) { }
        public void onError(int code, String errInfo) { }
    };

    /** One side of the room: the program's IM manager logged in as the user; what it reports goes to heard. */
    private static V2IMMessageMgr side(String userId, String name, List<Object[]> heard) {
        V2IMMessageMgr mgr = new V2IMMessageMgr(Robolectric.buildActivity(Activity.class).get());
        mgr.setIMMessageListener((V2IMMessageMgr.CallBackIMMessageListener) Proxy.newProxyInstance(
                V2IMMessageMgrTest.class.getClassLoader(), new Class<?>[]{V2IMMessageMgr.CallBackIMMessageListener.class},
                (proxy, method, args) -> {
                    // Object methods are not recorded: equals compares identity and the others
                    // return 0, the same as LiveRooms.recorder.
                    if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == args[0] : 0;
                    Object[] event = new Object[(args == null ? 0 : args.length) + 1];
                    event[0] = method.getName();
                    if (args != null) System.arraycopy(args, 0, event, 1, args.length);
                    heard.add(event);
                    // Every listener call returns null, and nothing is passed on.
                    return null;
                }));
        mgr.initIMAndLogin(userId, name, "", "sig-" + userId, 1400000001, NONE);
        // idle lets the login finish before the caller creates or joins a group.
        idle();
        return mgr;
    }

    private static void idle() {
        // Runs everything already queued on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object[] last(List<Object[]> heard, String event) {
        Object[] found = null;
        for (Object[] e : heard) if (event.equals(e[0])) found = e;
        return found;
    }

    @Test
    public void chatAndLikeReachTheAnchorOnly() {
        List<Object[]> anchorHeard = new ArrayList<>();
        List<Object[]> viewerHeard = new ArrayList<>();
        V2IMMessageMgr anchor = side("17", "Teacher Zhao", anchorHeard);
        anchor.createGroup("304", "AVChatRoom", "304", NONE);
        idle();
        V2IMMessageMgr viewer = side("18", "Xiao Liu", viewerHeard);
        // The viewer joins only after the idle that follows createGroup, so the group exists when
        // it joins.
        viewer.joinGroup("304", NONE);
        idle();

        viewer.sendGroupTextMessage("Good evening", NONE);
        // The praise call is given the anchor's user id 17, and the anchor's onPraiseMessage then
        // carries the group id as its first argument.
        viewer.sendPariseCustomMessage("17", NONE);
        idle();

        Object[] chat = last(anchorHeard, "onGroupTextMessage");
        // Index 1, 3 and 5 are the listener's first, third and fifth arguments, because index 0
        // holds the method name.
        assertEquals("304", chat[1]);
        assertEquals("Xiao Liu", chat[3]);
        assertEquals("Good evening", chat[5]);
        assertEquals("304", last(anchorHeard, "onPraiseMessage")[1]);
        // The viewer hears neither its own chat nor its own like, because a group message is not
        // delivered back to its sender.
        assertEquals(null, last(viewerHeard, "onGroupTextMessage"));
        assertEquals(null, last(viewerHeard, "onPraiseMessage"));
    }

    @Test
    public void aChatLineWithAPercentSignIsSentAndConfirmed() {
        List<Object[]> anchorHeard = new ArrayList<>();
        V2IMMessageMgr anchor = side("37", "Teacher Wu", anchorHeard);
        anchor.createGroup("306", "AVChatRoom", "306", NONE);
        idle();
        V2IMMessageMgr viewer = side("38", "Xiao Chen", new ArrayList<>());
        viewer.joinGroup("306", NONE);
        idle();

        final boolean[] sent = new boolean[1];
        // The percent sign must pass through unchanged into the anchor's text, and onSuccess must
        // also fire for the send to count as confirmed.
        viewer.sendGroupTextMessage("Ready 100%", new V2IMMessageMgr.Callback() {
            public void onSuccess(Object... args) {
                sent[0] = true;
            }
            public void onError(int code, String errInfo) { }
        });
        idle();

        assertEquals("Ready 100%", last(anchorHeard, "onGroupTextMessage")[5]);
        assertEquals(true, sent[0]);
    }

    @Test
    public void joiningADismissedRoomSaysSo() {
        List<Object[]> anchorHeard = new ArrayList<>();
        List<Object[]> viewerHeard = new ArrayList<>();
        V2IMMessageMgr anchor = side("27", "Teacher Sun", anchorHeard);
        anchor.createGroup("305", "AVChatRoom", "305", NONE);
        idle();
        V2IMMessageMgr viewer = side("28", "Xiao Zhou", viewerHeard);
        viewer.joinGroup("305", NONE);
        idle();

        // use switches the IM client to the anchor before destroying the group, and to the viewer
        // again before the rejoin below.
        IMService.use("27");
        anchor.destroyGroup("305", NONE);
        idle();
        // The viewer, still joined, is told of the dismissal, with the group id as the first
        // argument.
        assertEquals("305", last(viewerHeard, "onGroupDestroyed")[1]);

        final Object[] answer = new Object[2];
        IMService.use("28");
        viewer.joinGroup("305", new V2IMMessageMgr.Callback() {
            public void onSuccess(Object... args) { }
            public void onError(int code, String errInfo) {
                answer[0] = code;
                answer[1] = errInfo;
            }
        });
        idle();
        // answer is filled only from onError, so if the join succeeded both slots would stay null
        // and these checks would fail.
        assertEquals(10010, answer[0]);
        assertEquals("房间已解散", answer[1]);
    }
}
