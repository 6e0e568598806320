/*
 * Task queued with ThreadUtils.execute by BannerInteractionListener.onAdClick. It forwards the
 * click to the host BannerAdListener with the ExpressAdCallBack, then logs the uuid. It assumes
 * the listener was checked for null before the task was queued.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class BannerClickTask implements ThreadUtils.DelayedTask {
    public final BannerInteractionListener interactionListener;

    public BannerClickTask(BannerInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        interactionListener.loadListener.listener.onBannerAdClick(interactionListener.callBack);
        ReaperLog.logDebugWithTag(
            IQYSDKWrapper.getTag(),
            "reaper_callback onBannerAdClick. uuid: " + interactionListener.adData.getUuid());
    }
}
