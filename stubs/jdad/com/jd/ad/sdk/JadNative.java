// Stand-in for the JD ad SDK (com.jd.ad.sdk), an ad service not rebuilt here: only the members the
// loader's JDSDKWrapper and its listeners call. No ad is ever available: every load answers on the main
// thread through its listener's failure callback (onAdLoadFailed / nativeAdDidFail) with JadError.NO_AD,
// as the SDK reports a request with no fill.
package com.jd.ad.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jd.ad.sdk.core.an.JadNativeAdCallback;
import com.jd.ad.sdk.model.JadNativeSlot;
import com.jd.ad.sdk.model.error.JadError;

/** Loads self-rendered native ads; none is ever available. */
public class JadNative {
    private static final JadNative INSTANCE = new JadNative();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static JadNative getInstance() {
        return INSTANCE;
    }

    private void noAd(final JadNativeAdCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.nativeAdDidFail(null, new JadError(JadError.NO_AD, JadError.NO_AD_MSG));
            }
        });
    }

    public void loadSplashAd(Context context, JadNativeSlot slot, JadNativeAdCallback callback) {
        noAd(callback);
    }

    public void loadBannerAd(Context context, JadNativeSlot slot, JadNativeAdCallback callback) {
        noAd(callback);
    }

    public void loadInterstitialAd(Context context, JadNativeSlot slot, JadNativeAdCallback callback) {
        noAd(callback);
    }

    public void loadFeedAd(Context context, JadNativeSlot slot, JadNativeAdCallback callback) {
        noAd(callback);
    }
}
