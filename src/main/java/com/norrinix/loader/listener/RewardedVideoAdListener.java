/*
 * Rewarded-video listener whose defaults let a host override only what it needs. Every event
 * method does nothing except onFailed and onRewardVideoAdLoad. Those two forward to onAdLoadError
 * and onAdLoadSuccess, so a host written against the pair still hears load results.
 */
package com.norrinix.loader.listener;

import com.norrinix.loader.AdError;

/**
 * Listener of a rewarded-video request. The host implements either the event methods (onFailed,
 * onRewardVideoAdLoad, ...) or the pair onAdLoadSuccess/onAdLoadError; the loader calls the event
 * methods, whose defaults hand the load result on to the pair.
 */
public interface RewardedVideoAdListener extends AdListener {

    @Override
    default void onFailed(String requestId, String errMsg) {
        // Wraps the request id and the message into one AdError. A host that overrides onFailed
        // without calling this default never reaches onAdLoadError.
        onAdLoadError(new AdError(requestId, errMsg));
    }

    default void onRewardVideoAdLoad(RewardeVideoCallBack rewardeVideoCallBack) {
        // If this method is overridden, onAdLoadSuccess fires only when the override calls it.
        onAdLoadSuccess(rewardeVideoCallBack);
    }

    default void onAdLoadSuccess(RewardeVideoCallBack callBack) {
    }

    default void onAdLoadError(AdError error) {
    }

    default void onRewardVideoCached() {
    }

    default void onAdShow() {
    }

    default void onAdShowError(String msg) {
    }

    default void onAdVideoBarClick() {
    }

    default void onAdClose() {
    }

    default void onVideoComplete() {
    }

    default void onVideoError() {
    }

    default void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
    }

    default void onSkippedVideo() {
    }
}
