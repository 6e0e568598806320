// Stand-in for the Tencent X5 web view (com.tencent.smtt.sdk.WebSettings): the settings of the system
// web view it wraps.
package com.tencent.smtt.sdk;

public class WebSettings {
    /**
     * Every setting here goes straight to the system web view's settings, whereas the X5 SDK
     * applies them to its own core when that core is loaded.
     */
    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public boolean getJavaScriptEnabled() {
        return settings.getJavaScriptEnabled();
    }

    public void setJavaScriptEnabled(boolean flag) {
        settings.setJavaScriptEnabled(flag);
    }

    public boolean getDomStorageEnabled() {
        return settings.getDomStorageEnabled();
    }

    public void setDomStorageEnabled(boolean flag) {
        settings.setDomStorageEnabled(flag);
    }

    public void setSupportZoom(boolean support) {
        settings.setSupportZoom(support);
    }

    public int getMixedContentMode() {
        return settings.getMixedContentMode();
    }

    public void setMixedContentMode(int mode) {
        settings.setMixedContentMode(mode);
    }
}
