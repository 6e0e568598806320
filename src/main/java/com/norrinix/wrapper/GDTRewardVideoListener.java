/*
 * Receives the ad SDK's rewarded-video callbacks for one request and passes them on to the
 * caller's RewardedVideoAdListener and to AdEventManager. Each caller-facing callback posts a
 * small task through ThreadUtils.post, and that task calls back into this object's rewardListener;
 * show and click also dispatch events. onADLoad records the price, builds the
 * RewardVideoCallbackAdapter kept in callBack, adds adData to loadCallback, and then either
 * finishes the load or hands off to bidding. onError ends the request in retryBidding or the
 * load-failed callback. onADLoad and onVideoCached may arrive in either order, and the gdt flag
 * lets whichever comes second deliver the cached notice.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.norrinix.AdData;
import com.norrinix.AdLossEvent;
import com.norrinix.ClickEvent;
import com.norrinix.ReaperLog;
import com.norrinix.AdEventManager;
import com.norrinix.ThreadUtils;
import com.norrinix.AdLoadCallback;
import com.norrinix.RenderEvent;
import com.norrinix.ShowEvent;
import com.norrinix.AdInfoReporter;
import com.norrinix.loader.listener.RewardedVideoAdListener;
import com.norrinix.loader.listener.SimpleRewardVideoCallBack;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class GDTRewardVideoListener implements RewardVideoADListener {
    /**
     * Shared with the wrapper: this listener sets its responded flag, reads and resets its bidding
     * state, and gets the loaded ad and the result callback from it.
     */
    public final GDTSDKWrapper.GDTAdRequester requester;
    public final AdData adData;
    public final Activity activity;
    /**
     * Set to the wall-clock time in milliseconds when onADLoad runs and passed into each
     * RenderEvent; it stays 0 until then.
     */
    public long csj;
    /**
     * Collects adData on load; its result goes to the requester's callback when not bidding, or it
     * is handed to reportBidding.
     */
    public final AdLoadCallback loadCallback;
    public final RewardedVideoAdListener rewardListener;
    /**
     * Created in onADLoad and null before that, so notifyVideoCached cannot forward the cached
     * notice until the load has arrived.
     */
    public SimpleRewardVideoCallBack callBack;
    /**
     * Set by onVideoCached so that a later onADLoad, once callBack exists, still forwards the
     * cached notice.
     */
    public boolean gdt;


    /**
     * Only stores its arguments; rewardVideoAdListener may be null, in which case each callback
     * logs instead of posting a task.
     */
    public GDTRewardVideoListener(GDTSDKWrapper.GDTAdRequester requester, AdData adData,
                      RewardedVideoAdListener rewardVideoAdListener,
                      AdLoadCallback callback, Activity activity) {
        this.requester = requester;
        this.adData = adData;
        this.rewardListener = rewardVideoAdListener;
        this.loadCallback = callback;
        this.activity = activity;
    }

    /**
     * Forwards the cached notice through callBack to rewardListener when both are set, and
     * dispatches a RenderEvent stamped with csj on every call, even when the listener is null.
     */
    private void notifyVideoCached() {
        if (this.rewardListener != null) {
            if (this.callBack != null) {
                this.callBack.setRewardVideoCached(this.rewardListener);
            }
        } else {
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "listener is null, not reaper_callback onRewardVideoCached.");
        }

        AdEventManager.getInstance().dispatch(this.requester.wrapper.context, new RenderEvent(this.csj, this.adData));
    }


    @Override
    public void onADExpose() {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "onADExpose");
    }

    @Override
    public void onADShow() {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "requestRewardVideoAd onAdShow");
        if (this.rewardListener != null) {
            // The listener call runs later inside RewardShowNotifyTask, which reads rewardListener
            // and adData back from this object.
            ThreadUtils.post(new RewardShowNotifyTask(this));
        } else {
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "listener is null, not reaper_callback onAdShow. uuid: " + this.adData.getUuid());
        }

        // Runs whether or not a listener exists: the show event is sent on its own and also
        // dispatched through AdEventManager.
        ShowEvent showEvent = new ShowEvent();
        showEvent.adData = this.adData;
        showEvent.eventType = 1;
        showEvent.send();

        AdEventManager.getInstance().dispatch(this.requester.wrapper.context, showEvent);
    }

    @Override
    public void onReward(Map<String, Object> map) {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "requestRewardVideoAd onReward");
        if (this.rewardListener != null) {
            // The map is not read; the posted task reports a verified reward to the listener no
            // matter what the SDK passed.
            ThreadUtils.post(new RewardVerifyNotifyTask(this));
        } else {
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "listener is null, not reaper_callback onRewardVerify. uuid: " + this.adData.getUuid());
        }
    }

    @Override
    public void onADClick() {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "requestRewardVideoAd onAdVideoBarClick");
        if (this.rewardListener != null) {
            ThreadUtils.post(new RewardVideoBarClickNotifyTask(this));
        } else {
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "listener is null, not reaper_callback onAdVideoBarClick. uuid: " + this.adData.getUuid());
        }

        // Unlike the show event in onADShow, the click event is only dispatched, not also sent
        // directly.
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.adData = this.adData;
        clickEvent.eventType = 1;

        AdEventManager.getInstance().dispatch(this.requester.wrapper.context, clickEvent);
    }

    @Override
    public void onVideoComplete() {     //视频播放完成
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "requestRewardVideoAd onVideoComplete");
        if (this.rewardListener != null) {
            ThreadUtils.post(new RewardVideoCompleteNotifyTask(this));
        } else {
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "listener is null, not reaper_callback onVideoComplete. uuid: " + this.adData.getUuid());
        }
    }

    @Override
    public void onADClose() {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "requestRewardVideoAd onAdClose");
        if (this.rewardListener != null) {
            ThreadUtils.post(new RewardAdCloseNotifyTask(this));
        } else {
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "listener is null, not reaper_callback onAdClose. uuid: " + this.adData.getUuid());
        }
    }

    @Override
    public void onADLoad() {
        // Mark the response before checking for bidding, so the requester sees that a reply
        // arrived.
        this.requester.responded = true;
        // This timestamp is what notifyVideoCached later puts into each RenderEvent.
        this.csj = System.currentTimeMillis();

        // A load while bidding is still recorded, but it is reported as a bid
        // loss and routed to the bidding report.
        boolean hb = this.requester.isBidding();
        if (hb) {
            // hb keeps the value read before the reset, and the pricing and result branches below
            // use that value.
            this.requester.resetBidding();
        }

        // Example: an ECPM of 350 is stored in the request's bidding info and as adData's bidding
        // price; only when hb is true is a loss at 350 also sent to the SDK and dispatched.
        int ecpm = GDTSDKWrapper.GDTAdRequester.getRewardVideoAd(this.requester).getECPM();
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "requestRewardVideoAd onADLoad. ECPM: " + ecpm);
        // An ECPM of zero or less leaves the price info unchanged and skips the bidding loss
        // report.
        if (ecpm > 0) {
            this.requester.adRequest.getBiddingInfo().setEcpm(ecpm);
            this.adData.setBiddingPrice(ecpm);

            if (hb) {
                ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "requestRewardVideoAd onADLoad. sendLossNotification ECPM: " + ecpm);
                // Reason 101 is used for the bidding load both in the SDK loss notification and in
                // the AdLossEvent.
                GDTSDKWrapper.GDTAdRequester.getRewardVideoAd(this.requester).sendLossNotification(ecpm, AdInfoReporter.getLossCode(this.requester.wrapper.getPlatformName(), 101), "");
                AdEventManager.getInstance().dispatch(this.requester.wrapper.context, new AdLossEvent(this.adData, 101));
            }
        }

        // Built after pricing, so adData already carries the bidding price when it is registered.
        this.callBack = new RewardVideoCallbackAdapter(this);
        this.callBack.registerAdInfo(this.adData);
        // True only if onVideoCached came first; otherwise onVideoCached delivers the notice
        // itself when it arrives.
        if (this.gdt) {
            notifyVideoCached();
        }

        this.loadCallback.addAdData(this.adData); // 设置AdData

        // The branches exclude each other: while bidding, loadCallback goes to reportBidding and
        // is not marked ready here.
        if (hb) {
            this.requester.reportBidding(this.loadCallback);
        } else {
            this.loadCallback.setReady(true);
            this.requester.callback.onResult(this.activity, this.loadCallback.getResult());
        }
    }

    @Override
    public void onVideoCached() {
        // 广告素材缓存完成回调。主要用于广告素材缓存。
        this.gdt = true;
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "requestRewardVideoAd onRewardVideoCached");
        notifyVideoCached();
    }

    @Override
    public void onError(AdError adError) {
        // 广告请求错误回调
        ReaperLog.logErrorWithTag(GDTSDKWrapper.getTag(),
                "requestRewardVideoAd onError, code : " + adError.getErrorCode() + " ," + "message : " + adError.getErrorMsg());
        // Marked as responded on failure too, the same as in onADLoad.
        this.requester.responded = true;
        // While bidding, errors go to retryBidding instead of the load-failed callback,
        // so the caller gets one outcome.
        if (this.requester.isBidding()) {
            this.requester.retryBidding();
        } else {
            this.requester.onAdLoadFailedCallback(this.activity, adError.getErrorCode(), adError.getErrorMsg());
        }
    }
}
