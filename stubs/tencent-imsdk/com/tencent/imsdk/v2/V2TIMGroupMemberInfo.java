// Stand-in for Tencent's IM SDK (com.tencent.imsdk.v2): a group member as reported to the others.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
    String userID;
    String nickName;
    String faceUrl;

    public String getUserID() { return userID; }

    public String getNickName() { return nickName; }

    public String getFaceUrl() { return faceUrl; }

    @Override
    public String toString() {
        return "V2TIMGroupMemberInfo{userID=" + userID + ", nickName=" + nickName + "}";
    }
}
