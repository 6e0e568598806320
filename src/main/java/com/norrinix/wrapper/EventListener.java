/*
 * Turns the ad SDK's click, exposure, error and status events for one native ad into the wrapper's
 * own signals. Clicks and exposures go to the caller's NativeAdListener through tasks posted with
 * ThreadUtils when a listener exists. They are dispatched as ClickEvent or ShowEvent through
 * AdEventManager whether or not there is a listener. For app ads, status changes either report
 * download progress to the wrapper's download callback or open ExternalLaunchGate. The context
 * comes from the wrapper, reached through the native ad callback, its listener and the requester.
 */
package com.norrinix.wrapper;

import com.norrinix.AdData;
import com.norrinix.AdEventManager;
import com.norrinix.ClickEvent;
import com.norrinix.ExternalLaunchGate;
import com.norrinix.ReaperLog;
import com.norrinix.ShowEvent;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

/**
 * 监听点击，曝光，状态改变
 */
public class EventListener implements NativeADEventListener {
    public final NativeAdCallback nativeAdCallback;
    public final AdData adData;
    public final NativeAdListener listener;
    public final SimpleNativeAdCallBack callback;
    public final NativeUnifiedADData nativeAd;

    public EventListener(NativeAdCallback nativeAdCallback, AdData adData, NativeAdListener listener,
                  SimpleNativeAdCallBack callback, NativeUnifiedADData nativeAd) {
        this.nativeAdCallback = nativeAdCallback;
        this.adData = adData;
        this.listener = listener;
        this.callback = callback;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onADClicked() {
        // Jump type 1 opens the external launch gate first, with a callback that does nothing; all
        // other jump types skip the gate.
        if (adData.getJumpType() == 1) {
            ExternalLaunchGate.launch(
                    nativeAdCallback.unifiedAdListener.adRequester.wrapper.context, new EmptySuccessCallback(this));
        }
        // A null listener only skips the caller's callback; the click event below is still
        // dispatched.
        if (listener != null) {
            ThreadUtils.post(new ClickRunnable(this));
        } else {
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                    "listener is null, not reaper_callback onAdClicked. uuid: " + adData.getUuid());
        }
        ClickEvent event = new ClickEvent();
        event.adData = adData;
        event.eventType = 1;
        AdEventManager.getInstance().dispatch(nativeAdCallback.unifiedAdListener.adRequester.wrapper.context, event);
    }

    @Override
    public void onADError(AdError adError) {
        // Errors are only logged: no event is dispatched and the listener is not told.
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                "onADError :" + adError.getErrorCode() + " , " + adError.getErrorMsg());
    }

    @Override
    public void onADExposed() {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "onADExposed");
        if (listener != null) {
            ThreadUtils.post(new ShowRunnable(this));
        } else {
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                    "listener is null, not reaper_callback onAdShow. uuid: " + adData.getUuid());
        }

        // show
        ShowEvent event = new ShowEvent();
        event.adData = adData;
        event.eventType = 1;
        // The show event is sent on its own and is also dispatched through AdEventManager.
        event.send();
        AdEventManager.getInstance().dispatch(nativeAdCallback.unifiedAdListener.adRequester.wrapper.context, event);
    }

    @Override
    public void onADStatusChanged() {
        // Only app ads react to status changes; every other ad returns here.
        if (!nativeAd.isAppAd()) {
            return;
        }
        // Status 4 forwards the ad's current progress with its ad data, and status 8 opens the
        // launch gate with no callback; any other status does nothing.
        if (nativeAd.getAppStatus() == 4) {
            int progress = nativeAd.getProgress();
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                    "onADStatusChanged AD_STATUS_CHANGED progress: "
                            + progress);
            // If the download callback lookup returns null, only an error is logged, so that
            // progress update is lost.
            if (GDTSDKWrapper.getDownloadCallback(nativeAdCallback.unifiedAdListener.adRequester.wrapper) != null) {
                GDTSDKWrapper.getDownloadCallback(nativeAdCallback.unifiedAdListener.adRequester.wrapper)
                        .onDownloadProgress(adData, progress);
            } else {
                ReaperLog.logErrorWithTag(GDTSDKWrapper.getTag(),
                        "bindDownloadListener onDownloadActive, ttDownload the mCallback is null");
            }
        } else if (nativeAd.getAppStatus() == 8) {
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                    "onADStatusChanged MEDIA_LOADED");
            ExternalLaunchGate.launch(nativeAdCallback.unifiedAdListener.adRequester.wrapper.context, null);
        }
    }
}
