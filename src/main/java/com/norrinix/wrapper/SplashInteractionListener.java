/*
 * Receives iQiyi splash interaction callbacks for one SplashAdPresenter. Each callback posts a
 * matching task through ThreadUtils, but only when the app's listener exists. Clicks and shows are
 * also reported to AdEventManager whether or not a listener exists.
 */
package com.norrinix.wrapper;

import com.norrinix.AdEventManager;
import com.norrinix.ClickEvent;
import com.norrinix.ReaperLog;
import com.norrinix.ShowEvent;
import com.norrinix.ThreadUtils;
import com.mcto.sspsdk.IQySplash;

public class SplashInteractionListener implements IQySplash.IAdInteractionListener {
    public final SplashAdPresenter presenter;

    public SplashInteractionListener(SplashAdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAdClick() {
        ReaperLog.logDebugWithTag(IQYSDKWrapper.getTag(), "onAdClicked");
        if (presenter.loadListener.adListener != null) {
            ThreadUtils.post(new SplashClickTask(this));
        }
        // The click event is built with type 1 and reported through AdEventManager only; send() is
        // not called on it.
        ClickEvent event = new ClickEvent();
        event.adData = presenter.adData;
        event.type = 1;
        AdEventManager.getInstance().report(presenter.loadListener.requester.wrapper.context, event);
    }

    @Override
    public void onAdShow() {
        ReaperLog.logDebugWithTag(IQYSDKWrapper.getTag(), "onAdShow");
        if (presenter.loadListener.adListener != null) {
            ThreadUtils.post(new SplashShowTask(this));
        }
        // The show event is both sent and reported, unlike the click event above.
        ShowEvent event = new ShowEvent();
        event.adData = presenter.adData;
        event.type = 1;
        event.send();
        AdEventManager.getInstance().report(presenter.loadListener.requester.wrapper.context, event);
    }

    @Override
    public void onAdSkip() {
        // Skip and time-over only post listener tasks; they report no event.
        ReaperLog.logDebugWithTag(IQYSDKWrapper.getTag(), "onAdSkip");
        if (presenter.loadListener.adListener != null) {
            ThreadUtils.post(new SplashJumpTask(this));
        }
    }

    @Override
    public void onAdTimeOver() {
        ReaperLog.logDebugWithTag(IQYSDKWrapper.getTag(), "onAdTimeOver");
        if (presenter.loadListener.adListener != null) {
            ThreadUtils.post(new SplashDismissTask(this));
        }
    }
}
