/*
 * Turns the iQiyi SDK's native-ad load results for one request into AdData entries on an
 * AdLoadCallback. onError asks the requester whether to retry, and otherwise reports a failure
 * with a looked-up message. onNativeAdLoad wraps each returned ad in its own NativeAdCallback,
 * registers it and adds it to the callback. It then completes the load in one of two ways, chosen
 * by requester.shouldRetry(). Both callbacks set requester.hasResponded before doing anything
 * else.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.norrinix.AdData;
import com.norrinix.AdLoadController;
import com.norrinix.ErrorMessages;
import com.norrinix.ReaperLog;
import com.norrinix.loader.policy.NativePolicy;
import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyNativeAd;

import java.util.List;

public class NativeAdLoadListener implements IQYNative.QYNativeAdListener {
    public final IQYSDKWrapper.IQYAdRequester requester;
    public final Activity activity;
    public final int renderType;
    public final NativePolicy policy;
    public final AdLoadController.AdLoadCallback callback;

    public NativeAdLoadListener(IQYSDKWrapper.IQYAdRequester requester, Activity activity,
                         int renderType, NativePolicy policy, AdLoadController.AdLoadCallback callback) {
        this.requester = requester;
        this.activity = activity;
        this.renderType = renderType;
        this.policy = policy;
        this.callback = callback;
    }

    @Override
    public void onError(final int code) {
        // The message is looked up under the "iqy_ad_sdk" group, keyed by the numeric code as a
        // string; for example, code 1001 is looked up as "1001".
        String errorMessage = ErrorMessages.getErrorMessage("iqy_ad_sdk", String.valueOf(code));
        ReaperLog.logErrorWithTag(IQYSDKWrapper.getTag(), "requestNativeAd onError, code : " + code + ", message: " + errorMessage);
        requester.hasResponded = true;
        if (requester.shouldRetry()) {
            requester.retry();
        } else {
            requester.onAdLoadFailedCallback(activity, code, errorMessage);
        }
    }

    @Override
    public void onNativeAdLoad(List<IQyNativeAd> nativeAds) {
        ReaperLog.logDebugWithTag(IQYSDKWrapper.getTag(), "requestNativeAd onNativeAdLoad");

        requester.hasResponded = true;
        // A null list, an empty list or a null first element all take the empty path and add
        // nothing; only the first element is checked.
        if (nativeAds == null || nativeAds.isEmpty() || nativeAds.get(0) == null) {
            requester.onEmptyResult(activity);
            return;
        }
        // This is the same shouldRetry() check that makes onError retry, but here it chooses the
        // timeout path: handleTimeout() runs now, and finishLoad() replaces the direct onAdLoaded
        // call at the end.
        boolean isTimeOut = requester.shouldRetry();
        if (isTimeOut) {
            ReaperLog.logDebugWithTag(IQYSDKWrapper.getTag(), "requestNativeAd time Out");
            requester.handleTimeout();
        }
        ReaperLog.logDebugWithTag(IQYSDKWrapper.getTag(), "requestNativeAd onNativeAdLoad adSize : " + nativeAds.size());
        for (IQyNativeAd nativeAd : nativeAds) {
            // Each ad gets its own new AdData from the request, so three returned ads give three
            // AdData entries on the callback.
            AdData adData = requester.adRequest.newAdData();
            // render() is called only when renderType is 1; any other value leaves the ad
            // unrendered.
            if (renderType == 1) {
                nativeAd.render();
            }
            IQYSDKWrapper.IQYAdRequester.onNativeLoaded(requester, renderType, nativeAd, adData);
            // Each NativeAdCallback keeps this listener, its ad and the whole list, and
            // registerAdInfo binds it to the AdData before that AdData goes onto the callback.
            NativeAdCallback nativeAdCallback = new NativeAdCallback(this, adData, nativeAd, nativeAds);
            nativeAdCallback.registerAdInfo(adData);
            callback.addAd(adData);
        }

        // If the timeout path was taken, finishLoad completes the load. Otherwise the callback is
        // marked finished, and its result goes straight to adCallback.onAdLoaded.
        if (isTimeOut) {
            requester.finishLoad(callback);
        } else {
            callback.setFinished(true);
            requester.adCallback.onAdLoaded(activity, callback.getResult());
        }
    }
}
