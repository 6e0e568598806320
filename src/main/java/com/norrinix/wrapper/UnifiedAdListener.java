/*
 * Receives the ad SDK's result for one native ad request and turns each loaded ad into AdData
 * collected in the request's AdLoadCallback. Both outcomes mark the requester as having responded.
 * An empty result moves on to the next ad through requestNextAd, and a failure either retries
 * bidding or reports the load failure. For a bidding load, the bidding state is reset before the
 * loop and the results go to reportBidding; otherwise the callback is marked ready and its result
 * is delivered through the requester's callback.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.norrinix.AdData;
import com.norrinix.AdEventManager;
import com.norrinix.AdInfoReporter;
import com.norrinix.AdLoadCallback;
import com.norrinix.AdLossEvent;
import com.norrinix.ReaperLog;
import com.norrinix.loader.policy.NativePolicy;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 广告的监听类：外部广告加载成功调用相关回调方法
 */
public class UnifiedAdListener implements NativeADUnifiedListener {
    public final GDTSDKWrapper.GDTAdRequester adRequester;
    public final Activity activity;
    public final NativePolicy policy;
    public final AdLoadCallback callback;

    public UnifiedAdListener(GDTSDKWrapper.GDTAdRequester adRequester, Activity activity,
                             NativePolicy policy, AdLoadCallback callback) {
        this.adRequester = adRequester;
        this.activity = activity;
        this.policy = policy;
        this.callback = callback;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> adList) {
        // Set before any check, so even an empty response counts as answered.
        adRequester.responded = true;
        // A null list, an empty list or a null first item counts as empty.
        if (adList == null || adList.isEmpty() || adList.get(0) == null) {
            adRequester.requestNextAd(activity);
            return;
        }
        // Read once before resetBidding, and this saved value drives the loss notices in the loop
        // and the final branch.
        boolean biddingAd = adRequester.isBidding();
        if (biddingAd) {
            adRequester.resetBidding();
        }
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                "requestNativeAd onNativeAdLoad adSize : " + adList.size());
        for (NativeUnifiedADData nativeADDataRef : adList) {
            // Each loaded item gets AdData from the request and has it filled from the SDK item
            // before it is priced.
            AdData adData = adRequester.adRequest.getAdData();
            GDTSDKWrapper.GDTAdRequester.fillAdData(adRequester, nativeADDataRef, adData);

            int ecpm = nativeADDataRef.getECPM();
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                    "requestNativeAd onNativeAdLoad. ECPM: " + ecpm);
            // For example, an ECPM of 1500 sets the bidding info and bidding price to 1500. In
            // bidding mode it also sends a loss notification with 1500 and the platform's loss
            // code for 101, plus an AdLossEvent with 101. An ECPM of 0 or less skips all of this.
            if (ecpm > 0) {
                adRequester.adRequest.getBiddingInfo().setEcpm(ecpm);
                adData.setBiddingPrice(ecpm);
                if (biddingAd) {
                    ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                            "requestNativeAd onNativeAdLoad. sendLossNotification ECPM: " + ecpm);
                    nativeADDataRef.sendLossNotification(ecpm,
                            AdInfoReporter.getLossCode(
                                    adRequester.wrapper.getPlatformName(), 101), "");
                    AdEventManager.getInstance().dispatch(adRequester.wrapper.context,
                            new AdLossEvent(adData, 101));
                }
            }

            // The callback registers itself on the ad data before that data is added, so each list
            // item is added exactly once.
            NativeAdCallback adCallback = new NativeAdCallback(
                    this, adData, nativeADDataRef, adList);
            adCallback.registerAdInfo(adData);
            callback.addAdData(adData);
        }
        // The result is read only after every item has been added, so the ready callback sees the
        // whole list.
        if (biddingAd) {
            adRequester.reportBidding(callback);
        } else {
            callback.setReady(true);
            adRequester.callback.onResult(activity, callback.getResult());
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        ReaperLog.logErrorWithTag(GDTSDKWrapper.getTag(),
                "requestNativeAd onError, code : " + adError.getErrorCode() + " ,message : " + adError.getErrorMsg());
        adRequester.responded = true;
        // In bidding mode a failure retries bidding instead of reporting the SDK error code and
        // message.
        if (adRequester.isBidding()) {
            adRequester.retryBidding();
        } else {
            adRequester.onAdLoadFailedCallback(
                    activity, adError.getErrorCode(), adError.getErrorMsg());
        }
    }
}
