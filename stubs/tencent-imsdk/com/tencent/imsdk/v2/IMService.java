// Stand-in for Tencent's IM cloud service, which the IM SDK (com.tencent.imsdk) talks to: it does the service's
// work in this process, for every client the process hosts (a real process hosts one). Users log in (any non-empty signature is accepted) and keep a profile; each logged-in
// user is a session with the listeners its client registered; groups keep their members, profile and attributes;
// a message to a group reaches the other members' listeners, a one-to-one message its receiver's. Every answer
// and event comes on the main thread, as the SDK's do. Calls act for the client that logged in last, or for the
// one named with use(userID) (the stand-in's own switch, for a test that plays two devices).
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.message.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class IMService {
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_USER_SIG = 70001;
    static final int ERR_NOT_MEMBER = 10007;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_GROUP_ID_IN_USE = 10025;
    static final int ERR_SHUT_UP = 10017;

    /** A client: the listeners registered since its setup began, and the user it logged in as. */
    static final class Session {
        String userID;
        boolean initialized;
        V2TIMSDKListener sdkListener;
        V2TIMGroupListener groupListener;
        final List<V2TIMAdvancedMsgListener> msgListeners = new ArrayList<>();
    }

    static final class Group {
        final V2TIMGroupInfo info = new V2TIMGroupInfo();
        final Set<String> members = new LinkedHashSet<>();
        final Map<String, String> attributes = new HashMap<>();
    }

    static final Handler HANDLER = new Handler(Looper.getMainLooper());
    static final Map<String, V2TIMUserFullInfo> USERS = new HashMap<>();
    static final Map<String, Session> SESSIONS = new LinkedHashMap<>();
    static final Map<String, Group> GROUPS = new LinkedHashMap<>();
    static Session current = new Session();
    private static int nextId = 1;

    private IMService() {}

    static void post(Runnable r) {
        HANDLER.post(r);
    }

    static String newId(String prefix) {
        return prefix + (nextId++);
    }

    /** The session that registers listeners now: a new one once the current one has logged in. */
    static Session settingUp() {
        if (current.userID != null) current = new Session();
        return current;
    }

    static V2TIMUserFullInfo profile(String userID) {
        V2TIMUserFullInfo p = USERS.get(userID);
        if (p == null) {
            p = new V2TIMUserFullInfo();
            p.userID = userID;
            p.nickName = "";
            p.faceUrl = "";
            USERS.put(userID, p);
        }
        return p;
    }

    static V2TIMGroupMemberInfo member(String userID) {
        V2TIMUserFullInfo p = profile(userID);
        V2TIMGroupMemberInfo m = new V2TIMGroupMemberInfo();
        m.userID = userID;
        m.nickName = p.nickName;
        m.faceUrl = p.faceUrl;
        return m;
    }

    /**
     * The service's server-side API, which an app's backend calls (as Tencent's REST API imports an account and
     * creates a group for it and sets its attributes): the group of that id, owned by the user of that nick name,
     * unless one stands; made on the main thread, where the service does its work, before what is posted later.
     */
    public static void createGroup(String ownerID, String ownerNick, String groupType, String groupID, String groupName,
                                   Map<String, String> attributes) {
        post(() -> {
            if (GROUPS.containsKey(groupID)) return;
            profile(ownerID).nickName = ownerNick;
            Group g = new Group();
            g.info.groupID = groupID;
            g.info.groupType = groupType;
            g.info.groupName = groupName;
            g.info.owner = ownerID;
            g.members.add(ownerID);
            g.attributes.putAll(attributes);
            GROUPS.put(groupID, g);
        });
    }

    /** From now on calls act for this logged-in user's client. */
    public static void use(String userID) {
        Session s = SESSIONS.get(userID);
        if (s == null) throw new IllegalStateException(userID + " is not logged in");
        current = s;
    }

    /** The logged-in user that calls, or null. */
    static String self() {
        return current.userID;
    }

    static <T> void fail(V2TIMValueCallback<T> cb, int code, String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    static void fail(V2TIMCallback cb, int code, String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    static void ok(V2TIMCallback cb) {
        if (cb != null) post(cb::onSuccess);
    }

    static <T> void ok(V2TIMValueCallback<T> cb, T value) {
        if (cb != null) post(() -> cb.onSuccess(value));
    }

    /** Each member of the group but one: its group listener. */
    static void toOthers(Group g, String except, GroupEvent event) {
        for (String userID : new ArrayList<>(g.members)) {
            if (userID.equals(except)) continue;
            Session s = SESSIONS.get(userID);
            if (s != null && s.groupListener != null) {
                final V2TIMGroupListener l = s.groupListener;
                post(() -> event.send(l));
            }
        }
    }

    interface GroupEvent {
        void send(V2TIMGroupListener listener);
    }

    /** Sends a message from the calling user to a group or to one user. */
    static String send(V2TIMMessage msg, String receiver, String groupID, V2TIMSendCallback<V2TIMMessage> cb) {
        String sender = self();
        if (sender == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        V2TIMUserFullInfo p = profile(sender);
        msg.msgID = newId("msg-");
        msg.getMessage().setSender(sender, p.nickName, p.faceUrl);
        List<Session> to = new ArrayList<>();
        if (groupID != null && !groupID.isEmpty()) {
            Group g = GROUPS.get(groupID);
            if (g == null) {
                fail(cb, ERR_GROUP_NOT_FOUND, "group not found");
                return null;
            }
            if (!g.members.contains(sender)) {
                fail(cb, ERR_NOT_MEMBER, "not a group member");
                return null;
            }
            // a group muted as a whole (its allMuted, set through the group manager) takes messages from its owner only
            if (g.info.allMuted && !sender.equals(g.info.owner)) {
                fail(cb, ERR_SHUT_UP, "the group is muted");
                return null;
            }
            msg.getMessage().setMessageType(Message.MESSAGE_TYPE_GROUP);
            msg.groupID = groupID;
            for (String userID : g.members) {
                Session s = SESSIONS.get(userID);
                if (!userID.equals(sender) && s != null) to.add(s);
            }
        } else if (receiver != null && !receiver.isEmpty()) {
            msg.getMessage().setMessageType(Message.MESSAGE_TYPE_C2C);
            msg.userID = sender;
            Session s = SESSIONS.get(receiver);
            // A receiver who is not logged in never gets the message, and the sender still hears
            // success; Tencent's service keeps such a message for the receiver's next login.
            if (s != null && !receiver.equals(sender)) to.add(s);
        } else {
            fail(cb, 6017, "no receiver");
            return null;
        }
        for (Session s : to) {
            for (V2TIMAdvancedMsgListener l : new ArrayList<>(s.msgListeners)) {
                post(() -> l.onRecvNewMessage(msg));
            }
        }
        ok(cb, msg);
        return msg.msgID;
    }

    static List<V2TIMGroupInfoResult> groupsInfo(List<String> groupIDs) {
        List<V2TIMGroupInfoResult> results = new ArrayList<>();
        for (String id : groupIDs) {
            Group g = GROUPS.get(id);
            if (g == null) {
                V2TIMGroupInfo empty = new V2TIMGroupInfo();
                empty.groupID = id;
                results.add(new V2TIMGroupInfoResult(ERR_GROUP_NOT_FOUND, "group not found", empty));
            } else {
                g.info.memberCount = g.members.size();
                results.add(new V2TIMGroupInfoResult(0, "", g.info.copy()));
            }
        }
        return results;
    }

    static Map<String, String> copy(Map<String, String> attributes) {
        return Collections.unmodifiableMap(new HashMap<>(attributes));
    }
}
