/*
 * A posted task that forwards a splash skip to the app's SplashAdListener as onJumpClicked and
 * logs the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class SplashJumpTask implements ThreadUtils.DelayedTask {
    public final SplashInteractionListener listener;

    public SplashJumpTask(SplashInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // adListener is not checked here, because this task is posted only when it is non-null.
        listener.presenter.loadListener.adListener.onJumpClicked();
        ReaperLog.logDebugWithTag(IQYSDKWrapper.getTag(), "reaper_callback " + "onJumpClicked. uuid: "
                + listener.presenter.adData.getUuid());
    }
}
