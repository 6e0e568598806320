/*
 * Two constructors set up two separate modes. The first fills requester and nativeAd for
 * IQyNativeAd callbacks and leaves loadCallback null; the second fills loadCallback for
 * JadNativeAd callbacks and leaves requester and nativeAd null. The IQyNativeAd methods therefore
 * read requester, while the JadNativeAd methods read loadCallback.requester, so each instance must
 * be driven only by the callbacks that match its constructor. Show and click each produce both a
 * queued host callback and an AdEventManager dispatch; close only notifies the host.
 */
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
import com.norrinix.wrapper.JDSDKWrapper.JDAdRequester.NativeLoadCallback;
import com.mcto.sspsdk.IQyNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdInteractionListener;

/**
 * Bridges native ad SDK callbacks to the listener and to event reporting. Listener calls are
 * queued through ThreadUtils, while reporting runs on the calling thread. It serves the iQiyi
 * native ad (IQyNativeAd) and the JD one (JadNativeAd), whose events are dispatched with the
 * wrapper's context.
 */
public class NativeAdInteractionListener implements IQyNativeAd.IQyNativeAdInteractionListener,
        JadNativeAdInteractionListener {
    /**
     * Set only by the IQyNativeAd constructor and null in JadNativeAd mode, where the requester is
     * reached through loadCallback.
     */
    public final IQYSDKWrapper.IQYAdRequester requester;
    public final NativeAdListener listener;
    public final SimpleNativeAdCallBack callBack;
    public final AdData adData;
    /**
     * Set only by the IQyNativeAd constructor; onAdClose reads the title from it.
     */
    public final IQyNativeAd nativeAd;
    /**
     * Set only by the JadNativeAd constructor; its requester supplies the context for that mode's
     * dispatches.
     */
    public final NativeLoadCallback loadCallback;

    public NativeAdInteractionListener(IQYSDKWrapper.IQYAdRequester requester, NativeAdListener listener,
        SimpleNativeAdCallBack callBack, AdData adData, IQyNativeAd nativeAd) {
        this.requester = requester;
        this.listener = listener;
        this.callBack = callBack;
        this.adData = adData;
        this.nativeAd = nativeAd;
        this.loadCallback = null;
    }

    /**
     * Handled like onAdClicked, but through a separate task type; the host sees both as
     * onNativeAdClick.
     */
    public void onAdButtonClick(View view, IQyNativeAd adController) {
        // With a null controller nothing is logged, forwarded or dispatched, but the keyguard
        // check at the end still runs.
        if (adController != null) {
            ReaperLog.logDebugWithTag(
                IQYSDKWrapper.tag,
                "onAdButtonClick Title: " + adController.getTitle());
            if (listener != null) {
                ThreadUtils.execute(new NativeAdButtonClickTask(this));
            } else {
                ReaperLog.logDebugWithTag(
                    IQYSDKWrapper.tag,
                    "listener is null, not reaper_callback onAdClicked. uuid: " +
                    adData.getUuid());
            }
            ClickEvent event = new ClickEvent();
            event.adData = adData;
            event.eventType = 1;
            // Native events go through dispatch, whereas the banner classes use report.
            AdEventManager.getInstance().dispatch(requester.wrapper.context, event);
        }
        // Runs after the click is queued and dispatched, and runs for every callback, including
        // one with a null controller.
        requester.checkNeedUnlockKeyguard(adData);
    }

    public void onAdClicked(View view, IQyNativeAd adController) {
        if (adController != null) {
            ReaperLog.logDebugWithTag(
                IQYSDKWrapper.tag,
                "onAdClicked Title: " + adController.getTitle());
            if (listener != null) {
                ThreadUtils.execute(new NativeAdClickTask(this));
            } else {
                ReaperLog.logDebugWithTag(
                    IQYSDKWrapper.tag,
                    "listener is null, not reaper_callback onAdClicked. uuid: " +
                    adData.getUuid());
            }
            ClickEvent event = new ClickEvent();
            event.adData = adData;
            event.eventType = 1;
            AdEventManager.getInstance().dispatch(requester.wrapper.context, event);
        }
        requester.checkNeedUnlockKeyguard(adData);
    }

    /**
     * Close only notifies the host; no event is dispatched and no keyguard check is made.
     */
    public void onAdClose(IQyNativeAd adController) {
        if (adController != null) {
            ReaperLog.logDebugWithTag(
                IQYSDKWrapper.tag,
                "onAdClose Title: " +
                nativeAd.getTitle());
            if (listener != null) {
                ThreadUtils.execute(new NativeAdCloseTask(this));
            } else {
                ReaperLog.logDebugWithTag(
                    IQYSDKWrapper.tag,
                    "listener is null, not reaper_callback onAdClose. uuid: " +
                    adData.getUuid());
            }
        }
    }

    public void onAdShow(IQyNativeAd adController) {
        if (adController != null) {
            ReaperLog.logDebugWithTag(
                IQYSDKWrapper.tag,
                "onAdShow Title: " + adController.getTitle());
            if (listener != null) {
                ThreadUtils.execute(new NativeAdShowTask(this));
            } else {
                ReaperLog.logDebugWithTag(
                    IQYSDKWrapper.tag,
                    "listener is null, not reaper_callback onAdShow. uuid: " +
                    adData.getUuid());
            }
            // send is called before dispatch for show events; click events are dispatched without
            // it.
            ShowEvent event = new ShowEvent();
            event.adData = adData;
            event.eventType = 1;
            event.send();
            AdEventManager.getInstance().dispatch(requester.wrapper.context, event);
        }
    }

    /**
     * JadNativeAd-mode constructor. loadCallback must be non-null, because the JadNativeAd show
     * and click handlers read its requester's context.
     */
    public NativeAdInteractionListener(final NativeLoadCallback loadCallback,
                                       final AdData adData, final NativeAdListener listener,
                                       final SimpleNativeAdCallBack callBack) {
        this.loadCallback = loadCallback;
        this.adData = adData;
        this.listener = listener;
        this.callBack = callBack;
        this.requester = null;
        this.nativeAd = null;
    }

    @Override
    public void nativeAdBecomeVisible(JadNativeAd jadNativeAd) {
        // The JadNativeAd handlers ignore their SDK arguments and log with JDSDKWrapper's tag and
        // the title taken from AdData.
        ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "nativeAdBecomeVisible Title: " + adData.getTitle());
        if (listener != null) {
            // The host callback is queued only when a listener exists; the show event below is
            // sent and dispatched in either case.
            ThreadUtils.execute(new NativeShowRunnable(this));
        } else {
            ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "listener is null, not reaper_callback onAdShow. uuid: " + adData.getUuid());
        }
        ShowEvent showEvent = new ShowEvent();
        showEvent.adData = adData;
        showEvent.eventType = 1;
        // As on the IQyNativeAd side, the show event is sent before it is dispatched.
        showEvent.send();
        AdEventManager.getInstance().dispatch(loadCallback.requester.wrapper.context, showEvent);
    }

    @Override
    public void nativeAdDidClick(JadNativeAd jadNativeAd, View view) {
        // No keyguard check follows this click, unlike onAdClicked and onAdButtonClick.
        ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "onAdClicked Title: " + adData.getTitle());
        if (listener != null) {
            ThreadUtils.execute(new NativeClickRunnable(this));
        } else {
            ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "listener is null, not reaper_callback onAdClicked. uuid: " + adData.getUuid());
        }
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.adData = adData;
        clickEvent.eventType = 1;
        AdEventManager.getInstance().dispatch(loadCallback.requester.wrapper.context, clickEvent);
    }

    @Override
    public void nativeAdDidClose(JadNativeAd jadNativeAd, View view) {
        // Close is forwarded only to the host listener, with no dispatched event.
        ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "nativeAdDidClose Title: " + adData.getTitle());
        if (listener != null) {
            ThreadUtils.execute(new NativeCloseRunnable(this));
        } else {
            ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "listener is null, not reaper_callback onAdClose. uuid: " + adData.getUuid());
        }
    }
}
