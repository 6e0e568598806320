/*
 * Playback events of a shown rewarded video; the RewardeVideoCallBack subclass fires them through
 * its mVideoInteractCallback field.
 */
package com.norrinix.loader.listener;

/**
 * Interaction events of a loaded rewarded video, set on its RewardeVideoCallBack.
 */
public interface RewardedVideoInteractCallback {
    void onAdShow();

    void onAdClicked();

    void onVideoComplete();

    void onAdClosed();

    void onVideoError();
}
