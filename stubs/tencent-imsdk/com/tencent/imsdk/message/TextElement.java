// Stand-in for Tencent's IM SDK (com.tencent.imsdk.message): a text element.
package com.tencent.imsdk.message;

public class TextElement extends MessageBaseElement {
    private String textContent;

    public TextElement() { elementType = 1; }

    public String getTextContent() { return textContent; }

    public void setTextContent(String text) { textContent = text; }
}
