// Stand-in for the Tencent GDT ad SDK (com.qq.e), an ad service not rebuilt here: only the types and members
// that the loader's GDTSDKWrapper and its GDT listeners and callbacks call. No ad is ever available: a load
// answers, on the main thread, through the listener's onNoAD / onError with AdError.NO_AD, as the SDK reports a
// request with no fill.
package com.qq.e.comm.managers;

import android.content.Context;

/** The SDK's set-up with the app's id. */
public class GDTAdSdk {
    private static String appId;

    /**
     * Only stores appId; the real init starts the SDK.
     */
    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }
}
