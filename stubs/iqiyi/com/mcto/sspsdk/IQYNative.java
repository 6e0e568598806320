// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk), an ad service not rebuilt here: only the members the
// loader's IQYSDKWrapper and its listeners call. No ad is ever available: every load answers through its listener's
// onError with IQYNative.NO_AD, on the main thread, as the SDK reports a request with no fill.
package com.mcto.sspsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class IQYNative {
    /** The error code of a request no ad was found for. */
    public static final int NO_AD = 1001;

    private final Handler main = new Handler(Looper.getMainLooper());

    public interface NativeAdLoadListener {
        void onError(int errorCode);

        void onNativeAdLoad(List<IQyNativeAd> list);
    }

    public interface RewardVideoAdListener {
        void onError(int errorCode);

        void onRewardVideoAdLoad(IQyRewardVideoAd ad);
    }

    public interface BannerAdLoadListener {
        void onError(int errorCode);

        void onBannerAdLoad(IQyBanner banner);
    }

    public interface SplashAdLoadListener {
        void onError(int errorCode);

        void onSplashAdLoad(IQySplashAd ad);
    }

    // The loader also holds listeners written for another form of this SDK's interfaces (the ones
    // below); nothing in this SDK form loads with them.
    public interface QYNativeAdListener {
        void onError(int errorCode);

        void onNativeAdLoad(List<IQyNativeAd> list);
    }

    public interface BannerAdListener {
        void onError(int errorCode);

        void onBannerAdLoad(IQyBanner banner);
    }

    public interface SplashAdListener {
        void onError(int errorCode);

        void onSplashAdLoad(IQySplash splash);

        void onTimeout();
    }

    private interface ErrorSink {
        void onError(int errorCode);
    }

    private void noAd(final ErrorSink sink) {
        main.post(new Runnable() {
            @Override
            public void run() {
                sink.onError(NO_AD);
            }
        });
    }

    public void loadNativeAd(QyAdSlot slot, NativeAdLoadListener listener) {
        noAd(listener::onError);
    }

    public void loadRewardVideoAd(QyAdSlot slot, RewardVideoAdListener listener) {
        noAd(listener::onError);
    }

    public void loadBannerAd(QyAdSlot slot, BannerAdLoadListener listener) {
        noAd(listener::onError);
    }

    public void loadSplashAd(QyAdSlot slot, SplashAdLoadListener listener) {
        noAd(listener::onError);
    }
}
