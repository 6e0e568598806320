package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

/**
 * Forwards the splash dismiss to the outer splash listener; there is no null check here.
 * Posted by an iQiyi splash presenter, or by its interaction listener when the splash countdown
 * ends; the app listener sees it as a dismiss.
 */
public class SplashDismissTask implements ThreadUtils.DelayedTask {
    public final SplashAdPresenter presenter;

    public final SplashInteractionListener listener;

    public SplashDismissTask(SplashAdPresenter presenter) {
        this.presenter = presenter;
        this.listener = null;
    }

    public SplashDismissTask(SplashInteractionListener listener) {
        this.presenter = null;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            // The caller posts this only when adListener is non-null, so no null check is made here.
            listener.presenter.loadListener.adListener.onSplashAdDismiss();
            ReaperLog.logDebugWithTag(IQYSDKWrapper.getTag(), "reaper_callback " + "onSplashAdDismiss. uuid: "
                    + listener.presenter.adData.getUuid());
            return;
        }
        presenter.outer.splashListener.onSplashAdDismiss();
        ReaperLog.logDebugWithTag(
            IQYSDKWrapper.getTag(),
            "reaper_callback onSplashAdDismiss. uuid: " +
            presenter.adData.getUuid());
    }
}
