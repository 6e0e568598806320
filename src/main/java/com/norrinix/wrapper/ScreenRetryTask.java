/*
 * Holds the callback and PowerManager so that, when posted, it can call
 * NativeAdCallback.retryRegisterView with both.
 */
package com.norrinix.wrapper;

import android.os.PowerManager;

/**
 * A Baidu native ad's delayed registration retry while the screen is off: it checks the screen
 * again through NativeAdCallback.retryRegisterView.
 */
public class ScreenRetryTask implements Runnable {
    public final NativeAdCallback nativeAdCallback;
    public final PowerManager powerManager;

    public ScreenRetryTask(NativeAdCallback nativeAdCallback, PowerManager powerManager) {
        this.nativeAdCallback = nativeAdCallback;
        this.powerManager = powerManager;
    }

    @Override
    public void run() {
        NativeAdCallback.retryRegisterView(nativeAdCallback, powerManager);
    }
}
