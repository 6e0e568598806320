// Stand-in for the JD ad SDK (com.jd.ad.sdk), an ad service not rebuilt here: only the members the
// loader's JDSDKWrapper and its listeners call. No ad is ever available: every load answers on the main
// thread through its listener's failure callback (onAdLoadFailed / nativeAdDidFail) with JadError.NO_AD,
// as the SDK reports a request with no fill.
package com.jd.ad.sdk.imp;

import android.view.View;

/** Hears how an express (splash, feed, banner, interstitial) ad loads, renders and is used. */
public interface JadListener {
    void onAdLoadSuccess();

    void onAdLoadFailed(int code, String message);

    void onAdRenderSuccess(View view);

    void onAdRenderFailed(int code, String message);

    void onAdExposure();

    void onAdClicked();

    void onAdDismissed();
}
