// Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk), an ad service not rebuilt here: only the
// types and members that the loader's TTSDKWrapper and its ByteDance listeners and callbacks call. No ad is
// ever available: a load answers, on the main thread, through the listener's onError(TTAdNative.NO_AD,
// message), as the SDK reports a request with no fill.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTAdNative {
    /** The error code of a request no ad was found for. */
    int NO_AD = 20001;
    String NO_AD_MSG = "no ad";

    void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener);

    /** Native (self-drawn) draw-feed ads. */
    void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener);

    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }
}
