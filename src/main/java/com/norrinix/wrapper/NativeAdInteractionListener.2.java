package com.norrinix.wrapper;

import android.view.View;

import com.norrinix.AdData;
import com.norrinix.AdEventManager;
import com.norrinix.ClickEvent;
import com.norrinix.ReaperLog;
import com.norrinix.ShowEvent;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;
import com.norrinix.wrapper.JDSDKWrapper.AdRequester2.NativeLoadCallback;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdInteractionListener;

/**
 * Relays SDK native ad interactions to the host listener and the event manager.
 */
public class NativeAdInteractionListener implements JadNativeAdInteractionListener {

    public final NativeLoadCallback loadCallback;
    public final AdData adData;
    public final NativeAdListener listener;
    public final SimpleNativeAdCallBack callBack;

    public NativeAdInteractionListener(final NativeLoadCallback loadCallback,
                                       final AdData adData, final NativeAdListener listener,
                                       final SimpleNativeAdCallBack callBack) {
        this.loadCallback = loadCallback;
        this.adData = adData;
        this.listener = listener;
        this.callBack = callBack;
    }

    @Override
    public void nativeAdBecomeVisible(JadNativeAd jadNativeAd) {
        ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "nativeAdBecomeVisible Title: " + adData.getTitle());
        // The host is notified only when a listener exists; the show event is dispatched
        // regardless.
        if (listener != null) {
            ThreadUtils.execute(new NativeShowRunnable(this));
        } else {
            ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "listener is null, not reaper_callback onAdShow. uuid: " + adData.getUuid());
        }
        ShowEvent showEvent = new ShowEvent();
        showEvent.adData = adData;
        showEvent.eventType = 1;
        showEvent.markShown();
        // Events are keyed by the wrapper's cache key so they reach this request's subscribers.
        AdEventManager.getInstance().dispatchEvent(loadCallback.requester.wrapper.cacheKey, showEvent);
    }

    @Override
    public void nativeAdDidClick(JadNativeAd jadNativeAd, View view) {
        ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "onAdClicked Title: " + adData.getTitle());
        // The click event is dispatched even when no listener is set.
        if (listener != null) {
            ThreadUtils.execute(new NativeClickRunnable(this));
        } else {
            ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "listener is null, not reaper_callback onAdClicked. uuid: " + adData.getUuid());
        }
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.adData = adData;
        clickEvent.eventType = 1;
        AdEventManager.getInstance().dispatchEvent(loadCallback.requester.wrapper.cacheKey, clickEvent);
    }

    @Override
    public void nativeAdDidClose(JadNativeAd jadNativeAd, View view) {
        ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "nativeAdDidClose Title: " + adData.getTitle());
        // Close dispatches no event, unlike show and click; only the listener hears of it.
        if (listener != null) {
            ThreadUtils.execute(new NativeCloseRunnable(this));
        } else {
            ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "listener is null, not reaper_callback onAdClose. uuid: " + adData.getUuid());
        }
    }
}
