// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which is an ad service not rebuilt here: only
// the members the loader's KSSDKWrapper calls. No ad is ever available: every load answers through the
// listener's onError with KsLoadManager.NO_AD, on the main thread, as the SDK reports a request with no fill.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public interface KsFeedAd {
    interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onDislikeClicked();
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
    }

    int getECPM();
    void setBidEcpm(int ecpm);
    void reportAdExposureFailed(int lossCode, AdExposureFailedReason reason);
    void setAdInteractionListener(AdInteractionListener listener);
    View getFeedView(Context context);
}
