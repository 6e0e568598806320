// Stand-in for the Tencent X5 web view (com.tencent.smtt.sdk.WebChromeClient): told of a page's title
// and of its requests to choose a file.
package com.tencent.smtt.sdk;

import android.content.Intent;
import android.net.Uri;

public class WebChromeClient {
    public abstract static class FileChooserParams {
        public abstract String[] getAcceptTypes();

        public abstract Intent createIntent();
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        return false;
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
