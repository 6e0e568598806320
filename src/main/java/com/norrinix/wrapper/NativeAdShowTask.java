package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

/**
 * Forwards a show to the listener through ThreadUtils; the caller checks that the listener is
 * non-null before scheduling it.
 */
public class NativeAdShowTask implements ThreadUtils.DelayedTask {
    public final NativeAdInteractionListener interactionListener;

    public NativeAdShowTask(NativeAdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        interactionListener.listener.onNativeAdShow(interactionListener.callBack);
        ReaperLog.logDebugWithTag(
            IQYSDKWrapper.tag,
            "reaper_callback onAdShow. uuid: " +
            interactionListener.adData.getUuid());
    }
}
