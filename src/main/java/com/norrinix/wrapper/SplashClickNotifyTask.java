/*
 * Posted by GDTSplashListener.onADClicked when its listener is set; it calls the owner's
 * listener.onSplashAdClick and logs the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class SplashClickNotifyTask implements ThreadUtils.DelayedTask {
    public final GDTSplashListener owner;

    public SplashClickNotifyTask(GDTSplashListener splashListener) {
        this.owner = splashListener;
    }

    @Override
    public void run() {
        this.owner.listener.onSplashAdClick();
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "reaper_callback onSplashAdClick. uuid: " + this.owner.adData.getUuid());
    }
}
