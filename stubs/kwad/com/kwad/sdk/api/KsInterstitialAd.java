// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which is an ad service not rebuilt here: only
// the members the loader's KSSDKWrapper calls. No ad is ever available: every load answers through the
// listener's onError with KsLoadManager.NO_AD, on the main thread, as the SDK reports a request with no fill.
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public interface KsInterstitialAd {
    interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onAdClosed();
        void onPageDismiss();
        void onVideoPlayError(int what, int extra);
        void onVideoPlayEnd();
        void onVideoPlayStart();
        void onSkippedAd();
    }

    int getECPM();
    void setBidEcpm(int ecpm);
    void reportAdExposureFailed(int lossCode, AdExposureFailedReason reason);
    void setAdInteractionListener(AdInteractionListener listener);
    void showInterstitialAd(Activity activity, KsVideoPlayConfig config);
}
