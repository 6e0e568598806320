// Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk), an ad service not rebuilt here: only the
// types and members that the loader's TTSDKWrapper and its ByteDance listeners and callbacks call. No ad is
// ever available: a load answers, on the main thread, through the listener's onError(TTAdNative.NO_AD,
// message), as the SDK reports a request with no fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdManager {
    /**
     * Returns a fixed string in this stub, whereas the SDK reports the version of its own build.
     */
    public String getSDKVersion() {
        return "4.0";
    }

    /** A loader of ads; every load here ends in onError(NO_AD). */
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadExpressDrawFeedAd(AdSlot adSlot, final NativeExpressAdListener listener) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(NO_AD, NO_AD_MSG);
                    }
                });
            }

            @Override
            public void loadDrawFeedAd(AdSlot adSlot, final DrawFeedAdListener listener) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(NO_AD, NO_AD_MSG);
                    }
                });
            }
        };
    }
}
