// Stand-in for the Tencent X5 web view (com.tencent.smtt.export.external.interfaces.WebResourceResponse):
// a response a client gives instead of the network's (the system web view's own response type).
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

public class WebResourceResponse extends android.webkit.WebResourceResponse {
    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }
}
