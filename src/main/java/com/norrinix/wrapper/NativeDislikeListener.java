package com.norrinix.wrapper;

import com.norrinix.AdEventManager;
import com.norrinix.DislikeDialog;
import com.norrinix.DislikeEvent;
import com.norrinix.ReaperLog;

/**
 * Reports the dislike option the user picked for a native ad; nothing else is done on click.
 * For an iQiyi ad (NativeAdCallback) it is reported with the wrapper's context; for a JD ad
 * (JDNativeAdCallBack) it is turned into a DislikeEvent reported with the wrapper's context.
 */
public class NativeDislikeListener implements DislikeDialog.DislikeCallback {
    public final NativeAdCallback callback;

    public final JDNativeAdCallBack callBack;

    public NativeDislikeListener(NativeAdCallback callback) {
        this.callback = callback;
        this.callBack = null;
    }

    public NativeDislikeListener(JDNativeAdCallBack callBack) {
        this.callback = null;
        this.callBack = callBack;
    }

    @Override
    public void click(DislikeDialog.DislikeOption option) {
        if (callBack != null) {
            DislikeDialog.DislikeOption dislikeOption = option;
            ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "requestNativeAd#onNativeLoad#negativeFeedback showDislikeDialog click: " + dislikeOption.getContent());
            AdEventManager manager = AdEventManager.getInstance();
            manager.dispatchDislike(callBack.loadCallback.requester.wrapper.context, new DislikeEvent(callBack.adData, dislikeOption.getContent()));
            return;
        }
        ReaperLog.logDebugWithTag(IQYSDKWrapper.tag, "requestNativeAd#onNativeLoad" + "#negativeFeedback showDislikeDialog click: " + option.getContent());
        AdEventManager.getInstance().dispatchDislike(callback.loadListener.requester.wrapper.context,
                new DislikeEvent(callback.adData, option.getContent()));
    }
}
