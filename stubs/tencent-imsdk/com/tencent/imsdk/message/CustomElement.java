// Stand-in for Tencent's IM SDK (com.tencent.imsdk.message): a custom (bytes) element.
package com.tencent.imsdk.message;

public class CustomElement extends MessageBaseElement {
    private byte[] data;

    public CustomElement() { elementType = 2; }

    public byte[] getData() { return data; }

    public void setData(byte[] data) { this.data = data; }
}
