// Stand-in for Tencent's IM SDK (com.tencent.imsdk.v2): the message manager, the members the app calls.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.TextElement;

public class V2TIMMessageManager {
    V2TIMMessageManager() {}

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !IMService.current.msgListeners.contains(listener)) {
            IMService.current.msgListeners.add(listener);
        }
    }

    /** Takes the listener away from whichever client registered it. */
    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        IMService.current.msgListeners.remove(listener);
        for (IMService.Session s : IMService.SESSIONS.values()) s.msgListeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage msg = new V2TIMMessage();
        TextElement e = new TextElement();
        e.setTextContent(text);
        msg.getMessage().addElement(e);
        return msg;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage msg = new V2TIMMessage();
        CustomElement e = new CustomElement();
        e.setData(data);
        msg.getMessage().addElement(e);
        return msg;
    }

    /**
     * priority, onlineUserOnly and offlinePushInfo are ignored here; the SDK uses them to rank the
     * message, skip storing it for offline users and build its push.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
            V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        return IMService.send(message, receiver, groupID, callback);
    }
}
