// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which is an ad service not rebuilt here: only
// the members the loader's KSSDKWrapper calls. No ad is ever available: every load answers through the
// listener's onError with KsLoadManager.NO_AD, on the main thread, as the SDK reports a request with no fill.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.List;

public interface KsNativeAd {
    interface VideoPlayListener {
        void onVideoPlayReady();
        void onVideoPlayStart();
        void onVideoPlayPause();
        void onVideoPlayResume();
        void onVideoPlayComplete();
        void onVideoPlayError(int what, int extra);
    }

    int getECPM();
    void setBidEcpm(int ecpm);
    void reportAdExposureFailed(int lossCode, AdExposureFailedReason reason);
    String getAdDescription();
    String getAdSourceLogoUrl(int type);
    String getActionDescription();
    List<KsImage> getImageList();
    String getAppIconUrl();
    int getInteractionType();
    int getMaterialType();
    void setDownloadListener(KsAppDownloadListener listener);
    void setVideoPlayListener(VideoPlayListener listener);
    View getVideoView(Context context, KsAdVideoPlayConfig config);
}
