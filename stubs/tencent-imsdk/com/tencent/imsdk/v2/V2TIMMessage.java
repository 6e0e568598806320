// Stand-in for Tencent's IM SDK (com.tencent.imsdk.v2): a message, over its com.tencent.imsdk.message.Message.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.TextElement;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_PRIORITY_HIGH = 1;
    public static final int V2TIM_PRIORITY_NORMAL = 2;
    public static final int V2TIM_PRIORITY_LOW = 3;

    private final Message message = new Message();
    String msgID;
    String groupID;
    String userID;

    public Message getMessage() { return message; }

    public String getMsgID() { return msgID; }

    /** The group of a group message, else null. */
    public String getGroupID() { return groupID; }

    /** The other user of a one-to-one message, else null. */
    public String getUserID() { return userID; }

    public String getSender() { return message.getSenderUserID(); }

    public String getNickName() { return message.getNickName(); }

    public String getFaceUrl() { return message.getFaceUrl(); }

    /** The type of the first element. */
    public int getElemType() {
        return message.getMessageBaseElements().isEmpty() ? V2TIM_ELEM_TYPE_NONE
                : message.getMessageBaseElements().get(0).getElementType();
    }

    public V2TIMCustomElem getCustomElem() {
        for (MessageBaseElement e : message.getMessageBaseElements()) {
            if (e instanceof CustomElement) return new V2TIMCustomElem(((CustomElement) e).getData());
        }
        return null;
    }

    /** The text of the first text element, else null. */
    String text() {
        for (MessageBaseElement e : message.getMessageBaseElements()) {
            if (e instanceof TextElement) return ((TextElement) e).getTextContent();
        }
        return null;
    }
}
