// Stand-in for Tencent's IM SDK (com.tencent.imsdk.v2): a group's profile (a copy; setGroupInfo stores it).
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    String groupID;
    String groupType;
    String groupName;
    String notification = "";
    String introduction = "";
    String owner;
    boolean allMuted;
    int memberCount;

    public String getGroupID() { return groupID; }

    public void setGroupID(String groupID) { this.groupID = groupID; }

    public String getGroupType() { return groupType; }

    public String getGroupName() { return groupName; }

    public void setGroupName(String name) { groupName = name; }

    public String getNotification() { return notification; }

    public void setNotification(String notification) { this.notification = notification; }

    public String getIntroduction() { return introduction; }

    public void setIntroduction(String introduction) { this.introduction = introduction; }

    public boolean isAllMuted() { return allMuted; }

    public void setAllMuted(boolean allMuted) { this.allMuted = allMuted; }

    public String getOwner() { return owner; }

    public int getMemberCount() { return memberCount; }

    V2TIMGroupInfo copy() {
        V2TIMGroupInfo c = new V2TIMGroupInfo();
        c.groupID = groupID;
        c.groupType = groupType;
        c.groupName = groupName;
        c.notification = notification;
        c.introduction = introduction;
        c.owner = owner;
        c.allMuted = allMuted;
        c.memberCount = memberCount;
        return c;
    }
}
