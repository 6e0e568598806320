package com.norrinix.wrapper;

import com.norrinix.AdEventManager;
import com.norrinix.DislikeDialog;
import com.norrinix.DislikeEvent2;
import com.norrinix.ReaperLog;

/**
 * Turns a dislike choice into a DislikeEvent2 for this ad's cache key.
 */
public class NativeDislikeListener implements DislikeDialog.DislikeCallback {

    public final NativeAdCallBack2 callBack;

    public NativeDislikeListener(NativeAdCallBack2 callBack) {
        this.callBack = callBack;
    }

    @Override
    public void click(DislikeDialog.DislikeOption dislikeOption) {
        ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "requestNativeAd#onNativeLoad#negativeFeedback showDislikeDialog click: " + dislikeOption.getLabel());
        AdEventManager manager = AdEventManager.getInstance();
        manager.dispatchEvent(callBack.loadCallback.requester.wrapper.cacheKey, new DislikeEvent2(callBack.adData, dislikeOption.getLabel()));
    }
}
