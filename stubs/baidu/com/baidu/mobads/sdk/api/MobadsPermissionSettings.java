// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), an ad service not rebuilt here: only the types
// and members that the loader's BaiduSDKWrapper and its Baidu listeners and callbacks call. No ad is ever
// available: a load answers, on the main thread, through the listener's onAdFailed / onNoAd, as the SDK
// reports a request with no fill.
package com.baidu.mobads.sdk.api;

/** Process-wide privacy settings of the SDK. */
public class MobadsPermissionSettings {
    private static boolean limitPersonalAds;

    /**
     * The flag is only stored here and nothing reads it, whereas the Baidu SDK applies it to the
     * ads it later requests.
     */
    public static void setLimitPersonalAds(boolean limit) {
        limitPersonalAds = limit;
    }
}
