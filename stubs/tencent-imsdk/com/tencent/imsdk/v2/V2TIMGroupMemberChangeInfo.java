// Stand-in for Tencent's IM SDK (com.tencent.imsdk.v2): V2TIMGroupMemberChangeInfo, the members the app uses.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberChangeInfo {
    /**
     * Never set in this stub, so getUserID gives null and getMuteTime gives 0; the SDK fills both
     * from the reported change.
     */
    private String userID;
    private long muteTime;

    public String getUserID() { return userID; }

    public long getMuteTime() { return muteTime; }
}
