/*
 * Task run through ThreadUtils that forwards a native ad click to the interaction listener's
 * listener, passing its callback, and then logs the ad's uuid. The listener must be non-null when
 * this runs.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class NativeClickRunnable implements ThreadUtils.DelayedTask {

    public final NativeAdInteractionListener interactionListener;

    public NativeClickRunnable(NativeAdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        interactionListener.listener.onNativeAdClick(interactionListener.callBack);
        ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "reaper_callback onAdClicked. uuid: " + interactionListener.adData.getUuid());
    }
}
