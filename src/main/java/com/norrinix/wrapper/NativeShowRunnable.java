/*
 * Task run through ThreadUtils that forwards a native ad show to the interaction listener's
 * listener, passing its callback, and then logs the ad's uuid. The listener must be non-null when
 * this runs.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class NativeShowRunnable implements ThreadUtils.DelayedTask {
    public final NativeAdInteractionListener interactionListener;

    public NativeShowRunnable(NativeAdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        interactionListener.listener.onNativeAdShow(interactionListener.callBack);
        ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "reaper_callback onAdShow. uuid: " + interactionListener.adData.getUuid());
    }
}
