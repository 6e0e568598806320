/*
 * Requires the show and click callbacks with no argument, and adds empty default forms that take
 * the ad. A host overrides only the form its source reports.
 */
package com.norrinix.loader.listener;

/**
 * Listener of a draw-feed express policy.
 */
public interface DrawFeedExpressAdListener extends AdListener {
    void onAdShow();

    void onAdClick();

    /** The ad's events in the form the ByteDance draw feed reports them, each with its ad. */
    default void onAdClicked(DrawFeedExpressAdCallBack ad) {
    }

    default void onAdShow(DrawFeedExpressAdCallBack ad) {
    }

    default void onRenderFail(DrawFeedExpressAdCallBack ad, String msg, int code) {
    }

    default void onRenderSuccess(DrawFeedExpressAdCallBack ad) {
    }
}
