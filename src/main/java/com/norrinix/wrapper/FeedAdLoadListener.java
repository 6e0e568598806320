/*
 * Receives the Baidu feed ad SDK's answer to one native ad request and turns it into results for
 * the app. Every outcome first marks the requester as responded. A failure or no-ad answer either
 * retries bidding or reports a load failure. An empty batch moves on to the next ad. A loaded
 * batch becomes AdData entries, each wrapped in a NativeAdCallback and added to loadCallback,
 * before the result is delivered or handed to bidding.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.norrinix.AdData;
import com.norrinix.AdEventManager;
import com.norrinix.AdInfoReporter;
import com.norrinix.AdLoadCallback;
import com.norrinix.AdLossEvent;
import com.norrinix.ReaperLog;
import com.norrinix.loader.listener.NativeAdListener;

import java.util.List;

/**
 * The four fields are fixed at construction and shared with every NativeAdCallback that this
 * listener creates for the batch.
 */
public class FeedAdLoadListener implements BaiduNativeManager.FeedAdListener {
    public final BaiduSDKWrapper.BaiduAdRequester wrapperLoader;
    public final Activity activity;
    public final NativeAdListener listener;
    public final AdLoadCallback loadCallback;

    public FeedAdLoadListener(BaiduSDKWrapper.BaiduAdRequester wrapperLoader, Activity activity, NativeAdListener listener,
                              AdLoadCallback loadCallback) {
        this.wrapperLoader = wrapperLoader;
        this.activity = activity;
        this.listener = listener;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onLpClosed() {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestNativeAd onLpClosed");
    }

    @Override
    public void onNativeFail(int errorCode, String message) {
        ReaperLog.logErrorWithTag(BaiduSDKWrapper.getLogTag(), "requestNativeAd onNativeFail, ErrorCode : "
                + errorCode + ", msg : " + message);
        // responded is set on every answer, failures included, so the requester knows the SDK has
        // answered.
        RequestSDKWrapper.AsyncAdRequester requester = wrapperLoader;
        requester.responded = true;
        // When bidding, a failure triggers retryBidding and the app's failure callback is not
        // called; otherwise the code and message go to onAdLoadFailedCallback.
        if (requester.isBidding()) {
            wrapperLoader.retryBidding();
        } else {
            wrapperLoader.onAdLoadFailedCallback(activity, errorCode, message);
        }
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        wrapperLoader.responded = true;
        // A null or empty batch is not reported as a failure: the requester moves on with
        // requestNextAd and nothing is added to loadCallback.
        if (list == null || list.isEmpty()) {
            wrapperLoader.requestNextAd(activity);
            return;
        }
        boolean isBidding = wrapperLoader.isBidding();
        if (isBidding) {
            // Bidding state is reset once, before the loop, and the isBidding value read above
            // still decides the reporting branches below.
            wrapperLoader.resetBidding();
        }
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestNativeAd onNativeLoad adSize : " + list.size());
        for (NativeResponse adItem : list) {
            // Each NativeResponse gets its own AdData from the request, and fillAdData copies the
            // response's details into it.
            final AdData adData = wrapperLoader.adRequest.getAdData();
            BaiduSDKWrapper.BaiduAdRequester.fillAdData(wrapperLoader, adItem, adData);
            String ecpmLevel = adItem.getECPMLevel();
            ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(),
                    "requestNativeAd onNativeLoad ECPMLevel: " + ecpmLevel);
            // Only a non-empty ECPM level sets a price; for example "350" sets the bidding info
            // ecpm and the ad's bidding price to 350.
            if (!TextUtils.isEmpty(ecpmLevel)) {
                Integer price = Integer.valueOf(ecpmLevel);
                wrapperLoader.adRequest.getBiddingInfo().setEcpm(price.intValue());
                adData.setBiddingPrice(price.intValue());
                // In bidding mode each priced item is at once reported to Baidu as a bidding
                // failure with loss reason 101, and an AdLossEvent is dispatched.
                if (isBidding) {
                    ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(),
                            "requestNativeAd onNativeLoad  biddingFail ECPMLevel: " + ecpmLevel);
                    adItem.biddingFail(String.valueOf(AdInfoReporter.getLossCode(wrapperLoader.wrapper.getPlatformName(), 101)));
                    AdEventManager.getInstance().dispatch(wrapperLoader.wrapper.context, new AdLossEvent(adData, 101));
                }
            }
            // The callback is built from this listener, so later calls reach the app listener and
            // the wrapper context through it.
            NativeAdCallback adCallback = new NativeAdCallback(FeedAdLoadListener.this, adItem, adData);
            adCallback.registerAdInfo(adData);
            loadCallback.addAdData(adData);
        }
        // Bidding hands the whole collected batch to reportBidding; otherwise the batch is marked
        // ready and delivered in a single onResult call.
        if (isBidding) {
            wrapperLoader.reportBidding(loadCallback);
        } else {
            loadCallback.setReady(true);
            wrapperLoader.callback.onResult(activity, loadCallback.getResult());
        }
    }

    @Override
    public void onNoAd(int errorCode, String message) {
        ReaperLog.logErrorWithTag(BaiduSDKWrapper.getLogTag(), "requestNativeAd onNoAd, ErrorCode : "
                + errorCode + ", msg : " + message);
        // A no-ad answer is logged separately and then goes through exactly the same responded,
        // retry or failure path as onNativeFail.
        onNativeFail(errorCode, message);
    }

    @Override
    public void onVideoDownloadFailed() {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestNativeAd onVideoDownloadFailed");
    }

    @Override
    public void onVideoDownloadSuccess() {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestNativeAd onVideoDownloadSuccess");
    }
}
