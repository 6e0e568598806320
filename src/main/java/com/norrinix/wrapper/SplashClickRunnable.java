/*
 * Task run through ThreadUtils that calls the splash listener's onSplashAdClick and logs the ad's
 * uuid. The listener must be non-null.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class SplashClickRunnable implements ThreadUtils.DelayedTask {

    public final SplashJadListener jadListener;

    public SplashClickRunnable(SplashJadListener jadListener) {
        this.jadListener = jadListener;
    }

    @Override
    public void run() {
        jadListener.listener.onSplashAdClick();
        ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "reaper_callback onSplashAdClick. uuid: " + jadListener.adData.getUuid());
    }
}
