package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

/**
 * Forwards the splash dismiss to the outer splash listener; there is no null check here.
 */
public class SplashDismissTask implements ThreadUtils.DelayedTask {
    public final SplashAdPresenter presenter;

    public SplashDismissTask(SplashAdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.outer.splashListener.onSplashAdDismiss();
        ReaperLog.logDebugWithTag(
            IQYSDKWrapper.getTag(),
            "reaper_callback onSplashAdDismiss. uuid: " +
            presenter.adData.getUuid());
    }
}
