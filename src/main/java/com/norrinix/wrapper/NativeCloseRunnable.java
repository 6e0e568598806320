/*
 * Task run through ThreadUtils that forwards a native ad dismiss to the interaction listener's
 * listener, passing its callback, and then logs the ad's uuid. The listener must be non-null when
 * this runs.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class NativeCloseRunnable implements ThreadUtils.DelayedTask {

    public final NativeAdInteractionListener interactionListener;

    public NativeCloseRunnable(NativeAdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        interactionListener.listener.onNativeAdDismiss(interactionListener.callBack);
        ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "reaper_callback onAdClose. uuid: " + interactionListener.adData.getUuid());
    }
}
