// Stand-in for the JD ad SDK (com.jd.ad.sdk), an ad service not rebuilt here: only the members the
// loader's JDSDKWrapper and its listeners call. No ad is ever available: every load answers on the main
// thread through its listener's failure callback (onAdLoadFailed / nativeAdDidFail) with JadError.NO_AD,
// as the SDK reports a request with no fill.
package com.jd.ad.sdk.widget;

import com.jd.ad.sdk.JadLocation;

/** What the host lets the SDK read of the device. */
public abstract class JadCustomController {
    public boolean isCanUsePhoneState() {
        return false;
    }

    public String getDevImei() {
        return null;
    }

    public boolean isCanUseLocation() {
        return false;
    }

    public JadLocation getJadLocation() {
        return null;
    }

    public String getOaid() {
        return null;
    }
}
