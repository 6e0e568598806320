// Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk), an ad service not rebuilt here: only the
// types and members that the loader's TTSDKWrapper and its ByteDance listeners and callbacks call. No ad is
// ever available: a load answers, on the main thread, through the listener's onError(TTAdNative.NO_AD,
// message), as the SDK reports a request with no fill.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** A self-rendered ad (never made here: no ad is available). */
public interface TTNativeAd {
    int getInteractionType();

    int getImageMode();

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
