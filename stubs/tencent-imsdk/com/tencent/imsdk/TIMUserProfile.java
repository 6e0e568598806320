// Stand-in for Tencent's IM SDK (com.tencent.imsdk, its older API): a user's profile.
package com.tencent.imsdk;

public class TIMUserProfile {
    private String identifier = "";
    private String nickName = "";
    private String faceUrl = "";

    public String getIdentifier() { return identifier; }

    public String getNickName() { return nickName; }

    public String getFaceUrl() { return faceUrl; }
}
