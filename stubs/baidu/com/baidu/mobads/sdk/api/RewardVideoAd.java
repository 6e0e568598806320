// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), an ad service not rebuilt here: only the types
// and members that the loader's Baidu listeners and callbacks call. No ad is ever available; the loads
// themselves would be made by a BaiduSDKWrapper, which the program does not hold, so these listeners stay out
// of the build (build/excluded/ads.txt) and nothing here loads: a no-fill answers onNoAd(code, message).
package com.baidu.mobads.sdk.api;

/** A rewarded video ad (never made here: no ad is available). */
public interface RewardVideoAd {
    boolean isReady();

    void show();

    void biddingSuccess(String secondPrice);

    void biddingFail(String reason);
}
