// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which is an ad service not rebuilt here: only
// the members the loader's KSSDKWrapper calls. No ad is ever available: every load answers through the
// listener's onError with KsLoadManager.NO_AD, on the main thread, as the SDK reports a request with no fill.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class KsLoadManager {
    /** The error code of a request no ad was found for. */
    public static final int NO_AD = 204;
    public static final String NO_AD_MSG = "no ad";

    private final Handler main = new Handler(Looper.getMainLooper());

    public interface RewardVideoAdListener {
        void onError(int code, String msg);
        void onRewardVideoResult(List<KsRewardVideoAd> list);
        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);
        void onFullScreenVideoResult(List<KsFullScreenVideoAd> list);
        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);
        void onRequestResult(int adNumber);
        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);
        void onDrawAdLoad(List<KsDrawAd> list);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);
        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);
        void onRequestResult(int adNumber);
        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);
        void onNativeAdLoad(List<KsNativeAd> list);
    }

    private void noAd(final ErrorSink sink) {
        main.post(new Runnable() {
            @Override
            public void run() {
                sink.onError(NO_AD, NO_AD_MSG);
            }
        });
    }

    private interface ErrorSink {
        void onError(int code, String msg);
    }

    /**
     * The scene is ignored here, so its posId and adNum never change the answer, while the SDK
     * requests ads for that placement.
     */
    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        noAd(listener::onError);
    }

    public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
        noAd(listener::onError);
    }

    public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
        noAd(listener::onError);
    }

    public void loadDrawAd(KsScene scene, final DrawAdListener listener) {
        noAd(listener::onError);
    }

    public void loadConfigFeedAd(KsScene scene, final FeedAdListener listener) {
        noAd(listener::onError);
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        noAd(listener::onError);
    }

    public void loadNativeAd(KsScene scene, final NativeAdListener listener) {
        noAd(listener::onError);
    }
}
