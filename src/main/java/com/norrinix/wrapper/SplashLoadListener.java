/*
 * Handles the load outcomes of one iQiyi splash request. Every callback first sets
 * requester.hasResponded. Errors and timeouts retry while requester.shouldRetry() is true, and
 * otherwise report a failure. A successful load builds a SplashAdPresenter on a new AdData, adds
 * it to the callback, marks the callback finished and passes the result to onAdLoaded.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.norrinix.AdData;
import com.norrinix.AdLoadController;
import com.norrinix.ErrorMessages;
import com.norrinix.ReaperLog;
import com.norrinix.loader.listener.SplashAdListener;
import com.norrinix.loader.policy.SplashPolicy;
import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQySplash;

public class SplashLoadListener implements IQYNative.SplashAdListener {
    public final IQYSDKWrapper.IQYAdRequester requester;
    public final Activity activity;
    /**
     * This AdData appears only in the timeout log. A successful load builds and uses its own new
     * AdData.
     */
    public final AdData adData;
    public final SplashPolicy policy;
    /**
     * May be null; the presenter and the interaction listener check it before every call.
     */
    public final SplashAdListener adListener;
    public final AdLoadController.AdLoadCallback callback;

    public SplashLoadListener(IQYSDKWrapper.IQYAdRequester requester, Activity activity, AdData adData,
                       SplashPolicy policy, SplashAdListener adListener,
                       AdLoadController.AdLoadCallback callback) {
        this.requester = requester;
        this.activity = activity;
        this.adData = adData;
        this.policy = policy;
        this.adListener = adListener;
        this.callback = callback;
    }

    @Override
    public void onError(final int code) {
        // The lookup is the same as for native ads: the "iqy_ad_sdk" group, with the integer code
        // as its string.
        String errorMessage = ErrorMessages.getErrorMessage("iqy_ad_sdk", String.valueOf(code));
        ReaperLog.logErrorWithTag(IQYSDKWrapper.getTag(), "requestExpressBannerAd onError, code : " + code + ", message: " + errorMessage);
        requester.hasResponded = true;
        if (requester.shouldRetry()) {
            requester.retry();
        } else {
            requester.onAdLoadFailedCallback(activity, code, errorMessage);
        }
    }

    @Override
    public void onSplashAdLoad(IQySplash splash) {
        ReaperLog.logDebugWithTag(IQYSDKWrapper.getTag(), "onSplashAdLoad: 开屏广告请求成功");
        // This local shadows the field, so the presenter and the callback get the newly created
        // AdData.
        AdData adData = requester.adRequest.newAdData();
        requester.hasResponded = true;
        SplashAdPresenter splashAdPresenter = new SplashAdPresenter(this, adData, splash);
        splashAdPresenter.registerAdInfo(adData);
        callback.addAd(adData);
        // Success finishes at once with the single ad and skips the shouldRetry check that the
        // native path makes.
        callback.setFinished(true);
        requester.adCallback.onAdLoaded(activity, callback.getResult());
    }

    @Override
    public void onTimeout() {
        requester.hasResponded = true;
        ReaperLog.logDebugWithTag(IQYSDKWrapper.getTag(), "onTimeout has response");
        if (requester.shouldRetry()) {
            requester.retry();
        } else {
            ReaperLog.logDebugWithTag(IQYSDKWrapper.getTag(), "onTimeout. uuid: " + adData.getUuid()
                    + ", errorCode: " + "timeout" + ", errorMsg:");
            // A timeout failure passes the string code "timeout" and an empty message, whereas
            // onError passes the SDK's integer code and a looked-up message.
            requester.onAdLoadFailedCallback(activity, "timeout", "");
        }
    }
}
