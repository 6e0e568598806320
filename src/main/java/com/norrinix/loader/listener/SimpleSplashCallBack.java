/*
 * Reports a network splash ad's lifecycle to the SplashAdListener given at construction. Each
 * event goes through tell. tell logs and drops the event when the listener is null; otherwise it
 * posts the call through ThreadUtils and logs once the call has run. Shows and clicks are also
 * dispatched to AdEventManager with the stored context and AdData.
 */
package com.norrinix.loader.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.norrinix.AdData;
import com.norrinix.AdEventManager;
import com.norrinix.ClickEvent;
import com.norrinix.ReaperLog;
import com.norrinix.ShowEvent;
import com.norrinix.ThreadUtils;

/**
 * A network's splash ad drawn by its own SDK view: tells the splash policy's listener, on the main
 * thread, that the ad is ready, shown, clicked or gone, or could not be drawn; shows and clicks are
 * reported as ad events.
 */
public class SimpleSplashCallBack extends AdCallBack {
    public static final String TAG = "SimpleSplashCallBack";

    public final Context context;
    public final SplashAdListener listener;
    public final AdData adData;

    public SimpleSplashCallBack(Context context, SplashAdListener listener, AdData adData) {
        this.context = context;
        this.listener = listener;
        this.adData = adData;
    }

    @Override
    public boolean isAdValidity() {
        return isAdValidity(EXPIRE_TIME_45);
    }

    /**
     * event is only a log label. call runs inside the posted task after the null check, so the
     * lambdas use listener without checking it themselves.
     */
    private void tell(final String event, final Runnable call) {
        if (listener == null) {
            ReaperLog.logDebugWithTag(TAG, "listener is null, not reaper_callback " + event + ". uuid: " + adData.getUuid());
            return;
        }
        ThreadUtils.post(new ThreadUtils.DelayedTask() {
            @Override
            public void run() {
                call.run();
                ReaperLog.logDebugWithTag(TAG, "reaper_callback " + event + ". uuid: " + adData.getUuid());
            }
        });
    }

    public void onPrepared() {
        tell("onSplashAdPresent", () -> listener.onSplashAdPresent());
    }

    public void onSplashShow() {
        tell("onSplashAdShow", () -> listener.onSplashAdShow());
        // The show event is sent and dispatched even when the listener is null, because tell's
        // early return only skips the listener call.
        ShowEvent event = new ShowEvent();
        event.adData = adData;
        event.eventType = 1;
        event.send();
        AdEventManager.getInstance().dispatch(context, event);
    }

    public void onAdClicked(View clickView) {
        tell("onSplashAdClick", () -> listener.onSplashAdClick());
        // As with shows, the click event is dispatched whatever tell did with the listener call.
        ClickEvent event = new ClickEvent();
        event.adData = adData;
        event.eventType = 1;
        AdEventManager.getInstance().dispatch(context, event);
    }

    public void onAdDismiss(Activity activity) {
        tell("onSplashAdDismiss", () -> listener.onSplashAdDismiss());
    }

    public void onRenderFailed(final int code, final String msg) {
        // The code is appended to the message: msg "timeout" with code 4 becomes "timeout (4)",
        // passed with the AdData's request id.
        tell("onFailed", () -> listener.onFailed(adData.getRequestId(), msg + " (" + code + ")"));
    }
}
