/*
 * Runs a native ad's click report as a posted task. It follows the exposure listener to its
 * NativeAdCallback, calls onNativeAdClick on the feed listener's listener with the exposure
 * listener's callback, then logs the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

/**
 * Delivers a Baidu native ad's click to the caller's listener through ThreadUtils.post.
 */
public class ClickTask implements ThreadUtils.DelayedTask {
    public final NativeExposureListener exposureListener;

    public ClickTask(NativeExposureListener exposureListener) {
        this.exposureListener = exposureListener;
    }

    /**
     * Assumes the listener is non-null; NativeExposureListener only posts this when it is.
     */
    @Override
    public void run() {
        NativeAdCallback nativeAdCallback = exposureListener.nativeAdCallback;
        // nativeAdCallback and its feedListener must also be set, or this line throws
        // NullPointerException before anything is logged.
        nativeAdCallback.feedListener.listener.onNativeAdClick(exposureListener.callback);
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(),
                "reaper_callback onNativeAdClick. uuid: " + nativeAdCallback.adData.getUuid());
    }
}
