/*
 * Receives the IQyBanner's interaction events for one loaded banner and sends them two ways.
 * Host-listener callbacks are queued through ThreadUtils as small task objects, while event
 * reports go straight to AdEventManager with the requester's wrapper context. Click, show and
 * render each produce a report; close only notifies the listener, and start, stop, complete and
 * play errors are only logged. onRenderSuccess is where the shared renderDone flag flips, which
 * ends ExpressAdCallBack's render polling, and it also hooks a BannerAttachStateListener onto the
 * container view.
 */
package com.norrinix.wrapper;

import com.norrinix.AdData;
import com.norrinix.AdEventManager;
import com.norrinix.ClickEvent;
import com.norrinix.ReaperLog;
import com.norrinix.RenderEvent;
import com.norrinix.ShowEvent;
import com.norrinix.ThreadUtils;
import com.norrinix.AdInfoHolder;
import com.norrinix.loader.listener.BannerExpressAdCallBack;
import com.mcto.sspsdk.IQyBanner;

public class BannerInteractionListener implements IQyBanner.IAdInteractionListener {
    public final BannerAdLoadListener loadListener;
    public final BannerExpressAdCallBack callBack;
    public final AdData adData;

    public BannerInteractionListener(
        BannerAdLoadListener listener, BannerExpressAdCallBack callBack, AdData adData) {
        this.loadListener = listener;
        this.callBack = callBack;
        this.adData = adData;
    }

    @Override
    public void onAdClick() {
        ReaperLog.logDebugWithTag(
            IQYSDKWrapper.getTag(),
            "requestExpressBannerAd onAdClicked");
        // The null check happens here because BannerClickTask dereferences the listener without
        // one. The click event is reported whether or not a listener exists.
        if (loadListener.listener != null) {
            ThreadUtils.execute(new BannerClickTask(this));
        } else {
            ReaperLog.logDebugWithTag(
                IQYSDKWrapper.getTag(),
                "listener is null, not reaper_callback onBannerAdClick. uuid: "
                + adData.getUuid());
        }
        ClickEvent event = new ClickEvent();
        event.adData = adData;
        event.eventType = 1;
        AdEventManager.getInstance().report(loadListener.requester.wrapper.context, event);
    }

    @Override
    public void onAdClose() {
        if (loadListener.listener != null) {
            ThreadUtils.execute(new BannerDislikeTask(this));
        } else {
            ReaperLog.logDebugWithTag(
                IQYSDKWrapper.getTag(),
                "listener is null, not reaper_callback NativeExpressAdListener#onDislike. uuid: "
                + adData.getUuid());
        }
    }

    @Override
    public void onAdComplete() {
        ReaperLog.logDebugWithTag(
            IQYSDKWrapper.getTag(),
            "requestExpressBannerAd onAdComplete");
    }

    @Override
    public void onAdPlayError() {
        ReaperLog.logDebugWithTag(
            IQYSDKWrapper.getTag(),
            "requestExpressBannerAd onAdPlayError");
    }

    @Override
    public void onAdShow() {
        ReaperLog.logDebugWithTag(
            IQYSDKWrapper.getTag(),
            "requestExpressBannerAd onAdShow");
        if (loadListener.listener != null) {
            ThreadUtils.execute(new BannerShowTask(this));
        } else {
            ReaperLog.logDebugWithTag(
                IQYSDKWrapper.getTag(),
                "listener is null, not reaper_callback onBannerAdShow. uuid: "
                + adData.getUuid());
        }
        ShowEvent event = new ShowEvent();
        event.adData = adData;
        event.eventType = 1;
        // Show events call prepare before they are reported, as render events do; the click report
        // above does not call it.
        event.prepare();
        AdEventManager.getInstance().report(loadListener.requester.wrapper.context, event);
        // A second report carrying an AdInfoHolder follows the show event. It is the same report
        // that BannerAttachStateListener sends on each window attach.
        AdEventManager.getInstance().report(
            loadListener.requester.wrapper.context, new AdInfoHolder(adData));
    }

    @Override
    public void onAdStart() {
        ReaperLog.logDebugWithTag(
            IQYSDKWrapper.getTag(),
            "requestExpressBannerAd onAdStart");
    }

    @Override
    public void onAdStop() {
        ReaperLog.logDebugWithTag(
            IQYSDKWrapper.getTag(),
            "requestExpressBannerAd onAdStop");
    }

    @Override
    public void onRenderSuccess() {
        ReaperLog.logDebugWithTag(
            IQYSDKWrapper.getTag(),
            "requestExpressBannerAd onRenderSuccess");
        // Once this flag is set, the next ExpressAdRenderCheckTask or a later renderView call
        // delivers onRenderSuccess to the host listener.
        loadListener.renderDone = true;
        // getExpressAdView builds the container lazily, so this call may be the one that creates
        // it.
        callBack.getExpressAdView().addOnAttachStateChangeListener(new BannerAttachStateListener(
            this));
        // RenderEvent receives the callback's recorded render start time together with the AdData.
        RenderEvent event = new RenderEvent(callBack.getStartRenderTime(), adData);
        event.prepare();
        AdEventManager.getInstance().report(loadListener.requester.wrapper.context, event);
    }
}
