/*
 * Queued by NativeAdInteractionListener.onAdClicked to forward the click to the host
 * NativeAdListener's onNativeAdClick with the stored callback, then log the uuid. It dereferences
 * the listener without a check.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class NativeAdClickTask implements ThreadUtils.DelayedTask {
    public final NativeAdInteractionListener interactionListener;

    public NativeAdClickTask(NativeAdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        interactionListener.listener.onNativeAdClick(interactionListener.callBack);
        ReaperLog.logDebugWithTag(
            IQYSDKWrapper.tag,
            "reaper_callback onAdClicked. uuid: " +
            interactionListener.adData.getUuid());
    }
}
