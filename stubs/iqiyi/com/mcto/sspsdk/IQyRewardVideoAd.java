// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk), an ad service not rebuilt here: only the members the
// loader's IQYSDKWrapper and its listeners call. No ad is ever available: every load answers through its listener's
// onError with IQYNative.NO_AD, on the main thread, as the SDK reports a request with no fill.
package com.mcto.sspsdk;

import android.app.Activity;

import java.util.HashMap;

/** A rewarded video ad (never made here: no ad is available). */
public interface IQyRewardVideoAd {
    void showRewardVideoAd(Activity activity);

    void setRewardVideoAdInteractionListener(IAdInteractionListener listener);

    interface IAdInteractionListener {
        void onAdShow();

        void onAdClose();

        void onVideoComplete();

        void onVideoError(int code);

        void onAdNextShow();

        void onAdClick();

        void onRewardVerify(HashMap<String, Object> info);
    }
}
