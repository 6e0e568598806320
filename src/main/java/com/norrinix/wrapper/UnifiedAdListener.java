package com.norrinix.wrapper;

import android.app.Activity;

import com.norrinix.AdData;
import com.norrinix.AdEventManager;
import com.norrinix.AdInfoReporter;
import com.norrinix.AdLoadController;
import com.norrinix.LossEvent;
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
    public final GDTSDKWrapper.AdRequester adRequester;
    public final Activity activity;
    public final NativePolicy policy;
    public final AdLoadController.AdLoadCallback callback;

    public UnifiedAdListener(GDTSDKWrapper.AdRequester adRequester, Activity activity,
                             NativePolicy policy, AdLoadController.AdLoadCallback callback) {
        this.adRequester = adRequester;
        this.activity = activity;
        this.policy = policy;
        this.callback = callback;
    }

    /**
     * Marks the request answered, then builds one AdData and callback per ad; bidding requests
     * finish through the bidding result instead of the load listener.
     */
    @Override
    public void onADLoaded(List<NativeUnifiedADData> adList) {
        adRequester.responded = true;
        // A null list or null first item counts as empty; an empty list fails on get(0).
        if (adList == null || adList.get(0) == null) {
            adRequester.onAdEmpty(activity);
            return;
        }
        boolean biddingAd = adRequester.isBiddingAd();
        if (biddingAd) {
            adRequester.onBiddingAdLoaded();
        }
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getLogTag(),
                "requestNativeAd onNativeAdLoad adSize : " + adList.size());
        for (NativeUnifiedADData nativeADDataRef : adList) {
            AdData adData = adRequester.adRequest.createAdData();
            GDTSDKWrapper.AdRequester.fillAdData(adRequester, nativeADDataRef, adData);

            int ecpm = nativeADDataRef.getECPM();
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getLogTag(),
                    "requestNativeAd onNativeAdLoad. ECPM: " + ecpm);
            // Non-positive ECPM is ignored. Under bidding, each ad with an ECPM is at once sent a
            // loss notice with reason 101 and a loss event is reported.
            if (ecpm > 0) {
                adRequester.adRequest.getBidInfo().setEcpm(ecpm);
                adData.setEcpm(ecpm);
                if (biddingAd) {
                    ReaperLog.logDebugWithTag(GDTSDKWrapper.getLogTag(),
                            "requestNativeAd onNativeAdLoad. sendLossNotification ECPM: " + ecpm);
                    nativeADDataRef.sendLossNotification(ecpm,
                            AdInfoReporter.convertLossReason(
                                    adRequester.wrapper.getAdSource(), 101), "");
                    AdEventManager.getInstance().reportEvent(adRequester.wrapper.context,
                            new LossEvent(adData, 101));
                }
            }

            NativeAdCallback adCallback = new NativeAdCallback(
                    this, adData, nativeADDataRef, adList);
            // Registers the ad data with its callback before the data is added to the load result.
            adCallback.registerAdInfo(adData);
            callback.addAdData(adData);
        }
        if (biddingAd) {
            adRequester.onBiddingResult(callback);
        } else {
            callback.setSucceed(true);
            adRequester.loadListener.onLoaded(activity, callback.getResult());
        }
    }

    /**
     * Marks the request answered even on failure, so the requester knows the SDK replied.
     */
    @Override
    public void onNoAD(AdError adError) {
        ReaperLog.logErrorWithTag(GDTSDKWrapper.getLogTag(),
                "requestNativeAd onError, code : " + adError.getErrorCode() + " ,message : " + adError.getErrorMsg());
        adRequester.responded = true;
        if (adRequester.isBiddingAd()) {
            adRequester.onBiddingFailed();
        } else {
            adRequester.onAdLoadFailedCallback(
                    activity, adError.getErrorCode(), adError.getErrorMsg());
        }
    }
}
