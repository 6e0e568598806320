// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk), an ad service not rebuilt here: only the members the
// loader's IQYSDKWrapper and its listeners call. No ad is ever available: every load answers through its listener's
// onError with IQYNative.NO_AD, on the main thread, as the SDK reports a request with no fill.
package com.mcto.sspsdk;

/** What the host lets the SDK read of the device. */
public abstract class QyCustomMade {
    public String getDevImei() {
        return null;
    }

    public String getDevMac() {
        return null;
    }

    public String getOaid() {
        return null;
    }

    public boolean alist() {
        return false;
    }

    public boolean isCanUsePhoneAndroidId() {
        return false;
    }

    public boolean isCanUsePhoneIMEI() {
        return false;
    }

    public boolean isCanUsePhoneMacAddress() {
        return false;
    }

    public boolean isCanUsePhoneWifiSSID() {
        return false;
    }
}
