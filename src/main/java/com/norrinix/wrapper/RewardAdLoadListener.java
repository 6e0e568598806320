/*
 * Handles the SDK's callbacks for one rewarded-video request. onAdLoaded reads the eCPM from the
 * requester's rewardVideoAd and records it as the bid price. It then creates the
 * RewardVideoCallback that later callbacks need, adds the ad data to the load callback and ends
 * the request. onAdFailed retries once while bidding. The playback callbacks post tasks for the
 * host listener; show and click also dispatch events through AdEventManager.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.norrinix.AdData;
import com.norrinix.AdEventManager;
import com.norrinix.AdInfoReporter;
import com.norrinix.AdLoadCallback;
import com.norrinix.AdLossEvent;
import com.norrinix.ClickEvent;
import com.norrinix.ReaperLog;
import com.norrinix.ShowEvent;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.RewardedVideoAdListener;

/**
 * Receives the Baidu SDK's answers for one rewarded-video request: the load result goes to the
 * request, the video's events to the host's listener (through the posted tasks) and the event
 * reports.
 */
public class RewardAdLoadListener implements RewardVideoAd.RewardVideoAdListener {
    public final BaiduSDKWrapper.BaiduAdRequester wrapperLoader;
    public final Activity activity;
    public final AdData adData;
    public final RewardedVideoAdListener listener;
    public final AdLoadCallback loadCallback;
    /**
     * Null until onAdLoaded, so a video-cached event arriving before it is skipped.
     */
    public RewardVideoCallback callBack;

    public RewardAdLoadListener(BaiduSDKWrapper.BaiduAdRequester wrapperLoader, Activity activity, AdData adData,
                                RewardedVideoAdListener listener, AdLoadCallback loadCallback) {
        this.wrapperLoader = wrapperLoader;
        this.activity = activity;
        this.adData = adData;
        this.listener = listener;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdLoaded() {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestRewardVideoAd onAdLoaded");
        // Marked before anything else so the request counts as answered even if a later step
        // stops.
        wrapperLoader.responded = true;
        boolean isBidding = wrapperLoader.isBidding();
        if (isBidding) {
            wrapperLoader.resetBidding();
        }
        String ecpmLevel = wrapperLoader.rewardVideoAd.getECPMLevel();
        // Only a non-empty, all-digit level is parsed: "35" gives 35, while "3.5" or an empty
        // level gives 0 and skips the price step below.
        int ecpm = TextUtils.isDigitsOnly(ecpmLevel) && !TextUtils.isEmpty(ecpmLevel) ? Integer.parseInt(ecpmLevel) : 0;
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestRewardVideoAd onAdLoaded. ECPM: " + ecpm);
        // With a price of 0, nothing is recorded and no loss is reported.
        if (ecpm > 0) {
            wrapperLoader.adRequest.getBiddingInfo().setEcpm(ecpm);
            adData.setBiddingPrice(ecpm);
            if (isBidding) {
                // While bidding, the SDK is told the bid failed, using the loss code for reason
                // 101 on this platform, and an AdLossEvent with the same reason is dispatched.
                wrapperLoader.rewardVideoAd.biddingFail(String.valueOf(AdInfoReporter.getLossCode(wrapperLoader.wrapper.getPlatformName(), 101)));
                AdEventManager.getInstance().dispatch(wrapperLoader.wrapper.context, new AdLossEvent(adData, 101));
            }
        }
        // Built before the ad data is added and the result reported, because
        // onVideoDownloadSuccess works through it.
        callBack = new RewardVideoCallback(this);
        callBack.registerAdInfo(adData);
        loadCallback.addAdData(adData);
        // A bid ends through reportBidding and its finished flag; otherwise the load callback is
        // marked ready and the result goes straight to the request's callback.
        if (isBidding) {
            wrapperLoader.reportBidding(loadCallback);
        } else {
            loadCallback.setReady(true);
            wrapperLoader.callback.onResult(activity, loadCallback.getResult());
        }
    }

    @Override
    public void onAdFailed(String reason) {
        ReaperLog.logErrorWithTag(BaiduSDKWrapper.getLogTag(), "requestRewardVideoAd onAdFailed: " + reason);
        wrapperLoader.responded = true;
        if (wrapperLoader.isBidding()) {
            // A bidding failure is asked once more before the request fails.
            wrapperLoader.retryBidding();
        } else {
            wrapperLoader.onAdRequestFailedCallback(activity, "LOAD_FAILED", "0", reason);
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestRewardVideoAd onVideoDownloadSuccess");
        // Without a host listener or a loaded callback, the cache event has no effect.
        if (listener != null && callBack != null) {
            callBack.setRewardVideoCached(listener);
        }
    }

    @Override
    public void onAdShow() {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestRewardVideoAd onAdShow");
        if (listener != null) {
            // Host listener calls are posted through ThreadUtils rather than made inside the SDK
            // callback.
            ThreadUtils.post(new AdShowTask(this));
        }
        // The show event is both sent and dispatched; the click event below is only dispatched.
        ShowEvent showEvent = new ShowEvent();
        showEvent.adData = adData;
        showEvent.eventType = 1;
        showEvent.send();
        AdEventManager.getInstance().dispatch(wrapperLoader.wrapper.context, showEvent);
    }

    @Override
    public void onAdClick() {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestRewardVideoAd onAdClick");
        if (listener != null) {
            ThreadUtils.post(new VideoBarClickTask(this));
        }
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.adData = adData;
        clickEvent.eventType = 1;
        AdEventManager.getInstance().dispatch(wrapperLoader.wrapper.context, clickEvent);
    }

    @Override
    public void onAdClose(float playScale) {
        // playScale is only logged; closing posts the close task without it.
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestRewardVideoAd onAdClose. playScale: " + playScale);
        if (listener != null) {
            ThreadUtils.post(new AdCloseTask(this));
        }
    }

    @Override
    public void playCompletion() {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestRewardVideoAd playCompletion");
        if (listener != null) {
            ThreadUtils.post(new PlayCompletionTask(this));
        }
    }

    @Override
    public void onRewardVerify(boolean rewardVerify) {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestRewardVideoAd onRewardVerify: " + rewardVerify);
        if (listener != null) {
            ThreadUtils.post(new RewardVerifyTask(this, rewardVerify));
        }
    }
}
