// Stand-in for Tencent's IM SDK (com.tencent.imsdk.message): the message under a V2TIMMessage, with its
// elements, its kind (1 one-to-one, 2 group) and its sender.
package com.tencent.imsdk.message;

import java.util.ArrayList;
import java.util.List;

public class Message {
    public static final int MESSAGE_TYPE_C2C = 1;
    public static final int MESSAGE_TYPE_GROUP = 2;

    private int messageType;
    private final List<MessageBaseElement> messageBaseElements = new ArrayList<>();
    private String senderUserID;
    private String nickName;
    private String faceUrl;
    private long clientTime = System.currentTimeMillis() / 1000;

    public int getMessageType() { return messageType; }

    public void setMessageType(int type) { messageType = type; }

    public List<MessageBaseElement> getMessageBaseElements() { return messageBaseElements; }

    public boolean addElement(MessageBaseElement element) { return messageBaseElements.add(element); }

    public String getSenderUserID() { return senderUserID; }

    public String getNickName() { return nickName; }

    public String getFaceUrl() { return faceUrl; }

    public long getClientTime() { return clientTime; }

    public void setSender(String userID, String nickName, String faceUrl) {
        this.senderUserID = userID;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }
}
