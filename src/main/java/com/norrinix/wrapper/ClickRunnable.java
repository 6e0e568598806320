/*
 * Task that EventListener.onADClicked posts through ThreadUtils. It passes the click to the
 * caller's NativeAdListener together with the wrapper's callback, then logs the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;

public class ClickRunnable implements ThreadUtils.DelayedTask{
    public final EventListener eventListener;
    public ClickRunnable(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void run() {
        SimpleNativeAdCallBack callBack = eventListener.callback;
        NativeAdListener nativeAdListener = eventListener.listener;
        // The listener is not checked here, because onADClicked only posts this task when the
        // listener is non-null.
        nativeAdListener.onNativeAdClick(callBack);
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                "reaper_callback onAdClicked. uuid: " + eventListener.adData.getUuid());
    }
}
