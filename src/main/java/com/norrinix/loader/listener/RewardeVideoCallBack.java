/*
 * Base for a network's loaded rewarded video. Subclasses report whether the video is loaded and
 * show it on an activity. The interaction callback the host supplies is kept in a public field,
 * and the subclass fires its events from there.
 */
package com.norrinix.loader.listener;

import android.app.Activity;

/**
 * A loaded rewarded video: the host checks it is loaded, then shows it on an activity; its
 * interaction events go to the callback set here.
 */
public abstract class RewardeVideoCallBack extends BiddingAdCallBack {
    /**
     * Null until setVideoInteractCallback runs, so a subclass has to check it before firing an
     * event.
     */
    public RewardedVideoInteractCallback mVideoInteractCallback;

    public void setVideoInteractCallback(RewardedVideoInteractCallback callback) {
        mVideoInteractCallback = callback;
    }

    /** Whether the network verifies the reward with the host's server (ServerVerificationOptions). */
    public boolean isSupportServerSideVerification() {
        // Default for networks without server-side verification; a network that supports it
        // overrides this.
        return false;
    }

    public abstract boolean isRewardedVideoAdLoaded();

    public abstract void showRewardedVideoAd(Activity activity);
}
