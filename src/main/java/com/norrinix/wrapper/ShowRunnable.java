package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;

/**
 * Delivers the exposure to the caller's listener through ThreadUtils.post.
 */
public class ShowRunnable implements ThreadUtils.DelayedTask {
    public final EventListener eventListener;
    public ShowRunnable(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Assumes the listener is non-null; EventListener only posts this when it is.
     */
    @Override
    public void run() {
        SimpleNativeAdCallBack callBack = eventListener.callback;
        NativeAdListener nativeAdListener = eventListener.listener;
        nativeAdListener.onNativeAdShow(callBack);
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                "reaper_callback onAdShow. uuid: " + eventListener.adData.getUuid());
    }
}
