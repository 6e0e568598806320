package cn.dalrizo.live.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.IMService;
import com.zalbenex.beans.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.dalrizo.live.R;
import cn.dalrizo.live.bean.GroupCustomBean;
import cn.dalrizo.live.dialog.LiveRoomLinkmicRequestDialog;
import cn.dalrizo.live.ui.AgreeClickCallback;
import cn.dalrizo.live.ui.RejectClickCallback;

/** Link mic over the room's IM group: a viewer asks the anchor, the anchor answers from its request list. */
@RunWith(RobolectricTestRunner.class)
public class V2IMMessageMgrTest {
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
                    if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == args[0] : 0;
                    Object[] event = new Object[(args == null ? 0 : args.length) + 1];
                    event[0] = method.getName();
                    if (args != null) System.arraycopy(args, 0, event, 1, args.length);
                    heard.add(event);
                    return null;
                }));
        mgr.initIMAndLogin(userId, name, "", "sig-" + userId, 1400000001, NONE);
        idle();
        return mgr;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object[] last(List<Object[]> heard, String event) {
        Object[] found = null;
        for (Object[] e : heard) if (event.equals(e[0])) found = e;
        return found;
    }

    private static String linkmic(String command, String value, String toUserId) {
        GroupCustomBean bean = new GroupCustomBean();
        bean.command = command;
        bean.value = value;
        bean.message = command;
        bean.toUserId = toUserId;
        return new Gson().toJson(bean);
    }

    @Test
    public void viewerAsksAnchorRejectsThenAgrees() {
        List<Object[]> anchorHeard = new ArrayList<>();
        List<Object[]> viewerHeard = new ArrayList<>();
        V2IMMessageMgr anchor = side("7", "Teacher Li", anchorHeard);
        anchor.createGroup("303", "AVChatRoom", "303", NONE);
        idle();
        anchor.initGroupAttribute(1, 0, NONE);
        idle();
        V2IMMessageMgr viewer = side("8", "Xiao Wang", viewerHeard);
        viewer.joinGroup("303", NONE);
        idle();
        assertEquals("303", last(anchorHeard, "onGroupMemberEnter")[1]);

        // the viewer asks, as AudienceV3Activity.applyLinkmic does
        IMService.use("8");
        viewer.sendGroupCustomMessage(linkmic("linkmic-request", "201", "7"), NONE);
        idle();
        Object[] asked = last(anchorHeard, "onLinkmicMessage");
        UserBean asker = (UserBean) asked[4];
        assertEquals(8, asker.getUserId());
        assertEquals("201", ((GroupCustomBean) asked[5]).value);

        // the anchor's request list: reject, then agree
        Activity anchorScreen = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomLinkmicRequestDialog requests = new LiveRoomLinkmicRequestDialog(anchorScreen, Collections.singletonList(asker))
                .setOnClickListener(new LiveRoomLinkmicRequestDialog.LiveRoomOkClickListener() {
                    public void onAgreeClick(UserBean user) {
                        anchor.sendGroupCustomMessage(linkmic("linkmic-agree", "202", String.valueOf(user.getUserId())), new AgreeClickCallback());
                    }

                    public void onRejectClick(UserBean user) {
                        anchor.sendGroupCustomMessage(linkmic("linkmic-reject", "203", String.valueOf(user.getUserId())), new RejectClickCallback());
                    }
                });
        IMService.use("7");
        requests.show();
        idle();
        RecyclerView list = requests.findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);

        row.findViewById(R.id.btn_linkmic_reject_connect).performClick();
        idle();
        assertEquals("203", ((GroupCustomBean) last(viewerHeard, "onLinkmicMessage")[5]).value);

        row.findViewById(R.id.btn_linkmic_agree_connect).performClick();
        idle();
        assertEquals("202", ((GroupCustomBean) last(viewerHeard, "onLinkmicMessage")[5]).value);
        // the anchor heard none of its own answers
        assertEquals("201", ((GroupCustomBean) last(anchorHeard, "onLinkmicMessage")[5]).value);
        assertTrue(viewerHeard.size() >= 2);
    }

    @Test
    public void chatAndLikeReachTheAnchorOnly() {
        List<Object[]> anchorHeard = new ArrayList<>();
        List<Object[]> viewerHeard = new ArrayList<>();
        V2IMMessageMgr anchor = side("17", "Teacher Zhao", anchorHeard);
        anchor.createGroup("304", "AVChatRoom", "304", NONE);
        idle();
        V2IMMessageMgr viewer = side("18", "Xiao Liu", viewerHeard);
        viewer.joinGroup("304", NONE);
        idle();

        viewer.sendGroupTextMessage("Good evening", NONE);
        viewer.sendPariseCustomMessage("17", NONE);
        idle();

        Object[] chat = last(anchorHeard, "onGroupTextMessage");
        assertEquals("304", chat[1]);
        assertEquals("Xiao Liu", chat[3]);
        assertEquals("Good evening", chat[5]);
        assertEquals("304", last(anchorHeard, "onPraiseMessage")[1]);
        assertEquals(null, last(viewerHeard, "onGroupTextMessage"));
        assertEquals(null, last(viewerHeard, "onPraiseMessage"));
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

        IMService.use("27");
        anchor.destroyGroup("305", NONE);
        idle();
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
        assertEquals(10010, answer[0]);
        assertEquals("房间已解散", answer[1]);
    }
}
