/*
 * Presents a rendered splash ad view inside the policy's ad container when showSplashAd is called.
 * It reads the activity, policy, listener, ad data and requester from the SplashJadListener it was
 * built with. With a view, it wraps the view in a full-size frame layout, calls onSplashAdPresent
 * and dispatches an AdInfoHolder event. With no view, it schedules a dismiss instead.
 */
package com.norrinix.wrapper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norrinix.AdEventManager;
import com.norrinix.AdInfoHolder;
import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.SplashAdCallBack;
import com.norrinix.loader.listener.SplashAdListener;

public class SplashAdViewCallBack extends SplashAdCallBack {

    public final SplashJadListener jadListener;
    public final View splashView;

    public SplashAdViewCallBack(SplashJadListener jadListener, View splashView) {
        this.jadListener = jadListener;
        this.splashView = splashView;
    }

    @Override
    public void showSplashAd() {
        // With no activity it tells the requester the activity was released, passing that null
        // activity, and shows nothing.
        if (null == jadListener.activity) {
            ReaperLog.logErrorWithTag(JDSDKWrapper.getLogTag(), "Activity has released");
            jadListener.requester.onActivityReleased(jadListener.activity);
            return;

        }
        final ViewGroup adContainer = jadListener.policy.getAdContainer();
        // A null container skips both presenting and the dismiss path, so the listener is not
        // notified at all.
        if (adContainer != null) {
            if (splashView != null) {
                // Clearing first leaves this splash as the container's only content.
                adContainer.removeAllViews();
                ViewGroup.LayoutParams clAdContainer = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                final FrameLayout splashContainer = new FrameLayout(jadListener.activity);
                splashContainer.setLayoutParams(clAdContainer);
                adContainer.addView(splashContainer);
                splashContainer.addView(splashView);
                SplashAdListener listener = jadListener.listener;
                if (listener != null) {
                    listener.onSplashAdPresent();
                    ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "reaper_callback onSplashAdPresent. uuid: " + jadListener.adData.getUuid());
                }
                AdEventManager.getInstance().dispatch(jadListener.requester.wrapper.context, new AdInfoHolder(jadListener.adData));
            } else {
                ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "ad splash view is null");
                if (jadListener.listener != null) {
                    ThreadUtils.execute(new SplashViewDismissRunnable(this));
                }
            }
        }

    }

    /**
     * Always reports the ad as valid; no expiry is checked here.
     */
    @Override
    public boolean isAdValidity() {
        return true;
    }
}
