// Stand-in for Tencent's IM SDK (com.tencent.imsdk.v2): V2TIMMessageReceipt, the members the app uses.
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {
    /**
     * Never set in this stub, so the getters give null and 0; the SDK fills them from the peer's
     * receipt.
     */
    private String userID;
    private long timestamp;

    public String getUserID() { return userID; }

    public long getTimestamp() { return timestamp; }
}
