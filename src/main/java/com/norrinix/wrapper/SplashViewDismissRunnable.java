/*
 * Task run through ThreadUtils for the no-view case of showSplashAd. It reaches the splash
 * listener through the view callback's SplashJadListener, calls onSplashAdDismiss and logs the
 * ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class SplashViewDismissRunnable implements ThreadUtils.DelayedTask {

    public final SplashAdViewCallBack viewCallBack;

    public SplashViewDismissRunnable(final SplashAdViewCallBack callBack) {
        this.viewCallBack = callBack;
    }

    @Override
    public void run() {
        viewCallBack.jadListener.listener.onSplashAdDismiss();
        ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "reaper_callback onSplashAdDismiss. uuid: " + viewCallBack.jadListener.adData.getUuid());
    }
}
