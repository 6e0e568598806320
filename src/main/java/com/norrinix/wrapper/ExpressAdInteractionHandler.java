/*
 * Receives the SDK's interaction and render callbacks for one express draw feed ad and sends each
 * out two ways: a task posted through ThreadUtils for the publisher's listener, and an event
 * dispatched through AdEventManager on the calling thread. The publisher task is posted only when
 * the load listener holds a listener, while the events are dispatched either way. The three fields
 * are shared with the posted tasks, which read them when they run. Clicks are also reported
 * through the requester, and render results are timed from the start time recorded on the
 * callback.
 */
package com.norrinix.wrapper;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norrinix.AdData;
import com.norrinix.AdEventManager;
import com.norrinix.ClickEvent;
import com.norrinix.RenderEvent;
import com.norrinix.ReaperLog;
import com.norrinix.ShowEvent;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.DrawFeedExpressAdCallBack;

/**
 * express广告的交互回调
 */
public class ExpressAdInteractionHandler implements TTNativeExpressAd.ExpressAdInteractionListener {
    /**
     * Supplies the publisher's listener and the requester, and through the requester the Context
     * that every dispatch uses.
     */
    public final TTExpressAdLoadListener loadListener;
    /**
     * Handed to the publisher in each posted task, and also the source of the render start time.
     */
    public final DrawFeedExpressAdCallBack callback;
    public final AdData adData;

    public ExpressAdInteractionHandler(TTExpressAdLoadListener loadListener,
                                       DrawFeedExpressAdCallBack callBack, AdData adData) {
        this.loadListener = loadListener;
        this.callback = callBack;
        this.adData = adData;
    }

    @Override
    public void onAdClicked(View view, int type) {
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "requestDrawFeedExpressAd onAdClicked type = "
                + type);
        // A null listener skips only the publisher task; the event and the click report below
        // still run.
        if (loadListener.listener != null) {
            ThreadUtils.post(new DrawFeedClickTask(this));
        } else {
            ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "listener is null, not reaper_callback onAdClicked. uuid: "
                    + adData.getUuid());
        }

        // 触发点击事件
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.adData = adData;
        // Event type 1 is used on click and show events in both the express and native draw paths.
        clickEvent.eventType = 1;
        AdEventManager.getInstance().dispatch(loadListener.requester.wrapper
                .context, clickEvent);
        // Sent after the ClickEvent dispatch, with the same AdData.
        TTSDKWrapper.TTAdRequester.reportAdClick(loadListener.requester, adData);
    }

    @Override
    public void onAdShow(View view, int type) {
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "requestDrawFeedExpressAd onAdShow");
        if (loadListener.listener != null) {
            ThreadUtils.post(new DrawFeedShowTask(this));
        } else {
            ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "listener is null, not reaper_callback onAdShow. uuid: "
                    + adData.getUuid());
        }

        // 触发show事件
        ShowEvent showEvent = new ShowEvent();
        showEvent.adData = adData;
        showEvent.eventType = 1;
        // Show events set event type 1 and are sent, the same as the native draw show path.
        showEvent.send();
        AdEventManager.getInstance().dispatch(loadListener.requester.wrapper
                .context, showEvent);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "requestDrawFeedExpressAd onRenderFail: "
                + msg + " , " + code);
        // Unlike click and show, a null listener here leaves no log line.
        if (loadListener.listener != null) {
            ThreadUtils.post(new DrawFeedRenderFailTask(this, msg, code));
        }

        // 渲染开始时间
        long startRenderTime = callback.getStartRenderTime();
        RenderEvent renderEvent = new RenderEvent(startRenderTime, adData);
        // The int code is stored as text, so a code of 101 is recorded as "101".
        renderEvent.markFailed(msg, String.valueOf(code));
        AdEventManager.getInstance().dispatch(loadListener.requester.wrapper
                .context, renderEvent);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "requestDrawFeedExpressAd onRenderSuccess");
        if (loadListener.listener != null) {
            ThreadUtils.post(new DrawFeedRenderSuccessTask(this));
        }

        // 渲染开始时间
        long startRenderTime = callback.getStartRenderTime();
        RenderEvent renderEvent = new RenderEvent(startRenderTime, adData);
        renderEvent.markSuccess();
        AdEventManager.getInstance().dispatch(loadListener.requester.wrapper
                .context, renderEvent);
    }
}
