// Stand-in for the Sensors Analytics SDK (com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper):
// the click, dialog and list hooks record nothing (no analytics service here); loadUrl2 loads the
// URL into the web view, as the hooked WebView.loadUrl call did.
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }

    public static void trackDialog(DialogInterface dialogInterface, int whichButton) {
    }

    public static void trackListView(AdapterView<?> adapterView, View view, int position) {
    }

    public static void trackRadioGroup(RadioGroup view, int checkedId) {
    }

    public static void loadUrl2(View webView, String url) {
        if (webView instanceof android.webkit.WebView) {
            ((android.webkit.WebView) webView).loadUrl(url);
        } else if (webView != null) {
            try {
                webView.getClass().getMethod("loadUrl", String.class).invoke(webView, url);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("not a web view: " + webView, e);
            }
        }
    }
}
