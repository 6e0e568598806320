/*
 * Shows a loaded iQiyi splash ad through showSplashAd. It applies the ad's show strategy and has
 * ReaperSplashManager check the splash view against the policy. It then puts the SDK's splash view
 * into a full-size FrameLayout inside the policy's container, notifies the listener and reports an
 * AdInfoHolder. Last, it attaches a SplashInteractionListener, which handles later clicks, shows,
 * skips and time-overs.
 */
package com.norrinix.wrapper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norrinix.AdData;
import com.norrinix.AdInfoHolder;
import com.norrinix.AdEventManager;
import com.norrinix.AdShowStrategy;
import com.norrinix.AdSlotConfig;
import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.ReaperSplashManager;
import com.norrinix.loader.listener.SplashAdCallBack;
import com.mcto.sspsdk.IQySplash;

public class SplashAdPresenter extends SplashAdCallBack {
    public final SplashLoadListener loadListener;
    public final AdData adData;
    public final IQySplash splash;

    public SplashAdPresenter(SplashLoadListener loadListener, AdData adData, IQySplash splash) {
        this.loadListener = loadListener;
        this.adData = adData;
        this.splash = splash;
    }

    @Override
    public boolean isAdValidity() {
        // The base validity check is run with the argument 45.
        return super.isAdValidity(45);
    }

    @Override
    public void showSplashAd() {
        // With no activity, the request is released and nothing else runs: no strategy, no view
        // check, no interaction listener.
        if (loadListener.activity == null) {
            ReaperLog.logErrorWithTag(IQYSDKWrapper.getTag(), "Activity has released");
            loadListener.requester.releaseRequest(loadListener.activity);
            return;
        }

        AdShowStrategy adShowStrategy = adData.getReaperAdSense().getShowStrategy();
        if (adShowStrategy != null) {
            adShowStrategy.apply();
        }

        AdSlotConfig slotConfig = adData.getReaperAdSense().getSlotConfig(true);
        // A missing slot config gives an empty pos id rather than null.
        String splashPosId = slotConfig != null ? slotConfig.getPosId() : "";

        ReaperSplashManager.getInstance().checkSplashViewValid(loadListener.activity, loadListener.policy,
                splashPosId, adData);

        ViewGroup container = loadListener.policy.getAdContainer();
        // A null container skips the view work and also leaves the interaction listener unset.
        if (container != null) {
            View adView = splash.getSplashView();
            if (adView != null) {
                // Old views are cleared first, so the container ends up holding only this frame,
                // and the frame holds only the ad view.
                container.removeAllViews();
                FrameLayout frameLayout = new FrameLayout(loadListener.activity);
                ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                frameLayout.setLayoutParams(params);
                container.addView(frameLayout);
                frameLayout.addView(adView);
                // The present callback fires only when an app listener exists, but the
                // AdInfoHolder report on the next lines is sent either way.
                if (loadListener.adListener != null) {
                    loadListener.adListener.onSplashAdPresent();
                    ReaperLog.logDebugWithTag(IQYSDKWrapper.getTag(), "reaper_callback "
                            + "onSplashAdPresent. uuid: " + adData.getUuid());
                }
                AdEventManager.getInstance().report(loadListener.requester.wrapper.context, new AdInfoHolder(adData));
            } else {
                // With no splash view, nothing is added or reported. If a listener exists, a
                // SplashViewNullTask is posted instead of the present callback.
                ReaperLog.logDebugWithTag(IQYSDKWrapper.getTag(), "ad splash view is null");
                if (loadListener.adListener != null) {
                    ThreadUtils.post(new SplashViewNullTask(this));
                }
            }
            // The listener is set on both the view and no-view branches whenever a container
            // exists.
            splash.setSplashInteractionListener(new SplashInteractionListener(this));
        }
    }
}
