// Stand-in for Tencent's IM SDK (com.tencent.imsdk.v2): the group manager, the members the app calls.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMGroupManager {
    V2TIMGroupManager() {}

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        IMService.ok(callback, IMService.groupsInfo(groupIDList));
    }

    /** Stores the profile's changed fields and tells the other members what changed. */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        IMService.Group g = IMService.GROUPS.get(info.groupID);
        if (g == null) {
            IMService.fail(callback, IMService.ERR_GROUP_NOT_FOUND, "group not found");
            return;
        }
        String self = IMService.self();
        if (self == null || !g.members.contains(self)) {
            IMService.fail(callback, IMService.ERR_NOT_MEMBER, "not a group member");
            return;
        }
        List<V2TIMGroupChangeInfo> changes = new ArrayList<>();
        // On a freshly made info, introduction and notification are empty and allMuted is false,
        // and these are compared like set values: an untouched field clears the stored text or
        // unmutes the group. The SDK differs, as it changes only the fields whose setters were
        // called.
        if (info.groupName != null && !info.groupName.equals(g.info.groupName)) {
            g.info.groupName = info.groupName;
            changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NAME, info.groupName, false));
        }
        if (info.introduction != null && !info.introduction.equals(g.info.introduction)) {
            g.info.introduction = info.introduction;
            changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_INTRODUCTION, info.introduction, false));
        }
        if (info.notification != null && !info.notification.equals(g.info.notification)) {
            g.info.notification = info.notification;
            changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION, info.notification, false));
        }
        if (info.allMuted != g.info.allMuted) {
            g.info.allMuted = info.allMuted;
            changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_SHUT_UP_ALL, null, info.allMuted));
        }
        if (!changes.isEmpty()) {
            String id = info.groupID;
            IMService.toOthers(g, self, l -> l.onGroupInfoChanged(id, changes));
        }
        IMService.ok(callback);
    }

    public void initGroupAttributes(String groupID, HashMap<String, String> attributes, V2TIMCallback callback) {
        changeAttributes(groupID, attributes, true, callback);
    }

    public void setGroupAttributes(String groupID, HashMap<String, String> attributes, V2TIMCallback callback) {
        changeAttributes(groupID, attributes, false, callback);
    }

    public void getGroupAttributes(String groupID, List<String> keyList, V2TIMValueCallback<Map<String, String>> callback) {
        IMService.Group g = IMService.GROUPS.get(groupID);
        if (g == null) {
            IMService.fail(callback, IMService.ERR_GROUP_NOT_FOUND, "group not found");
            return;
        }
        Map<String, String> answer = new HashMap<>();
        for (Map.Entry<String, String> e : g.attributes.entrySet()) {
            if (keyList == null || keyList.contains(e.getKey())) answer.put(e.getKey(), e.getValue());
        }
        IMService.ok(callback, answer);
    }

    private void changeAttributes(String groupID, Map<String, String> attributes, boolean replace, V2TIMCallback callback) {
        IMService.Group g = IMService.GROUPS.get(groupID);
        if (g == null) {
            IMService.fail(callback, IMService.ERR_GROUP_NOT_FOUND, "group not found");
            return;
        }
        String self = IMService.self();
        if (self == null || !g.members.contains(self)) {
            IMService.fail(callback, IMService.ERR_NOT_MEMBER, "not a group member");
            return;
        }
        if (replace) g.attributes.clear();
        g.attributes.putAll(attributes);
        Map<String, String> all = IMService.copy(g.attributes);
        IMService.toOthers(g, self, l -> l.onGroupAttributeChanged(groupID, all));
        IMService.ok(callback);
    }
}
