// Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk), an ad service not rebuilt here: only the
// types and members that the loader's TTSDKWrapper and its ByteDance listeners and callbacks call. No ad is
// ever available: a load answers, on the main thread, through the listener's onError(TTAdNative.NO_AD,
// message), as the SDK reports a request with no fill.
package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;
import android.view.View;

/** A full-screen (draw) feed video ad (never made here: no ad is available). */
public interface TTDrawFeedAd extends TTNativeAd {
    String getTitle();

    String getDescription();

    String getButtonText();

    TTImage getIcon();

    Bitmap getAdLogo();

    View getAdView();

    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setPauseIcon(Bitmap bitmap, int iconSize);

    void setDrawVideoListener(DrawVideoListener listener);

    interface DrawVideoListener {
        void onClick();

        void onClickRetry();
    }
}
