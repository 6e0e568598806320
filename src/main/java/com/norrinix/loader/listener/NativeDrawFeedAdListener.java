/*
 * Receives a native draw-feed ad's click, creative click and show, each naming its
 * NativeDrawFeedAdCallBack; failures come through the inherited onFailed.
 */
package com.norrinix.loader.listener;

/**
 * Listener of a native (self-drawn) draw-feed policy: the ad's events as the ByteDance draw feed
 * reports them, each with its ad.
 */
public interface NativeDrawFeedAdListener extends AdListener {
    void onAdClicked(NativeDrawFeedAdCallBack ad);

    /** A click on one of the ad's creative views (its button). */
    void onAdCreativeClick(NativeDrawFeedAdCallBack ad);

    void onAdShow(NativeDrawFeedAdCallBack ad);
}
