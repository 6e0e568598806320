/*
 * Posted task that forwards an express draw feed show to the publisher's listener with the
 * handler's callback and logs the ad's uuid, relying on the poster's non-null listener check.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

/**
 * onAdShow回调Task
 */
public class DrawFeedShowTask implements ThreadUtils.DelayedTask {

    public final ExpressAdInteractionHandler handler;

    public DrawFeedShowTask(ExpressAdInteractionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.loadListener.listener.onAdShow(handler.callback);
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "reaper_callback onAdShow. uuid: "
                + handler.adData.getUuid());
    }
}
