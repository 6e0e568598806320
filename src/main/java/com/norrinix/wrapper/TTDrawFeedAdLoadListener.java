/*
 * Receives the SDK's native draw-feed load result for one TTAdRequester. An error retries once
 * while bidding and otherwise fails the request as AD_LOAD_FAILED_ON_TIME. A null or empty list
 * fails it as no ad. Each returned ad is given its ad info, a NativeDrawFeedCallback, a video
 * listener, and its action and content types, and is added to the load callback. The request is
 * then answered once for the whole list.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.norrinix.AdData;
import com.norrinix.AdLoadCallback;
import com.norrinix.ReaperLog;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.listener.NativeDrawFeedAdCallBack;
import com.norrinix.loader.listener.NativeDrawFeedAdListener;

import java.util.List;

/**
 * 原生Draw信息流广告加载结果回调: marks the request answered, then either ends it (error, no ad) or
 * builds one AdData and one NativeDrawFeedCallback per returned ad, as TTExpressAdLoadListener does
 * for the express form.
 */
public class TTDrawFeedAdLoadListener implements TTAdNative.DrawFeedAdListener {
    public final Activity activity;
    public final NativeDrawFeedAdListener listener;
    public final TTSDKWrapper.TTAdRequester requester;
    public final AdLoadCallback callback;

    public TTDrawFeedAdLoadListener(TTSDKWrapper.TTAdRequester requester, Activity activity,
                                    NativeDrawFeedAdListener listener, AdLoadCallback callback) {
        this.requester = requester;
        this.activity = activity;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String msg) {
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "requestNativeDrawFeedAd onError : code = "
                + code + " , msg = " + msg);
        requester.responded = true;
        if (requester.isBidding()) {
            requester.retryBidding();
        } else {
            requester.onAdRequestFailedCallback(activity,
                    "AD_LOAD_FAILED_ON_TIME", String.valueOf(code), msg);
        }
    }

    @Override
    public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
        requester.responded = true;
        // The empty check comes before the bidding reset, so an empty answer leaves the retry
        // count as it was.
        if (ads == null || ads.isEmpty()) {
            requester.requestNextAd(activity);
            return;
        }
        // Read once here; after the loop it decides whether the request ends through reportBidding
        // or directly.
        boolean needRetry = requester.isBidding();
        if (needRetry) {
            requester.resetBidding();
        }
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "requestNativeDrawFeedAd onDrawFeedAdLoad adSize : "
                + ads.size());

        for (TTDrawFeedAd drawFeedAd : ads) {
            // 构建AdData
            AdData adData = requester.adRequest.getAdData();
            AdInfoBase adInfoBase = new AdInfoBase();
            // The ad data's extras become the ad info's parameters.
            adInfoBase.setParams(adData.getExtras());
            NativeDrawFeedAdCallBack callBack = new NativeDrawFeedCallback(this, adData, drawFeedAd, adInfoBase);
            callBack.registerAdInfo(adData);

            // 视频点击
            drawFeedAd.setDrawVideoListener(new TTDrawVideoListener(this, adData));

            if (TTAdConstant.INTERACTION_TYPE_DOWNLOAD == drawFeedAd.getInteractionType()) {
                // Download ads get action type 2; other interaction types leave the action type
                // unchanged.
                adData.setActionType(2);
            }

            // Maps the SDK image mode, for example mode 15, to content type 4.
            TTSDKWrapper.applyImageMode(requester.wrapper, drawFeedAd.getImageMode(), adData);

            callback.addAdData(adData);
        }

        // As in the other listeners, bidding ends through reportBidding and non-bidding sets ready
        // and answers directly.
        if (needRetry) {
            requester.reportBidding(callback);
        } else {
            callback.setReady(true);
            requester.callback.onResult(activity, callback.getResult());
        }
    }
}
