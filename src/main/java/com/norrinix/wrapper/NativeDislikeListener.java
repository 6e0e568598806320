package com.norrinix.wrapper;

import com.norrinix.AdEventManager;
import com.norrinix.DislikeDialog;
import com.norrinix.DislikeEvent2;
import com.norrinix.ReaperLog;

/**
 * Reports the dislike option the user picked for a native ad; nothing else is done on click.
 */
public class NativeDislikeListener implements DislikeDialog.DislikeCallback {
    public final NativeAdCallback callback;

    public NativeDislikeListener(NativeAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void click(DislikeDialog.DislikeOption option) {
        ReaperLog.logDebugWithTag(IQYSDKWrapper.getTag(), "requestNativeAd#onNativeLoad" + "#negativeFeedback showDislikeDialog click: " + option.getName());
        AdEventManager.getInstance().report(callback.loadListener.requester.wrapper.context,
                new DislikeEvent2(callback.adData, option.getName()));
    }
}
