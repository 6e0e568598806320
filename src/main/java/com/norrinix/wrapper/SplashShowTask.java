/*
 * A posted task that forwards a splash show to the app's SplashAdListener and logs the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class SplashShowTask implements ThreadUtils.DelayedTask {
    public final SplashInteractionListener listener;

    public SplashShowTask(SplashInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // adListener is not checked here, because this task is posted only when it is non-null.
        listener.presenter.loadListener.adListener.onSplashAdShow();
        ReaperLog.logDebugWithTag(IQYSDKWrapper.getTag(), "reaper_callback " + "onSplashAdShow. uuid: "
                + listener.presenter.adData.getUuid());
    }
}
