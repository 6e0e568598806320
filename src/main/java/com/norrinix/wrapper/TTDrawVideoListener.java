/*
 * Draw video listener for a native draw feed ad: a video click dispatches a ClickEvent with the
 * ad's AdData through the owner's Context, while a retry click is only logged.
 */
package com.norrinix.wrapper;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.norrinix.AdData;
import com.norrinix.AdEventManager;
import com.norrinix.ClickEvent;
import com.norrinix.ReaperLog;

/**
 * Draw视频广告的点击回调
 */
public class TTDrawVideoListener implements TTDrawFeedAd.DrawVideoListener {
    public final AdData adData;

    public final TTDrawFeedAdLoadListener owner;

    public TTDrawVideoListener(TTDrawFeedAdLoadListener owner, AdData adData) {
        this.owner = owner;
        this.adData = adData;
    }

    @Override
    public void onClick() {
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "NativeDrawFeed onClick");

        // 触发点击事件
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.adData = adData;
        // Type 1, as in the other draw click and show events.
        clickEvent.eventType = 1;
        AdEventManager.getInstance().dispatch(owner.requester
                .wrapper.context, clickEvent);
    }

    @Override
    public void onClickRetry() {
        // 点击重试回调
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "NativeDrawFeed onClickRetry");
    }
}
