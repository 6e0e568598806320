/*
 * Task run through ThreadUtils that calls the splash listener's onSplashAdShow and logs the ad's
 * uuid. The listener must be non-null.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class SplashShowRunnable implements ThreadUtils.DelayedTask {

    public final SplashJadListener jadListener;

    public SplashShowRunnable(SplashJadListener jadListener) {
        this.jadListener = jadListener;
    }

    @Override
    public void run() {
        jadListener.listener.onSplashAdShow();
        ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "reaper_callback onSplashAdShow. uuid: " + jadListener.adData.getUuid());
    }
}
