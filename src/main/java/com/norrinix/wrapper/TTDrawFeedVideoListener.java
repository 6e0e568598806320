/*
 * Video status listener set on every express draw feed ad. Each of its callbacks only writes a
 * debug log, and none of them reaches the publisher's listener or dispatches an event.
 */
package com.norrinix.wrapper;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norrinix.ReaperLog;

/**
 * 视频状态回调
 */
public class TTDrawFeedVideoListener implements TTNativeExpressAd.ExpressVideoAdListener {

    public final TTExpressAdLoadListener loadListener;

    public TTDrawFeedVideoListener(TTExpressAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onVideoLoad() {
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "requestDrawFeedExpressAd onVideoLoad");
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        // Both codes are logged as the SDK passes them, without interpretation.
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "requestDrawFeedExpressAd onVideoError. errorCode: "
                + errorCode + ", extraCode: " + extraCode);
    }

    @Override
    public void onVideoAdStartPlay() {
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "requestDrawFeedExpressAd onVideoAdStartPlay");
    }

    @Override
    public void onVideoAdPaused() {
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "requestDrawFeedExpressAd onVideoAdPaused");
    }

    @Override
    public void onVideoAdContinuePlay() {
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "requestDrawFeedExpressAd onVideoAdContinuePlay");
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
        // Logged each time the SDK reports progress, with current and duration as given.
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "requestDrawFeedExpressAd onProgressUpdate. current: "
                + current + ", duration: " + duration);
    }

    @Override
    public void onVideoAdComplete() {
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "requestDrawFeedExpressAd onVideoAdComplete");
    }

    @Override
    public void onClickRetry() {
        // A retry click is only logged here and sends no ClickEvent.
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "requestDrawFeedExpressAd onClickRetry");
    }
}
