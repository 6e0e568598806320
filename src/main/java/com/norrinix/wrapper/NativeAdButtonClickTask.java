/*
 * Queued by NativeAdInteractionListener.onAdButtonClick. It reports a button click to the host
 * NativeAdListener through onNativeAdClick, the same callback used for an ordinary ad click, then
 * logs the uuid. The listener is null-checked only before queuing.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class NativeAdButtonClickTask implements ThreadUtils.DelayedTask {
    public final NativeAdInteractionListener interactionListener;

    public NativeAdButtonClickTask(NativeAdInteractionListener interactionListener) {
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
