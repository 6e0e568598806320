/*
 * Receives the banner SDK's load result for one request and wires up everything the loaded banner
 * needs. On success it marks the requester done, wraps the IQyBanner in an ExpressAdCallBack,
 * attaches a BannerInteractionListener that shares this object's policy, activity and host
 * listener, hands the banner to handleBannerAd and reports the AdData as loaded. On error it logs
 * the mapped message and then either retries or reports failure. The renderDone and checkTimes
 * fields are mutable state shared with the other banner classes: BannerInteractionListener sets
 * renderDone, and ExpressAdCallBack's render polling reads it and counts its attempts in
 * checkTimes.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.norrinix.AdData;
import com.norrinix.AdRequestHandler;
import com.norrinix.ErrorMessages;
import com.norrinix.ReaperLog;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.listener.BannerAdListener;
import com.norrinix.loader.policy.BannerPolicy;
import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyBanner;

import java.util.Map;

public class BannerAdLoadListener implements IQYNative.BannerAdListener {
    public final IQYSDKWrapper.IQYAdRequester requester;
    public final Activity activity;
    public final BannerPolicy policy;
    public final BannerAdListener listener;
    public final AdRequestHandler.AdLoadCallback callback;
    /**
     * Set to true only by BannerInteractionListener.onRenderSuccess; the render check polls it to
     * decide when the host listener may be told the view has rendered.
     */
    public boolean renderDone;
    /**
     * Number of render polls scheduled so far; it is never reset in this code.
     */
    public int checkTimes;
    /**
     * ExpressAdCallBack stops scheduling polls once checkTimes reaches this value. At 500 ms per
     * poll, 30 attempts give up after about 15 seconds.
     */
    public final int maxCheckTimes;

    public BannerAdLoadListener(
        IQYSDKWrapper.IQYAdRequester requester, Activity activity, BannerPolicy policy,
        BannerAdListener listener, AdRequestHandler.AdLoadCallback callback) {
        this.requester = requester;
        this.activity = activity;
        this.policy = policy;
        this.listener = listener;
        this.callback = callback;
        this.renderDone = false;
        checkTimes = 0;
        maxCheckTimes = 30;
    }

    @Override
    public void onBannerAdLoad(IQyBanner iQyBanner) {
        requester.requestDone = true;
        // The retry decision is read once and reused after onAdLoaded, so the success report and
        // the follow-up branch below act on the same answer.
        boolean needRetry = requester.shouldRetry();
        if (needRetry) {
            requester.reportRetrySuccess();
        }
        ReaperLog.logDebugWithTag(
            IQYSDKWrapper.getTag(),
            "requestExpressBannerAd onBannerAdLoad");
        AdData adData = requester.adSource.getAdData();
        Map imageAdInfo = iQyBanner.getAdExtra();
        if (imageAdInfo != null) {
            String coverUrl = (String) imageAdInfo.get("coverUrl");
            ReaperLog.logDebugWithTag(
                IQYSDKWrapper.getTag(),
                "requestExpressBannerAd onBannerAdLoad imageUrl: " + coverUrl);
        }
        AdInfoBase adInfo = new AdInfoBase();
        adInfo.setParams(adData.getExtras());
        ExpressAdCallBack nativeExpressAdCallBack = new ExpressAdCallBack(
            this, iQyBanner, adInfo, adData);
        iQyBanner.setBannerInteractionListener(new BannerInteractionListener(
            this, nativeExpressAdCallBack, adData));
        nativeExpressAdCallBack.registerAdInfo(adData);
        IQYSDKWrapper.IQYAdRequester.handleBannerAd(requester, iQyBanner, adData);
        callback.onAdLoaded(adData);
        // After a retried request succeeds, the retry continues with the same callback. Otherwise
        // the callback is flagged for retry and a fresh load is started through loadController
        // with the callback's request policy.
        if (needRetry) {
            requester.retryWithCallback(callback);
        } else {
            callback.setRetryFlag(true);
            requester.loadController.loadAd(activity, callback.getRequestPolicy());
        }
    }

    @Override
    public void onError(int errCode) {
        String errMsg = ErrorMessages.getMessage("iqy_ad_sdk", String.valueOf(errCode));
        ReaperLog.logErrorWithTag(
            IQYSDKWrapper.getTag(),
            "requestExpressBannerAd onError, code : " + errCode + ", message: " + errMsg);
        // requestDone is set before the retry check, the same order as on the success path.
        requester.requestDone = true;
        if (requester.shouldRetry()) {
            requester.retryRequest();
        } else {
            requester.onAdLoadFailedCallback(activity, errCode, errMsg);
        }
    }
}
