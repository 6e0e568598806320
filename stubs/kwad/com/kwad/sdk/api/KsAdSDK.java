// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which is an ad service not rebuilt here: only
// the members the loader's KSSDKWrapper calls. No ad is ever available: every load answers through the
// listener's onError with KsLoadManager.NO_AD, on the main thread, as the SDK reports a request with no fill.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static String sAppId;
    private static boolean sPersonalRecommend = true;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static void init(Context context, SdkConfig config) {
        sAppId = config.appId;
    }

    public static String getAppId() {
        return sAppId;
    }

    public static String getSDKVersion() {
        // This is a fixed "0" here, where the SDK returns its own version string.
        return "0";
    }

    public static void setPersonalRecommend(boolean personalRecommend) {
        sPersonalRecommend = personalRecommend;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
