// Stand-in for the JD ad SDK (com.jd.ad.sdk), an ad service not rebuilt here: only the members the
// loader's JDSDKWrapper and its listeners call. No ad is ever available: every load answers on the main
// thread through its listener's failure callback (onAdLoadFailed / nativeAdDidFail) with JadError.NO_AD,
// as the SDK reports a request with no fill.
package com.jd.ad.sdk;

/** The SDK's resource ids that the loader looks up (in a package range of its own: no view has them here). */
public final class R {
    public static final class id {
        public static final int jad_splash_skip_btn = 0x7e010001;
    }
}
