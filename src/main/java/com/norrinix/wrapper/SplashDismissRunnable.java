/*
 * Task run through ThreadUtils that calls the splash listener's onSplashAdDismiss and logs the
 * ad's uuid. The listener must be non-null.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class SplashDismissRunnable implements ThreadUtils.DelayedTask {
    public final SplashJadListener jadListener;

    public SplashDismissRunnable (SplashJadListener jadListener) {
        this.jadListener = jadListener;
    }

    @Override
    public void run() {
        jadListener.listener.onSplashAdDismiss();
        ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "reaper_callback onSplashAdDismiss. uuid: " + jadListener.adData.getUuid());
    }
}
