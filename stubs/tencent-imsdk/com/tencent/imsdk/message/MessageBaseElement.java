// Stand-in for Tencent's IM SDK (com.tencent.imsdk.message): one element of a message (1 text, 2 custom).
package com.tencent.imsdk.message;

public class MessageBaseElement {
    protected int elementType;

    public int getElementType() { return elementType; }
}
