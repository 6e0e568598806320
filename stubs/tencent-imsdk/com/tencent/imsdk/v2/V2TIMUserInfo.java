// Stand-in for Tencent's IM SDK (com.tencent.imsdk.v2): a user's basic profile.
package com.tencent.imsdk.v2;

public class V2TIMUserInfo {
    String userID;
    String nickName;
    String faceUrl;

    public String getUserID() { return userID; }

    public String getNickName() { return nickName; }

    public String getFaceUrl() { return faceUrl; }

    @Override
    public String toString() {
        return "V2TIMUserInfo{userID=" + userID + ", nickName=" + nickName + "}";
    }
}
