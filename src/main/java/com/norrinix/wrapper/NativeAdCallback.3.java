package com.norrinix.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.norrinix.ActivityUtils;
import com.norrinix.AdData;
import com.norrinix.DislikeDialog;
import com.norrinix.Preconditions;
import com.norrinix.ReaperLog;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.listener.NativeAdRenderListener;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;
import com.mcto.sspsdk.IQyNativeAd;

import java.util.List;

/**
 * Wraps one native ad; nativeAds is the whole batch it arrived in and is shared by every callback
 * of that batch.
 */
public class NativeAdCallback extends SimpleNativeAdCallBack {
    public final NativeAdLoadListener loadListener;
    public final AdData adData;
    public final IQyNativeAd nativeAd;
    public final List nativeAds;

    public NativeAdCallback(NativeAdLoadListener loadListener,
                            AdData adData,
                            IQyNativeAd nativeAd,
                            List nativeAds) {
        this.loadListener = loadListener;
        this.adData = adData;
        this.nativeAd = nativeAd;
        this.nativeAds = nativeAds;
    }

    @Override
    public boolean isAdValidity() {
        // The validity window passed here is 60; splash ads use 45.
        return super.isAdValidity(60);
    }

    @Override
    public synchronized void resumeVideo() {
        ReaperLog.logDebugWithTag(IQYSDKWrapper.getTag(), "resumeVideo nothing");
    }

    @Override
    public synchronized boolean isNativeAdLoaded() {
        // True when the shared batch holds at least one ad, not only this one.
        return nativeAds != null && nativeAds.size() > 0;
    }

    @Override
    public void negativeFeedback() {
        // The dialog needs an Activity, found from the rendered ad view; without one only a log is
        // written.
        Activity rootActivity = ActivityUtils.getActivity(getAdView());
        if (rootActivity != null) {
            ReaperLog.logDebugWithTag(IQYSDKWrapper.getTag(), "requestNativeAd#onNativeLoad#negativeFeedback showDislikeDialog");
            DislikeDialog dislikeDialog = new DislikeDialog(rootActivity,
                    DislikeDialog.getDefaultOptions(), new NativeDislikeListener(this));
            dislikeDialog.show();
        } else {
            ReaperLog.logDebugWithTag(IQYSDKWrapper.getTag(), "requestNativeAd#onNativeLoad" + "#negativeFeedback rootActivity is null, can not show dialog");
        }
    }

    @Override
    public synchronized void releaseAd() {
        ReaperLog.logDebugWithTag(IQYSDKWrapper.getTag(), "releaseAd nothing");
    }

    @Override
    public View renderAdView(Context context, NativeViewBinder nativeViewBinder, NativeAdRenderListener renderListener) {
        ReaperLog.logDebugWithTag(IQYSDKWrapper.getTag(), "requestNativeAd renderAdView");
        // Null context or binder fails here before any view is built.
        Preconditions.checkNotNull((Object) context, "context不能为null");
        Preconditions.checkNotNull(nativeViewBinder, "nativeViewBinder不能为null");

        // A destroyed or already shown ad returns null, so one callback renders its view at most
        // once.
        if (isDestroyed()) {
            ReaperLog.logDebugWithTag(IQYSDKWrapper.getTag(), "requestNativeAd renderAdView isDestroyed return null");
            return null;
        }
        if (isAdShown) {
            ReaperLog.logDebugWithTag(IQYSDKWrapper.getTag(), "requestNativeAd renderAdView isAdShown return null");
            return null;
        }

        return IQYSDKWrapper.IQYAdRequester.createNativeView(loadListener.requester, context, nativeAd, loadListener.policy,
                adData, nativeViewBinder, this, renderListener);
    }
}
