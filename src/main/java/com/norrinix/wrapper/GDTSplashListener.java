/*
 * Receives the ad SDK's splash callbacks for one request and passes them on to the caller's
 * SplashAdListener and to AdEventManager. Click and exposure each post a notify task that calls
 * back into this object's listener, and each also dispatches an event. onADLoaded prices the ad,
 * registers a new SplashAdCallbackAdapter that later shows the ad in container, and either
 * completes the load or hands off to bidding. onNoAD ends the request in retryBidding or the
 * load-failed callback. Dismissal goes through GDTSDKWrapper.notifySplashAdDismissed, which onNoAD
 * also calls once showSplashAd has set the requester's loaded flag.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.view.ViewGroup;

import com.norrinix.AdData;
import com.norrinix.AdEventManager;
import com.norrinix.AdInfoReporter;
import com.norrinix.AdLoadCallback;
import com.norrinix.AdSlotConfig;
import com.norrinix.AdLossEvent;
import com.norrinix.ClickEvent;
import com.norrinix.ReaperLog;
import com.norrinix.ShowEvent;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.SplashAdListener;
import com.norrinix.loader.policy.SplashPolicy;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GDTSplashListener implements SplashADListener {
    /**
     * Shared with the wrapper: holds the splash ad, the responded flag, the bidding state and the
     * result callback.
     */
    public final GDTSDKWrapper.GDTAdRequester requester;
    public final Activity activity;
    public final AdData adData;
    public final SplashAdListener listener;
    public final AdLoadCallback loadCallback;
    /**
     * The view that SplashAdCallbackAdapter empties and passes to the ad's showAd.
     */
    public final ViewGroup container;
    public final SplashPolicy policy;
    /**
     * May be null; the adapter then passes an empty code id to the splash view check.
     */
    public final AdSlotConfig slotConfig;


    public GDTSplashListener(GDTSDKWrapper.GDTAdRequester requester,
                      SplashAdListener splashAdListener,
                      AdData adData, Activity activity,
                      AdSlotConfig adSlotConfig, SplashPolicy splashPolicy, ViewGroup viewGroup,
                      AdLoadCallback callback) {
        this.requester = requester;
        this.listener = splashAdListener;
        this.adData = adData;
        this.activity = activity;
        this.slotConfig = adSlotConfig;
        this.policy = splashPolicy;
        this.container = viewGroup;
        this.loadCallback = callback;
    }


    @Override
    public void onADClicked() {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "onADClicked. uuid: " + this.adData.getUuid());

        if (this.listener != null) {
            // The task runs later and reads listener and adData back from this object.
            ThreadUtils.post(new SplashClickNotifyTask(this));
        } else {
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "listener is null, not reaper_callback onSplashAdClick. uuid: " + this.adData.getUuid());
        }
        // Dispatched whether or not a listener exists; unlike the show event, it is not also sent
        // directly.
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.adData = this.adData;
        clickEvent.eventType = 1;
        AdEventManager.getInstance().dispatch(this.requester.wrapper.context, clickEvent);
    }

    @Override
    public void onADDismissed() {
        // onNoAD calls the same helper when the ad had already been shown.
        GDTSDKWrapper.notifySplashAdDismissed(this.requester.wrapper, this.listener, this.adData);
    }

    @Override
    public void onADExposure() {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "onADExposure. uuid: " + this.adData.getUuid());

        if (this.listener != null) {
            ThreadUtils.post(new SplashShowNotifyTask(this));
        } else {
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "listener is null, not reaper_callback onSplashAdShow. uuid: " + this.adData.getUuid());
        }
        ShowEvent showEvent = new ShowEvent();
        showEvent.adData = this.adData;
        showEvent.eventType = 1;
        showEvent.send();
        AdEventManager.getInstance().dispatch(this.requester.wrapper.context, showEvent);
    }

    @Override
    public void onADLoaded(long expireTime) {
        // Marked before the bidding check, so the requester sees a reply even when bidding takes
        // over below.
        this.requester.responded = true;

        // A load while bidding is still priced, but it is reported as lost (reason 101) and
        // passed to reportBidding.
        boolean hb = this.requester.isBidding();
        if (hb) {
            this.requester.resetBidding();
        }

        // Example: an ECPM of 500 sets both the bidding info and adData's price to 500; only when
        // hb is true is a loss at 500 with reason 101 sent to the SDK and dispatched as an
        // AdLossEvent.
        int ecpm = this.requester.splashAd.getECPM();

        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "requestSplashAd onADLoad. ECPM: " + ecpm);

        if (ecpm > 0) {
            this.requester.adRequest.getBiddingInfo().setEcpm(ecpm);
            this.adData.setBiddingPrice(ecpm);

            if (hb) {
                ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "requestSplashAd onADLoad. sendLossNotification ECPM: " + ecpm);
                this.requester.splashAd.sendLossNotification(ecpm, AdInfoReporter.getLossCode(this.requester.wrapper.getPlatformName(), 101), "");
                AdEventManager.getInstance().dispatch(this.requester.wrapper.context, new AdLossEvent(this.adData, 101));
            }
        }

        // Kept only in this local, so this listener holds no reference to it afterwards; it later
        // shows the ad and handles the win and loss notices.
        SplashAdCallbackAdapter callBack = new SplashAdCallbackAdapter(this);
        callBack.registerAdInfo(this.adData);
        this.loadCallback.addAdData(this.adData);
        // While bidding, loadCallback goes to reportBidding and the load is not marked ready here.
        if (hb) {
            this.requester.reportBidding(this.loadCallback);
        } else {
            this.loadCallback.setReady(true);
            this.requester.callback.onResult(this.activity, this.loadCallback.getResult());
        }
    }

    /**
     * Only logs; the caller's present notice comes from SplashAdCallbackAdapter.showSplashAd
     * instead.
     */
    @Override
    public void onADPresent() {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "onADPresent. uuid: " + this.adData.getUuid());
    }

    /**
     * Only logs the countdown; nothing is forwarded to the listener.
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "onADTick. uuid: " + this.adData.getUuid() + "," + "millisUntilFinished" + millisUntilFinished);
    }

    @Override
    public void onNoAD(AdError error) {
        // Set before the checks, so the log just below always prints true.
        this.requester.responded = true;
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "onNoAD has response " + this.requester.responded);
        // If showSplashAd already set the loaded flag, the caller gets a dismissal first and then
        // still reaches the retry or failure path below.
        if (GDTSDKWrapper.GDTAdRequester.isSplashAdLoaded(this.requester)) {
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "mSplashAdLoaded bt onNoAD");
            GDTSDKWrapper.notifySplashAdDismissed(this.requester.wrapper, this.listener, this.adData);
        }
        // While bidding the error goes to retryBidding instead of the load-failed
        // callback.
        if (this.requester.isBidding()) {
            this.requester.retryBidding();
        } else {
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                    "onNoAD. uuid: " + this.adData.getUuid() + ", errorCode:" + error.getErrorCode() + ", errorMsg:" + error.getErrorMsg());
            this.requester.onAdLoadFailedCallback(this.activity, error.getErrorCode(), error.getErrorMsg());
        }
    }
}
