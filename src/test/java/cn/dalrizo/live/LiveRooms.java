/*
 * Shared helpers for the live tests, built on ModulesTestBackend's tables and the Robolectric main
 * looper. room() and user() add backend rows and users, and grantCameraAndMicrophone followed by
 * goLive brings an AnchorActivity to a running live. imAs picks which user the IM client acts for,
 * and member() logs another V2IMMessageMgr into a group. recorder and last form an event log in
 * which each listener call becomes an array whose first entry is the method name. chat reads the
 * lines a room screen shows, and goLive polls on it.
 */
package cn.dalrizo.live;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.priderex.common.bean.LiveRoomInfoV3Bean;
import com.tencent.imsdk.v2.IMService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.ModulesTestBackend;
import cn.dalrizo.live.service.V2IMMessageMgr;
import cn.dalrizo.live.ui.AnchorActivity;

/** For the live part's tests: anchors' rooms on the backend stand-in, an anchor gone live, the chat lines a room screen shows. */
public final class LiveRooms {
    private LiveRooms() {
    }

    /** An anchor (a backend user) and the room an operator opened for them, not live yet. */
    public static JsonObject room(BackendServer.User anchor, int roomId, String title) throws Exception {
        BackendServer b = ModulesTestBackend.get();
        JsonObject room = new JsonObject();
        room.addProperty("id", roomId);
        room.addProperty("roomId", roomId);
        room.addProperty("uid", anchor.userId);
        room.addProperty("userId", anchor.userId);
        room.addProperty("nickName", anchor.nickName);
        room.addProperty("headImgUrl", "");
        room.addProperty("title", title);
        room.addProperty("liveRoomName", anchor.nickName + "的直播间");
        room.addProperty("liveImageUrl", "");
        // The room starts at 0, the value the recorded-list test waits for again after the live
        // ends.
        room.addProperty("liveRoomStatus", 0);
        room.addProperty("linkMic", true);
        b.table("liveRooms").add(room);
        return room;
    }

    public static BackendServer.User user(String phone, String nickName) throws Exception {
        BackendServer b = ModulesTestBackend.get();
        // Every user gets the same password, and the nickname is set on the returned user
        // afterwards.
        BackendServer.User user = b.newUser(phone, "abc12345");
        user.nickName = nickName;
        return user;
    }

    public static void grantCameraAndMicrophone() {
        // All of these are granted at once through the Application shadow, so the screen's
        // permission checks during goLive pass.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The anchor screen opened on the room as the app opens it, its start button pressed, until its IM group stands. */
    public static ActivityController<AnchorActivity> goLive(JsonObject room) throws Exception {
        // The room is round-tripped through LiveRoomInfoV3Bean, so the extra holds only the fields
        // that bean maps, serialised by Gson.
        LiveRoomInfoV3Bean info = new Gson().fromJson(room, LiveRoomInfoV3Bean.class);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AnchorActivity.class)
                .putExtra("LiveRoomInfoV3Bean", new Gson().toJson(info))
                .putExtra("address", "0,0");
        ActivityController<AnchorActivity> anchor = Robolectric.buildActivity(AnchorActivity.class, intent).setup();
        anchor.get().findViewById(R.id.btn_start_live).performClick();
        // the 3-2-1 countdown, then the live starts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        ModulesTestBackend.await(() -> chat(anchor.get()).contains("系统消息：创建聊天室成功"));
        return anchor;
    }

    /** Acts as this logged-in user's IM client from now on (the IM stand-in hosts every client of the test). */
    public static void imAs(int userId) {
        IMService.use(String.valueOf(userId));
    }

    /** An IM listener that records each event (its name, then its arguments) and hands it on to next, if any. */
    public static V2IMMessageMgr.CallBackIMMessageListener recorder(List<Object[]> heard, V2IMMessageMgr.CallBackIMMessageListener next) {
        return (V2IMMessageMgr.CallBackIMMessageListener) Proxy.newProxyInstance(LiveRooms.class.getClassLoader(),
                new Class<?>[]{V2IMMessageMgr.CallBackIMMessageListener.class}, (proxy, method, args) -> {
                    // Object methods are answered here and not recorded: equals compares identity,
                    // and every other Object method returns 0.
                    if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == args[0] : 0;
                    // The array has one slot more than the arguments (a call with three arguments
                    // gives four entries), with the method name first.
                    Object[] event = new Object[(args == null ? 0 : args.length) + 1];
                    event[0] = method.getName();
                    if (args != null) System.arraycopy(args, 0, event, 1, args.length);
                    heard.add(event);
                    // The same args array is passed on to next unchanged; with no next listener,
                    // the proxy returns null.
                    return next == null ? null : method.invoke(next, args);
                });
    }

    /** The last event of that name heard, or null. */
    public static Object[] last(List<Object[]> heard, String event) {
        Object[] found = null;
        // The whole list is scanned and the last match is kept, so the most recent event of that
        // name is returned.
        for (Object[] e : heard) if (event.equals(e[0])) found = e;
        return found;
    }

    /** Another member's IM client in the room's group: the program's IM manager logged in as the user. */
    public static V2IMMessageMgr member(BackendServer.User user, String groupId, List<Object[]> heard) throws Exception {
        // Each member gets a new manager on the application context, and its events go only to
        // heard.
        V2IMMessageMgr mgr = new V2IMMessageMgr(ApplicationProvider.getApplicationContext());
        mgr.setIMMessageListener(recorder(heard, null));
        boolean[] joined = new boolean[1];
        // Login and join are chained, so joinGroup runs only from the login's onSuccess. An error
        // in either step leaves joined false, and the wait below is then never satisfied.
        mgr.initIMAndLogin(String.valueOf(user.userId), user.nickName, "", "sig-" + user.userId, 1400000001, new V2IMMessageMgr.Callback() {
            public void onSuccess(Object... args) {
                mgr.joinGroup(groupId, new V2IMMessageMgr.Callback() {
                    public void onSuccess(Object... args) {
                        joined[0] = true;
                    }

                    public void onError(int code, String errInfo) {
                    }
                });
            }

            public void onError(int code, String errInfo) {
            }
        });
        ModulesTestBackend.await(() -> joined[0]);
        return mgr;
    }

    /** The lines of a room screen's chat list, "name：message". */
    public static List<String> chat(Activity screen) {
        ListView list = screen.findViewById(R.id.lst_chat);
        List<String> lines = new ArrayList<>();
        // The adapter null check sits in the loop condition, so a screen whose list has no adapter
        // yet yields an empty list instead of throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Each line is String.valueOf of the adapter item, so its text is whatever the item's
            // toString gives.
            lines.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return lines;
    }
}
