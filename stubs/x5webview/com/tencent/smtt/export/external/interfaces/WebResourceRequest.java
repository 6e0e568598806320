// Stand-in for the Tencent X5 web view (com.tencent.smtt.export.external.interfaces.WebResourceRequest).
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

import java.util.Map;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();

    String getMethod();

    Map<String, String> getRequestHeaders();
}
