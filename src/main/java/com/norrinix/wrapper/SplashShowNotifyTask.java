/*
 * Posted by GDTSplashListener.onADExposure when its listener is set; it calls the owner's
 * listener.onSplashAdShow and logs the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class SplashShowNotifyTask implements ThreadUtils.DelayedTask {
    public final GDTSplashListener owner;

    public SplashShowNotifyTask(GDTSplashListener splashListener) {
        this.owner = splashListener;
    }

    @Override
    public void run() {
        this.owner.listener.onSplashAdShow();
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "reaper_callback onSplashAdShow. uuid: " + this.owner.adData.getUuid());
    }
}
