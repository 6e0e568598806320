// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk), an ad service not rebuilt here: only the members the
// loader's IQYSDKWrapper and its listeners call. No ad is ever available: every load answers through its listener's
// onError with IQYNative.NO_AD, on the main thread, as the SDK reports a request with no fill.
package com.mcto.sspsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** A native ad (never made here: no ad is available). */
public interface IQyNativeAd {
    String getTitle();

    String getName();

    QyImage getCoverImage();

    QyImage getIcon();

    String getButtonText();

    int getTemplateType();

    int getClickThroughType();

    View getAdView();

    void render();

    void setAppVideoAdListener(IQyVideoAdListener listener);

    void setDownloadListener(IQyAppDownloadListener listener);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                    View dislikeView, IQyNativeAdInteractionListener listener);

    interface IQyVideoAdListener {
        void onVideoAdStartPlay(IQyNativeAd ad);

        void onVideoAdPaused(IQyNativeAd ad);

        void onVideoAdContinuePlay(IQyNativeAd ad);

        void onProgressUpdate(IQyNativeAd ad, long current, long duration);

        void onVideoLoad(IQyNativeAd ad);

        void onVideoError(IQyNativeAd ad, int what, int extra);

        void onVideoAdComplete(IQyNativeAd ad);
    }

    /** The loader holds listeners written for two forms of this interface; each overrides its own. */
    interface IQyNativeAdInteractionListener {
        void onAdShow(IQyNativeAd ad);

        default void onAdClicked(IQyNativeAd ad) {
        }

        default void onAdClicked(View view, IQyNativeAd ad) {
        }

        default void onAdButtonClick(View view, IQyNativeAd ad) {
        }

        default void onAdClose(IQyNativeAd ad) {
        }
    }
}
