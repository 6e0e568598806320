package com.norrinix.wrapper;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norrinix.AdData;
import com.norrinix.AdLoadCallback;
import com.norrinix.ReaperLog;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.listener.DrawFeedExpressAdCallBack;
import com.norrinix.loader.listener.DrawFeedExpressAdListener;

import java.util.List;

/**
 * express加载广告结果回调
 */
public class TTExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {
    /**
     * Receives the load result of one draw express request. It marks the request finished, then
     * either reports a failure or builds one AdData and one callback per returned ad.
     */
    public final Activity activity;
    public final DrawFeedExpressAdListener listener;
    public final TTSDKWrapper.TTAdRequester requester;
    public final AdLoadCallback callback;

    public TTExpressAdLoadListener(TTSDKWrapper.TTAdRequester requester, Activity activity,
                                   DrawFeedExpressAdListener listener, AdLoadCallback callback) {
        this.requester = requester;
        this.activity = activity;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String msg) {
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "requestDrawFeedExpressAd onError : code = "
                + code + " , msg = " + msg);
        // This flag is set before the bidding check, so it is set whichever way the answer goes.
        requester.responded = true;
        // While bidding, an error retries the bid instead of failing the request.
        if (requester.isBidding()) {
            requester.retryBidding();
        } else {
            requester.onAdRequestFailedCallback(activity,
                    "AD_LOAD_FAILED_ON_TIME", String.valueOf(code), msg);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        requester.responded = true;
        // A null list and an empty list are both reported as an empty result, not an error. They
        // return before the bidding check below.
        if (ads == null || ads.isEmpty()) {
            requester.requestNextAd(activity);
            return;
        }
        // While bidding, the results go to the bidding report rather than being handed to the
        // publisher.
        boolean needRetry = requester.isBidding();
        if (needRetry) {
            requester.resetBidding();
        }
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "requestDrawFeedExpressAd onNativeExpressAdLoad adSize : "
                + ads.size());

        // Every SDK ad gets its own AdData, callback and listeners. All of them are attached
        // before the batch is delivered or reported below.
        for (TTNativeExpressAd nativeExpressAd : ads) {
            // 构建AdData
            AdData adData = requester.adRequest.getAdData();
            TTSDKWrapper.TTAdRequester.applyMediaExtraInfo(requester, adData, nativeExpressAd.getMediaExtraInfo());
            AdInfoBase adInfoBase = new AdInfoBase();
            adInfoBase.setParams(adData.getExtras());
            DrawFeedExpressAdCallBack callBack = new TTDrawFeedExpressCallback(
                    this, adInfoBase, adData, nativeExpressAd);
            callBack.registerAdInfo(adData);

            // 绑定视频
            nativeExpressAd.setVideoAdListener(new TTDrawFeedVideoListener(this));
            // This is always set to true for every ad; the publisher has no say here.
            nativeExpressAd.setCanInterruptVideoPlay(true);

            // 交互回调
            nativeExpressAd.setExpressInteractionListener(
                    new ExpressAdInteractionHandler(this, callBack, adData));

            // APP 下载信息补全
            if (TTAdConstant.INTERACTION_TYPE_DOWNLOAD == nativeExpressAd.getInteractionType()) {
                // Action type 2 is set for download ads before the app info is filled in.
                adData.setActionType(2);
                TTSDKWrapper.TTAdRequester.fillDownloadAppInfo(requester, adData, nativeExpressAd);
            }

            TTSDKWrapper.applyImageMode(requester.wrapper, nativeExpressAd.getImageMode(), adData);

            callback.addAdData(adData);
        }

        // The batch is handled once, after every ad has been added to the load callback.
        if (needRetry) {
            requester.reportBidding(callback);
        } else {
            callback.setReady(true);
            requester.callback.onResult(activity, callback.getResult());
        }
    }
}
