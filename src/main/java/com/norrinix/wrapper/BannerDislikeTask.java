/*
 * Task queued by BannerInteractionListener.onAdClose that reports the banner's close to the host
 * BannerAdListener as a dislike, passing the ExpressAdCallBack. It relies on the caller having
 * checked that listener for null.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class BannerDislikeTask implements ThreadUtils.DelayedTask {
    public final BannerInteractionListener interactionListener;

    public BannerDislikeTask(BannerInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        interactionListener.loadListener.listener.onDislike(interactionListener.callBack, "");
        ReaperLog.logDebugWithTag(
            IQYSDKWrapper.getTag(),
            "reaper_callback NativeExpressAdListener#onDislike. value: ");
    }
}
