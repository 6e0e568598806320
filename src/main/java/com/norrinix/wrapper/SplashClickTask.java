/*
 * A posted task that forwards an SDK splash click to the app's SplashAdListener and logs the ad's
 * uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class SplashClickTask implements ThreadUtils.DelayedTask {
    public final SplashInteractionListener listener;

    public SplashClickTask(SplashInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // adListener is not checked here, because SplashInteractionListener posts this task only
        // when it is non-null.
        listener.presenter.loadListener.adListener.onSplashAdClick();
        ReaperLog.logDebugWithTag(IQYSDKWrapper.getTag(), "reaper_callback " + "onSplashAdClick. uuid: "
                + listener.presenter.adData.getUuid());
    }
}
