/*
 * Receives SDK interaction callbacks for a native draw feed ad. For each one it posts a task for
 * the publisher's listener when the owner has one, then dispatches a ClickEvent or ShowEvent
 * carrying the ad's AdData on the calling thread. Plain and creative clicks produce the same
 * ClickEvent, so only the publisher's listener can tell which kind happened.
 */
package com.norrinix.wrapper;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.norrinix.AdEventManager;
import com.norrinix.ClickEvent;
import com.norrinix.ReaperLog;
import com.norrinix.ShowEvent;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.NativeDrawFeedAdCallBack;

/**
 * 原生Draw信息流广告的交互回调
 */
public class NativeDrawFeedInteractionListener implements TTNativeAd.AdInteractionListener {
    public final NativeDrawFeedCallback callback;
    /**
     * The object given back to the publisher in each posted task; NativeDrawFeedCallback passes
     * itself for both fields.
     */
    public final NativeDrawFeedAdCallBack adCallback;

    public NativeDrawFeedInteractionListener(NativeDrawFeedCallback callback,
                                             NativeDrawFeedAdCallBack adCallback) {
        this.callback = callback;
        this.adCallback = adCallback;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "NativeDrawFeedAd onAdClicked");
        // With no listener the task is skipped without a log line, but the event is still
        // dispatched.
        if (callback.owner.listener != null) {
            ThreadUtils.post(new NativeDrawFeedClickTask(this));
        }

        // 触发点击事件
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.adData = callback.adData;
        clickEvent.eventType = 1;
        AdEventManager.getInstance().dispatch(callback.owner
                .requester.wrapper.context, clickEvent);
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "NativeDrawFeedAd onAdCreativeClick");
        if (callback.owner.listener != null) {
            ThreadUtils.post(new NativeDrawFeedCreativeClickTask(this));
        }

        // 触发点击事件
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.adData = callback.adData;
        clickEvent.eventType = 1;
        AdEventManager.getInstance().dispatch(callback.owner
                .requester.wrapper.context, clickEvent);
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "NativeDrawFeedAd onAdShow");
        if (callback.owner.listener != null) {
            ThreadUtils.post(new NativeDrawFeedShowTask(this));
        }

        // 触发show事件
        ShowEvent showEvent = new ShowEvent();
        showEvent.adData = callback.adData;
        showEvent.eventType = 1;
        // The show event is sent before it is dispatched, the same order as the express show path.
        showEvent.send();
        AdEventManager.getInstance().dispatch(callback.owner
                .requester.wrapper.context, showEvent);
    }
}
