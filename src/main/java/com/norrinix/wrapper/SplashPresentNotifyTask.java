/*
 * Posted by SplashAdCallbackAdapter.showSplashAd after showAd; it reaches the listener and adData
 * through the adapter's owner, a GDTSplashListener, and logs the uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class SplashPresentNotifyTask implements ThreadUtils.DelayedTask {
    public final SplashAdCallbackAdapter owner;

    public SplashPresentNotifyTask(SplashAdCallbackAdapter callBack) {
        this.owner = callBack;
    }

    @Override
    public void run() {
        this.owner.owner.listener.onSplashAdPresent();
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "reaper_callback onSplashAdPresent. uuid: " + this.owner.owner.adData.getUuid());
    }
}
