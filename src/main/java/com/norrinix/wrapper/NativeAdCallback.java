package com.norrinix.wrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;

import com.baidu.mobads.sdk.api.DislikeEvent;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.norrinix.AdData;
import com.norrinix.ActivityUtils;
import com.norrinix.AdInfoReporter;
import com.norrinix.DislikeDialog;
import com.norrinix.Preconditions;
import com.norrinix.ReaperLog;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.listener.NativeAdRenderListener;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;
import com.norrinix.loader.view.NativeAdViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-ad handle given to the app for one Baidu NativeResponse. It holds the rendered view, which
 * registerView later binds for clicks and exposure.
 */
public class NativeAdCallback extends SimpleNativeAdCallBack {

    public final FeedAdLoadListener feedListener;
    public final NativeResponse response;
    public final AdData adData;
    /**
     * Null until renderAdView succeeds. registerView passes it to the SDK as both the container
     * and the only clickable view, so rendering must come first.
     */
    public View nativeAdView;
    /**
     * Created lazily on the looper of the thread that first retries registration. Later retries
     * reuse it.
     */
    public Handler handler;

    public NativeAdCallback(FeedAdLoadListener feedListener, NativeResponse response,
                            AdData adData) {
        super();
        this.feedListener = feedListener;
        this.response = response;
        this.adData = adData;
    }

    /**
     * Entry point for the delayed screen-off retry, so a retry goes through the same screen check
     * again.
     */
    public static void retryRegisterView(NativeAdCallback callback, PowerManager pm) {
        callback.tryRegisterView(pm);
    }

    @Override
    public boolean isAdValidity() {
        return response.isAdAvailable(feedListener.wrapperLoader.wrapper.context);
    }

    @Override
    public synchronized boolean isNativeAdLoaded() {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "isNativeAdLoaded");
        // A destroyed handle reports not loaded even if the SDK response is still available.
        if (isDestroyed()) {
            ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "isNativeAdLoaded isDestroyed return false");
            return false;
        }
        return response.isAdAvailable(feedListener.wrapperLoader.wrapper.context);
    }

    @Override
    public void negativeFeedback() {
        Activity rootActivity = ActivityUtils.getActivity(getAdView());
        if (rootActivity != null) {
            ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(),
                    "requestNativeAd#onNativeLoad#negativeFeedback showDislikeDialog");
            List<DislikeEvent> dislikeList = response.getDislikeList();
            // With no dislike reasons nothing is shown, since the dialog would have no options.
            if (dislikeList != null && !dislikeList.isEmpty()) {
                List<DislikeDialog.DislikeOption> options = new ArrayList<>();
                for(DislikeEvent event : dislikeList) {
                    options.add(new DislikeDialog.DislikeOption(event.getDislikeName(), event));
                }
                new DislikeDialog(rootActivity, options, new DislikeCallback(this)).show();
            } else {
                ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(),
                        "requestNativeAd#onNativeLoad#negativeFeedback showDislikeDialog dislikeList is null or empty");
            }
        } else {
            ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(),
                    "requestNativeAd#onNativeLoad#negativeFeedback rootActivity is null, can not show dialog");
        }
    }

    @Override
    public void registerViewForInteraction() {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestNativeAd#registerViewForInteraction");
        PowerManager pm = (PowerManager) feedListener.wrapperLoader.wrapper.context.getSystemService(Context.POWER_SERVICE);
        tryRegisterView(pm);
    }

    @Override
    public synchronized void releaseAd() {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "releaseAd nothing");
    }

    @Override
    public View renderAdView(Context context, NativeViewBinder nativeViewBinder, NativeAdRenderListener listener) {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestNativeAd renderAdView");
        Preconditions.checkNotNull((Object) context, "context不能为null");
        Preconditions.checkNotNull(nativeViewBinder, "nativeViewBinder不能为null");

        if (isDestroyed()) {
            ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestNativeAd renderAdView isDestroyed return null");
            return null;
        }
        // An ad is rendered at most once. After it has been shown, later calls get null instead of
        // a second view.
        if (isAdShown) {
            ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestNativeAd renderAdView isAdShown return null");
            return null;
        }

        NativeAdViewHolder viewHolder = new NativeAdViewHolder(context, nativeViewBinder, feedListener.listener, this, listener);
        // Returns null when the binder's layout cannot be inflated. nativeAdView is left unchanged
        // in that case.
        if (!viewHolder.isInflateLayout()) {
            ReaperLog.logErrorWithTag(BaiduSDKWrapper.getLogTag(), "inflateNativeAdView adView is null");
            return null;
        }
        nativeAdView = viewHolder.inflate();
        return nativeAdView;
    }

    @Override
    public synchronized void resumeVideo() {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "resumeVideo nothing");
    }

    @Override
    public void sendLossNotification(int i, int i1, String s1) {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(),
                "requestNativeAd#sendLossNotification price: " + i + ", reason: " + i1 + ", adnId: " + s1);
        // The internal loss reason is mapped to the code used by this ad source before being sent
        // to the SDK.
        response.biddingFail(String.valueOf(AdInfoReporter.convertLossReason(feedListener.wrapperLoader.wrapper.getSourceType(), i1)));
    }

    @Override
    public void sendWinNotification(int i, int i1) {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(),
                "requestNativeAd#sendWinNotification price: " + i + ", secondPrice: " + i1);
        // A second price of zero or less is sent as an empty string rather than "0".
        String secondPrice = i1 > 0 ? String.valueOf(i1) : "";
        response.biddingSuccess(secondPrice);
    }

    private void registerView(SimpleNativeAdCallBack callback) {
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestNativeAd registerViewForInteraction");
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdView);
        // A new exposure listener is created on every call. Each registration therefore starts
        // with a fresh once-only download-start flag.
        response.registerViewForInteraction(nativeAdView, clickableViews, null, new NativeExposureListener(NativeAdCallback.this, callback));
    }

    private void tryRegisterView(PowerManager pm) {
        // Registration waits for the screen to be on. While it is off and the ad is still valid,
        // it retries every 200 ms. Once the ad is no longer valid, the retries stop.
        if (pm.isScreenOn()) {
            ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestNativeAd#registerViewForInteraction isScreenOn");
            registerView(this);
        } else {
            if (isAdValidity()) {
                ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestNativeAd#registerViewForInteraction isScreenOff, ad is validity, delay 200ms retry");
                if (handler == null) {
                    handler = new Handler(Looper.myLooper());
                }
                handler.postDelayed(new ScreenRetryTask(NativeAdCallback.this, pm), 200);
            } else {
                ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "requestNativeAd#registerViewForInteraction isScreenOff, ad is not validity, retrun");
            }

        }
    }
}
