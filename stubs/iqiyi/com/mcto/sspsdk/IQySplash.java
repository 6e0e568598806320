// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk), an ad service not rebuilt here: only the members the
// loader's IQYSDKWrapper and its listeners call. No ad is ever available: every load answers through its listener's
// onError with IQYNative.NO_AD, on the main thread, as the SDK reports a request with no fill.
package com.mcto.sspsdk;

import android.view.View;

/** A splash ad in the other form of this SDK's interfaces (never made here: no ad is available). */
public interface IQySplash {
    View getSplashView();

    void setSplashInteractionListener(IAdInteractionListener listener);

    interface IAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdSkip();

        void onAdTimeOver();
    }
}
