/*
 * Handle the app uses to show a loaded Baidu reward video and to report bidding results for it.
 * Every method works on the RewardVideoAd held by the requester. Showing goes ahead only when that
 * ad exists and is ready; otherwise an error task is posted to the app listener. Win and loss
 * notices are passed on to Baidu in its string format.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.norrinix.AdEventManager;
import com.norrinix.AdInfoHolder;
import com.norrinix.AdInfoReporter;
import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.listener.SimpleRewardVideoCallBack;

public class RewardVideoCallback extends SimpleRewardVideoCallBack {
    public final RewardAdLoadListener rewardLoader;

    public RewardVideoCallback(RewardAdLoadListener rewardLoader) {
        super();
        this.rewardLoader = rewardLoader;
    }

    @Override
    public boolean isAdValidity() {
        // Validity is just the SDK's ready flag on the held reward ad.
        return rewardLoader.wrapperLoader.rewardVideoAd.isReady();
    }

    @Override
    public boolean isRewardedVideoAdLoaded() {
        RewardVideoAd ad = rewardLoader.wrapperLoader.rewardVideoAd;
        // A missing ad counts as not loaded, so showRewardedVideoAd posts an error instead of
        // calling show.
        return ad != null && ad.isReady();
    }

    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(),
                "requestRewardVideoAd#sendLossNotification price: " + price + ", reason: " + reason + ", adnId: " + adnId);
        // The loss reason goes through getLossCode for this platform and reaches Baidu as a
        // string; the price and adnId are only logged.
        rewardLoader.wrapperLoader.rewardVideoAd.biddingFail(String.valueOf(AdInfoReporter.getLossCode(rewardLoader.wrapperLoader.wrapper.getPlatformName(), reason)));
    }

    @Override
    public void sendWinNotification(int price, int secPrice) {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(),
                "requestRewardVideoAd#sendWinNotification price: " + price + ", secondPrice: " + secPrice);
        // A second price of 0 or less is sent as an empty string; for example, 420 is sent as
        // "420".
        String secondPrice = secPrice > 0 ? String.valueOf(secPrice) : "";
        rewardLoader.wrapperLoader.rewardVideoAd.biddingSuccess(secondPrice);
    }

    @Override
    public void showRewardedVideoAd(Activity activity) {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestRewardVideoAd showRewardedVideoAd. uuid: "
                + rewardLoader.adData.getUuid());
        if (isRewardedVideoAdLoaded()) {
            // The AdInfoHolder event is dispatched only after show has been called on the ad.
            rewardLoader.wrapperLoader.rewardVideoAd.show();
            AdEventManager.getInstance().dispatch(rewardLoader.wrapperLoader.wrapper.context,
                    new AdInfoHolder(rewardLoader.adData));
        } else {
            ReaperLog.logErrorWithTag(BaiduSDKWrapper.getLogTag(), "请成功加载广告后再进行广告展示！");
            // The error is passed to the app listener through a posted ShowErrorTask rather than
            // called here.
            ThreadUtils.post(new ShowErrorTask(RewardVideoCallback.this, "请成功加载广告后再进行广告展示！"));
        }
    }

    @Override
    public AdInfoBase getAdInfo() {
        return null;
    }

    @Override
    public String getUUID() {
        return null;
    }
}
