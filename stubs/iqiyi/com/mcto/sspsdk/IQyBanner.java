// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk), an ad service not rebuilt here: only the members the
// loader's IQYSDKWrapper and its listeners call. No ad is ever available: every load answers through its listener's
// onError with IQYNative.NO_AD, on the main thread, as the SDK reports a request with no fill.
package com.mcto.sspsdk;

import android.view.View;

/** A banner ad (never made here: no ad is available). */
public interface IQyBanner {
    View getAdView();

    View getBannerView();

    java.util.Map<String, Object> getAdExtra();

    void setBannerInteractionListener(IAdInteractionListener listener);

    void destroy();

    String getRenderType();

    void setIAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();
    }

    interface IAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onAdStart();

        void onAdStop();

        void onAdComplete();

        void onAdPlayError();

        void onRenderSuccess();
    }
}
