/*
 * Adapts the SDK's loaded rewarded-video ad to the SimpleRewardVideoCallBack interface for the
 * owning GDTRewardVideoListener. Each method looks the ad up again through
 * GDTAdRequester.getRewardVideoAd on the owner's requester instead of keeping a copy, so it acts
 * on whatever ad the requester holds at call time. Showing dispatches an AdInfoHolder through
 * AdEventManager. Showing before a load or a second time logs an error and posts an error runnable
 * through ThreadUtils.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.norrinix.AdEventManager;
import com.norrinix.AdInfoHolder;
import com.norrinix.AdInfoReporter;
import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.SimpleRewardVideoCallBack;

public class RewardVideoCallbackAdapter extends SimpleRewardVideoCallBack {
    public final GDTRewardVideoListener owner;

    public RewardVideoCallbackAdapter(GDTRewardVideoListener videoListener) {
        this.owner = videoListener;
    }

    @Override
    public boolean isSupportServerSideVerification() {
        return true;
    }

    @Override
    public boolean isRewardedVideoAdLoaded() {
        return GDTSDKWrapper.GDTAdRequester.getRewardVideoAd(this.owner.requester) != null;
    }

    @Override
    public boolean isAdValidity() {
        return GDTSDKWrapper.GDTAdRequester.getRewardVideoAd(this.owner.requester).isValid();
    }

    @Override
    public void sendWinNotification(int secPrice, int mediaExpectPrice) {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                "requestRewardVideoAd" + '#' + "sendWinNotification price: " + secPrice + ", secondPrice: " + mediaExpectPrice);
        // A positive mediaExpectPrice is sent in preference to secPrice; for example, (800, 650)
        // sends 650 and (800, 0) sends 800.
        if (mediaExpectPrice > 0) {
            GDTSDKWrapper.GDTAdRequester.getRewardVideoAd(this.owner.requester).sendWinNotification(mediaExpectPrice);
        } else {
            GDTSDKWrapper.GDTAdRequester.getRewardVideoAd(this.owner.requester).sendWinNotification(secPrice);
        }
    }


    @Override
    public void sendLossNotification(int mediaExpectPrice, int failureReason, String adnId) {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                "requestRewardVideoAd" + '#' + "sendLossNotification price: " + mediaExpectPrice + ", reason: " + failureReason + ", adnId: " + adnId);
        // The failure reason is mapped to the platform's loss code through AdInfoReporter; the
        // price and adnId pass through unchanged.
        GDTSDKWrapper.GDTAdRequester.getRewardVideoAd(this.owner.requester).sendLossNotification(mediaExpectPrice, AdInfoReporter.getLossCode(this.owner.requester.wrapper.getPlatformName(), failureReason), adnId);
    }


    @Override
    public void showRewardedVideoAd(Activity activity) {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "requestRewardVideoAd showRewardedVideoAd. uuid: " + this.owner.adData.getUuid());
        // Two guards apply, no ad or an ad already shown; each logs and posts its own error
        // runnable instead of showing.
        if (GDTSDKWrapper.GDTAdRequester.getRewardVideoAd(this.owner.requester) != null) {
            // 检查ad是否已经展示过，防止重复展示
            if (!GDTSDKWrapper.GDTAdRequester.getRewardVideoAd(this.owner.requester).hasShown()) {
                // The AdInfoHolder below is dispatched only on this path, never on either error
                // path.
                GDTSDKWrapper.GDTAdRequester.getRewardVideoAd(this.owner.requester).showAD();

                // 上报广告展示
                AdEventManager.getInstance().dispatch(this.owner.requester.wrapper.context, new AdInfoHolder(this.owner.adData));
            } else {
                final String str = "此条广告已经展示过，请再次请求广告后进行广告展示！";
                ReaperLog.logErrorWithTag(GDTSDKWrapper.getTag(), str);
                ThreadUtils.post(new ShowErrorRunnableFirst(this, str));
            }
        } else {
            final String str = "请成功加载广告后再进行广告展示！";
            ReaperLog.logErrorWithTag(GDTSDKWrapper.getTag(), str);
            ThreadUtils.post(new ShowErrorRunnableSecond(this, str));
        }
    }
}
