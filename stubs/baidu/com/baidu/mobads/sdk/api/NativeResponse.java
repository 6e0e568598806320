// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), an ad service not rebuilt here: only the types
// and members that the loader's BaiduSDKWrapper and its Baidu listeners and callbacks call. No ad is ever
// available: a load answers, on the main thread, through the listener's onAdFailed / onNoAd, as the SDK
// reports a request with no fill.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.List;

/** A native ad (never made here: no ad is available). */
public interface NativeResponse {
    int ACTION_TYPE_APP_DOWNLOAD = 2;

    String getTitle();

    String getDesc();

    String getImageUrl();

    String getIconUrl();

    int getAdActionType();

    boolean isAdAvailable(Context context);

    String getECPMLevel();

    int getDownloadStatus();

    List<DislikeEvent> getDislikeList();

    void registerViewForInteraction(View adView, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);

    void biddingSuccess(String secondPrice);

    void biddingFail(String reason);

    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }
}
