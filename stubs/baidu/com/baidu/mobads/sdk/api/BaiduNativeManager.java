// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), an ad service not rebuilt here: only the types
// and members that the loader's BaiduSDKWrapper and its Baidu listeners and callbacks call. No ad is ever
// available: a load answers, on the main thread, through the listener's onAdFailed / onNoAd, as the SDK
// reports a request with no fill.
package com.baidu.mobads.sdk.api;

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
}
