package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

/**
 * Queues the banner show callback; the caller has already checked that the listener is non-null.
 */
public class BannerShowTask implements ThreadUtils.DelayedTask {
    public final BannerInteractionListener interactionListener;

    public BannerShowTask(BannerInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        interactionListener.loadListener.listener.onBannerAdShow(interactionListener.callBack);
        ReaperLog.logDebugWithTag(
            IQYSDKWrapper.getTag(),
            "reaper_callback onBannerAdShow. uuid: "
            + interactionListener.adData.getUuid());
    }
}
