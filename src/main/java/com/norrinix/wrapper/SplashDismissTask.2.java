package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

/**
 * Posted when the splash countdown ends; the app listener sees it as a dismiss.
 */
public class SplashDismissTask implements ThreadUtils.DelayedTask {
    public final SplashInteractionListener listener;

    public SplashDismissTask(SplashInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The caller posts this only when adListener is non-null, so no null check is made here.
        listener.presenter.loadListener.adListener.onSplashAdDismiss();
        ReaperLog.logDebugWithTag(IQYSDKWrapper.getTag(), "reaper_callback " + "onSplashAdDismiss. uuid: "
                + listener.presenter.adData.getUuid());
    }
}
