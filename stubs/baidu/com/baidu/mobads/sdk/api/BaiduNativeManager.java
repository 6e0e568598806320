// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), an ad service not rebuilt here: only the types
// and members that the loader's BaiduSDKWrapper and its Baidu listeners and callbacks call. No ad is ever
// available: a load answers, on the main thread, through the listener's onAdFailed / onNoAd, as the SDK
// reports a request with no fill.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNativeManager {
    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int errorCode, String message);

        void onNoAd(int errorCode, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public static final int NO_AD_CODE = 3040;
    public static final String NO_AD_MSG = "no fill";

    public BaiduNativeManager(Context context, String adPlaceId) {
    }

    /** A feed request: answered with onNoAd. */
    public void loadFeedAd(RequestParameters parameters, final FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAd(NO_AD_CODE, NO_AD_MSG);
            }
        });
    }
}
