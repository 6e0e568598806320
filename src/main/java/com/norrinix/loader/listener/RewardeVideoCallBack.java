package com.norrinix.loader.listener;

import android.app.Activity;

/**
 * A loaded rewarded video: the host checks it is loaded, then shows it on an activity; its
 * interaction events go to the callback set here.
 */
public abstract class RewardeVideoCallBack extends BiddingAdCallBack {
    public RewardedVideoInteractCallback mVideoInteractCallback;

    public void setVideoInteractCallback(RewardedVideoInteractCallback callback) {
        mVideoInteractCallback = callback;
    }

    public abstract boolean isRewardedVideoAdLoaded();

    public abstract void showRewardedVideoAd(Activity activity);
}
