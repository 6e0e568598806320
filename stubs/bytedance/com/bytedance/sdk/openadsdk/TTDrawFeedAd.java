// Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk), an ad service not rebuilt here: only the
// types and members that the loader's ByteDance listeners and callbacks call. No ad is ever available; the
// loads themselves would be made by a TTSDKWrapper, which the program does not hold, so these listeners stay
// out of the build (build/excluded/ads.txt) and nothing here loads: a no-fill answers onError(code, message).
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

    interface DrawVideoListener {
        void onClick();

        void onClickRetry();
    }
}
