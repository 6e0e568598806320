package com.norrinix.wrapper;

import android.view.View;

import com.norrinix.AdData;
import com.norrinix.ClickEvent;
import com.norrinix.AdEventManager;
import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;
import com.norrinix.ShowEvent;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;
import com.mcto.sspsdk.IQyNativeAd;

/**
 * Bridges native ad SDK callbacks to the listener and to event reporting. Listener calls are
 * queued through ThreadUtils, while reporting runs on the calling thread.
 */
public class NativeAdInteractionListener implements IQyNativeAd.IQyNativeAdInteractionListener {
    public final IQYSDKWrapper.IQYAdRequester requester;
    public final NativeAdListener listener;
    public final SimpleNativeAdCallBack callBack;
    public final AdData adData;
    public final IQyNativeAd nativeAd;

    public NativeAdInteractionListener(IQYSDKWrapper.IQYAdRequester requester, NativeAdListener listener,
        SimpleNativeAdCallBack callBack, AdData adData, IQyNativeAd nativeAd) {
        this.requester = requester;
        this.listener = listener;
        this.callBack = callBack;
        this.adData = adData;
        this.nativeAd = nativeAd;
    }

    /**
     * A button click is handled exactly like a body click: the same callback and the same click
     * event with eventType 1.
     */
    public void onAdButtonClick(View view, IQyNativeAd adController) {
        if (adController != null) {
            ReaperLog.logDebugWithTag(
                IQYSDKWrapper.getTag(),
                "onAdButtonClick Title: " + adController.getTitle());
            if (listener != null) {
                ThreadUtils.execute(new NativeAdButtonClickTask(this));
            } else {
                ReaperLog.logDebugWithTag(
                    IQYSDKWrapper.getTag(),
                    "listener is null, not reaper_callback onAdClicked. uuid: " +
                    adData.getUuid());
            }
            // The click is reported even when no listener is set, so the report does not depend on
            // a listener being present.
            ClickEvent event = new ClickEvent();
            event.adData = adData;
            event.eventType = 1;
            AdEventManager.getInstance().report(requester.wrapper.context, event);
        }
        // The unlock check runs even when adController is null, unlike the callback and the
        // report.
        IQYSDKWrapper.IQYAdRequester.invokeUnlockCheck(requester, adData);
    }

    public void onAdClicked(View view, IQyNativeAd adController) {
        if (adController != null) {
            ReaperLog.logDebugWithTag(
                IQYSDKWrapper.getTag(),
                "onAdClicked Title: " + adController.getTitle());
            if (listener != null) {
                ThreadUtils.execute(new NativeAdClickTask(this));
            } else {
                ReaperLog.logDebugWithTag(
                    IQYSDKWrapper.getTag(),
                    "listener is null, not reaper_callback onAdClicked. uuid: " +
                    adData.getUuid());
            }
            ClickEvent event = new ClickEvent();
            event.adData = adData;
            event.eventType = 1;
            AdEventManager.getInstance().report(requester.wrapper.context, event);
        }
        IQYSDKWrapper.IQYAdRequester.invokeUnlockCheck(requester, adData);
    }

    /**
     * Close logs the title from the stored nativeAd, not from adController. Close sends no event
     * report.
     */
    public void onAdClose(IQyNativeAd adController) {
        if (adController != null) {
            ReaperLog.logDebugWithTag(
                IQYSDKWrapper.getTag(),
                "onAdClose Title: " +
                nativeAd.getTitle());
            if (listener != null) {
                ThreadUtils.execute(new NativeAdCloseTask(this));
            } else {
                ReaperLog.logDebugWithTag(
                    IQYSDKWrapper.getTag(),
                    "listener is null, not reaper_callback onAdClose. uuid: " +
                    adData.getUuid());
            }
        }
    }

    public void onAdShow(IQyNativeAd adController) {
        if (adController != null) {
            ReaperLog.logDebugWithTag(
                IQYSDKWrapper.getTag(),
                "onAdShow Title: " + adController.getTitle());
            if (listener != null) {
                ThreadUtils.execute(new NativeAdShowTask(this));
            } else {
                ReaperLog.logDebugWithTag(
                    IQYSDKWrapper.getTag(),
                    "listener is null, not reaper_callback onAdShow. uuid: " +
                    adData.getUuid());
            }
            // prepare is called before report for show events; click events are reported without
            // it.
            ShowEvent event = new ShowEvent();
            event.adData = adData;
            event.eventType = 1;
            event.prepare();
            AdEventManager.getInstance().report(requester.wrapper.context, event);
        }
    }
}
