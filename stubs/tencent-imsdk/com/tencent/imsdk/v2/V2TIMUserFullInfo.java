// Stand-in for Tencent's IM SDK (com.tencent.imsdk.v2): a user's full profile, as read and written by the app.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo extends V2TIMUserInfo {
    public void setNickname(String nickName) { this.nickName = nickName; }

    public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; }
}
