// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk), an ad service not rebuilt here: only the members the
// loader's IQYSDKWrapper and its listeners call. No ad is ever available: every load answers through its listener's
// onError with IQYNative.NO_AD, on the main thread, as the SDK reports a request with no fill.
package com.mcto.sspsdk;

import android.view.View;

/** A splash ad (never made here: no ad is available). */
public interface IQySplashAd {
    View getAdView();

    String getTitle();

    int getClickThroughType();

    int getTemplateType();

    int getAdMetType();

    String getRenderType();

    QyImage getCoverImage();

    QyImage getImage();

    QyImage getIcon();

    long getSkipTime();

    void setSplashInteractionListener(SplashAdInteractionListener listener);

    interface SplashAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onAdSkip();
    }
}
