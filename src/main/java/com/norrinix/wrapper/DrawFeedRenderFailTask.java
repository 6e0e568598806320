/*
 * Posted task that reports an express render failure to the publisher's listener. It passes the
 * handler's callback together with the SDK's message and code, captured when the task was built,
 * then logs the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

/**
 * onRenderFail回调Task
 */
public class DrawFeedRenderFailTask implements ThreadUtils.DelayedTask {

    public final ExpressAdInteractionHandler handler;
    public final String message;
    /**
     * Kept as the SDK's raw int for the publisher; the RenderEvent path stores it as text instead.
     */
    public final int code;

    public DrawFeedRenderFailTask(ExpressAdInteractionHandler handler,
                                  String message, int code) {
        this.handler = handler;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        handler.loadListener.listener.onRenderFail(handler.callback, message, code);
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "reaper_callback onRenderFail. uuid: "
                + handler.adData.getUuid());
    }
}
