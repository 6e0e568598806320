/*
 * Posted task that tells the publisher's listener an express ad rendered, passing the handler's
 * callback, then logs the ad's uuid; the listener must be non-null, which the handler checks
 * before posting.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

/**
 * onRenderSuccess回调Task
 */
public class DrawFeedRenderSuccessTask implements ThreadUtils.DelayedTask {

    public final ExpressAdInteractionHandler handler;

    public DrawFeedRenderSuccessTask(ExpressAdInteractionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.loadListener.listener.onRenderSuccess(handler.callback);
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "reaper_callback onRenderSuccess. uuid: "
                        + handler.adData.getUuid());
    }
}
