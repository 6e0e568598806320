/*
 * Handles a choice made in the dislike dialog. It logs the chosen option and dispatches a
 * DislikeEvent for the ad through AdEventManager, using the wrapper context reached through the
 * native ad callback.
 */
package com.norrinix.wrapper;

import com.norrinix.AdEventManager;
import com.norrinix.DislikeDialog;
import com.norrinix.DislikeEvent;
import com.norrinix.ReaperLog;

/**
 * 不喜欢弹窗中的选项被点击时触发这个事件回调
 */
public class DislikeCallback implements DislikeDialog.DislikeCallback {
    public final NativeAdCallback nativeAdCallback;
    public DislikeCallback(NativeAdCallback nativeAdCallback) {
        this.nativeAdCallback = nativeAdCallback;
    }

    @Override
    public void click(DislikeDialog.DislikeOption dislikeOption) {
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                "requestNativeAd#onNativeLoad#negativeFeedback showDislikeDialog click: " + dislikeOption.getContent());
        // The event pairs the ad data held by the callback with the option's text.
        AdEventManager.getInstance().dispatchDislike(nativeAdCallback.unifiedAdListener.adRequester.wrapper.context,
                new DislikeEvent(nativeAdCallback.adData, dislikeOption.getContent()));
    }
}
