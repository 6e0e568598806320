/*
 * Queued by NativeAdInteractionListener.onAdClose. It tells the host NativeAdListener that the
 * native ad was dismissed, through onNativeAdDismiss, and logs the uuid; the caller checks the
 * listener for null.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class NativeAdCloseTask implements ThreadUtils.DelayedTask {
    public final NativeAdInteractionListener interactionListener;

    public NativeAdCloseTask(NativeAdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        interactionListener.listener.onNativeAdDismiss(interactionListener.callBack);
        ReaperLog.logDebugWithTag(
            IQYSDKWrapper.tag,
            "reaper_callback onAdClose. uuid: " +
            interactionListener.adData.getUuid());
    }
}
