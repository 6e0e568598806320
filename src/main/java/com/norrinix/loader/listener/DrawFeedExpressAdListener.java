package com.norrinix.loader.listener;

/**
 * Listener of a draw-feed express policy.
 */
public interface DrawFeedExpressAdListener extends AdListener {
    void onAdShow();

    void onAdClick();
}
