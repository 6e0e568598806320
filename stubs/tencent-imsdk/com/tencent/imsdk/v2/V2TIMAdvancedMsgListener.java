// Stand-in for Tencent's IM SDK (com.tencent.imsdk.v2): V2TIMAdvancedMsgListener, the members the app uses.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {}

    public void onRecvC2CReadReceipt(java.util.List<V2TIMMessageReceipt> receiptList) {}

    public void onRecvMessageRevoked(String msgID) {}

    public void onRecvMessageModified(V2TIMMessage msg) {}
}
