// Stand-in for Tencent's IM SDK (com.tencent.imsdk.v2): the manager, the members the app calls. The cloud
// service's work is done in this process by IMService (see there).
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class V2TIMManager {
    public static final String GROUP_TYPE_WORK = "Work";
    public static final String GROUP_TYPE_PUBLIC = "Public";
    public static final String GROUP_TYPE_MEETING = "Meeting";
    public static final String GROUP_TYPE_AVCHATROOM = "AVChatRoom";

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGES = new V2TIMMessageManager();
    private static final V2TIMGroupManager GROUPS = new V2TIMGroupManager();

    V2TIMManager() {}

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGES;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUPS;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        if (sdkAppID <= 0) return false;
        IMService.Session s = IMService.current.userID != null && IMService.current.initialized
                ? IMService.settingUp() : IMService.current;
        s.initialized = true;
        s.sdkListener = listener;
        return true;
    }

    public void unInitSDK() {
        IMService.current.initialized = false;
    }

    public void setGroupListener(V2TIMGroupListener listener) {
        IMService.settingUp().groupListener = listener;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        IMService.Session s = IMService.current;
        if (!s.initialized) {
            IMService.fail(callback, IMService.ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
            return;
        }
        // Any non-empty userSig is accepted here, unlike the SDK, whose server checks the
        // signature and fails the login when it does not match.
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            IMService.fail(callback, IMService.ERR_INVALID_USER_SIG, "invalid userSig");
            return;
        }
        IMService.Session old = IMService.SESSIONS.get(userID);
        if (old != null && old != s && old.sdkListener != null) {
            final V2TIMSDKListener l = old.sdkListener;
            IMService.post(l::onKickedOffline);
        }
        s.userID = userID;
        IMService.SESSIONS.put(userID, s);
        IMService.profile(userID);
        if (s.sdkListener != null) {
            final V2TIMSDKListener l = s.sdkListener;
            IMService.post(l::onConnecting);
            IMService.post(l::onConnectSuccess);
        }
        IMService.ok(callback);
    }

    /** Logs out the sessions whose clients have taken their listeners away (or the calling one). */
    public void logout(V2TIMCallback callback) {
        boolean any = false;
        for (Iterator<IMService.Session> it = IMService.SESSIONS.values().iterator(); it.hasNext(); ) {
            IMService.Session s = it.next();
            if (s.msgListeners.isEmpty()) {
                it.remove();
                s.userID = null;
                any = true;
            }
        }
        // Falling back to the calling session only when no listener-free session was found differs
        // from the SDK, which always logs out just its one logged-in user.
        if (!any && IMService.current.userID != null) {
            IMService.SESSIONS.remove(IMService.current.userID);
            IMService.current.userID = null;
        }
        if (IMService.current.userID == null) {
            IMService.Session last = null;
            for (IMService.Session s : IMService.SESSIONS.values()) last = s;
            IMService.current = last != null ? last : new IMService.Session();
        }
        IMService.ok(callback);
    }

    public String getLoginUser() {
        return IMService.self();
    }

    public void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        String self = IMService.self();
        if (self == null) {
            IMService.fail(callback, IMService.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (groupID == null || groupID.isEmpty()) groupID = IMService.newId("@TGS#");
        if (IMService.GROUPS.containsKey(groupID)) {
            IMService.fail(callback, IMService.ERR_GROUP_ID_IN_USE, "group id has been used");
            return;
        }
        IMService.Group g = new IMService.Group();
        g.info.groupID = groupID;
        g.info.groupType = groupType;
        g.info.groupName = groupName;
        g.info.owner = self;
        g.members.add(self);
        IMService.GROUPS.put(groupID, g);
        IMService.ok(callback, groupID);
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        String self = IMService.self();
        if (self == null) {
            IMService.fail(callback, IMService.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        IMService.Group g = IMService.GROUPS.get(groupID);
        if (g == null) {
            IMService.fail(callback, IMService.ERR_GROUP_NOT_FOUND, "group not found");
            return;
        }
        if (g.members.add(self)) {
            List<V2TIMGroupMemberInfo> entered = new ArrayList<>();
            entered.add(IMService.member(self));
            IMService.toOthers(g, self, l -> l.onMemberEnter(groupID, entered));
        }
        IMService.ok(callback);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        String self = IMService.self();
        IMService.Group g = IMService.GROUPS.get(groupID);
        if (g == null) {
            IMService.fail(callback, IMService.ERR_GROUP_NOT_FOUND, "group not found");
            return;
        }
        if (self == null || !g.members.remove(self)) {
            IMService.fail(callback, IMService.ERR_NOT_MEMBER, "not a group member");
            return;
        }
        V2TIMGroupMemberInfo left = IMService.member(self);
        IMService.toOthers(g, self, l -> l.onMemberLeave(groupID, left));
        IMService.ok(callback);
    }

    public void dismissGroup(String groupID, V2TIMCallback callback) {
        String self = IMService.self();
        IMService.Group g = IMService.GROUPS.get(groupID);
        if (g == null) {
            IMService.fail(callback, IMService.ERR_GROUP_NOT_FOUND, "group not found");
            return;
        }
        if (self == null || !self.equals(g.info.owner)) {
            IMService.fail(callback, IMService.ERR_NOT_MEMBER, "only the owner may dismiss the group");
            return;
        }
        IMService.GROUPS.remove(groupID);
        V2TIMGroupMemberInfo op = IMService.member(self);
        IMService.toOthers(g, self, l -> l.onGroupDismissed(groupID, op));
        IMService.ok(callback);
    }

    /**
     * The priority argument is ignored here, while the SDK uses it to choose which messages are
     * dropped first when a group's message rate is limited.
     */
    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMMessage msg = V2TIMManager.getMessageManager().createTextMessage(text);
        return IMService.send(msg, null, groupID, callback);
    }

    /**
     * The priority argument is ignored here as well.
     */
    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMMessage msg = V2TIMManager.getMessageManager().createCustomMessage(customData);
        return IMService.send(msg, null, groupID, callback);
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> infos = new ArrayList<>();
        for (String id : userIDList) {
            V2TIMUserFullInfo p = IMService.USERS.get(id);
            if (p != null) {
                V2TIMUserFullInfo c = new V2TIMUserFullInfo();
                c.userID = p.userID;
                c.nickName = p.nickName;
                c.faceUrl = p.faceUrl;
                infos.add(c);
            }
        }
        IMService.ok(callback, infos);
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        String self = IMService.self();
        if (self == null) {
            IMService.fail(callback, IMService.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMUserFullInfo p = IMService.profile(self);
        if (info.nickName != null) p.nickName = info.nickName;
        if (info.faceUrl != null) p.faceUrl = info.faceUrl;
        V2TIMSDKListener l = IMService.current.sdkListener;
        if (l != null) IMService.post(() -> l.onSelfInfoUpdated(p));
        IMService.ok(callback);
    }

}
