/*
 * Posted task that forwards an express draw feed click to the publisher's listener with the
 * handler's callback, then logs the ad's uuid; it assumes the poster already checked that the
 * listener is non-null.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

/**
 * onAdClicked回调Task
 */
public class DrawFeedClickTask implements ThreadUtils.DelayedTask {

    public final ExpressAdInteractionHandler handler;

    public DrawFeedClickTask(ExpressAdInteractionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.loadListener.listener.onAdClicked(handler.callback);
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "reaper_callback onAdClicked. uuid: "
                        + handler.adData.getUuid());
    }
}
