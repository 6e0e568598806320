/*
 * Adapts the loaded splash ad to the SplashAdCallBack interface, acting on the requester's
 * splashAd field at call time. showSplashAd marks the ad as loaded on the requester, runs the
 * splash view check, and replaces the container's contents with the ad. It then notifies the
 * caller and AdEventManager. The win and loss methods pass bidding outcomes to the SDK.
 */
package com.norrinix.wrapper;

import com.norrinix.AdEventManager;
import com.norrinix.AdInfoHolder;
import com.norrinix.AdInfoReporter;
import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.ReaperSplashManager;
import com.norrinix.loader.listener.SplashAdCallBack;

public class SplashAdCallbackAdapter extends SplashAdCallBack {
    public final GDTSplashListener owner;

    public SplashAdCallbackAdapter(GDTSplashListener splashListener) {
        this.owner = splashListener;
    }

    @Override
    public boolean isAdValidity() {
        return this.owner.requester.splashAd.isValid();
    }

    @Override
    public void showSplashAd() {
        // Set first, so that a later onNoAD in GDTSplashListener treats the ad as shown and sends
        // a dismissal.
        GDTSDKWrapper.GDTAdRequester.setSplashAdLoaded(this.owner.requester, true);

        // slotConfig may be null, which gives an empty code id.
        String codeId = this.owner.slotConfig != null ? this.owner.slotConfig.getSlotId() : "";
        ReaperSplashManager.getInstance().checkSplashViewValid(this.owner.activity, this.owner.policy, codeId, this.owner.adData);
        // Clears the container before showAd so that earlier child views do not stay alongside the
        // splash.
        this.owner.container.removeAllViews();
        this.owner.requester.splashAd.showAd(this.owner.container);
        if (this.owner.listener != null) {
            ThreadUtils.post(new SplashPresentNotifyTask(this));
        } else {
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "listener is null, not reaper_callback onSplashAdPresent. uuid: " + this.owner.adData.getUuid());
        }

        AdEventManager.getInstance().dispatch(this.owner.requester.wrapper.context, new AdInfoHolder(this.owner.adData));
    }

    @Override
    public void sendWinNotification(int secPrice, int mediaExpectPrice) {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "requestSplashAd" + '#' + "sendWinNotification price: " + secPrice + ", secondPrice: " + mediaExpectPrice);
        // Same rule as the rewarded-video adapter: a positive mediaExpectPrice is sent, otherwise
        // secPrice; for example, (900, 0) sends 900.
        if (mediaExpectPrice > 0) {
            this.owner.requester.splashAd.sendWinNotification(mediaExpectPrice);
        } else {
            this.owner.requester.splashAd.sendWinNotification(secPrice);
        }
    }

    @Override
    public void sendLossNotification(int mediaExpectPrice, int failureReason, String adnId) {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                "requestSplashAd" + '#' + "sendLossNotification price: " + mediaExpectPrice + ", reason: " + failureReason + ", adnId: " + adnId);
        // The failure reason is translated to the platform loss code through AdInfoReporter; the
        // price and adnId are passed as given.
        this.owner.requester.splashAd.sendLossNotification(mediaExpectPrice, AdInfoReporter.getLossCode(this.owner.requester.wrapper.getPlatformName(), failureReason), adnId);
    }
}
