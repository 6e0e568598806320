/*
 * Interaction ad callbacks come in two sets. The abstract ones carry the
 * InteractionExpressAdCallBack concerned, and a host must implement them. The empty default ones
 * carry no ad, so a host that does not need those events can leave them alone.
 */
package com.norrinix.loader.listener;

import java.util.List;

/**
 * Listener of an interaction (pop-up) express ad request: the loaded ads, their rendering and
 * their show, click and close.
 */
public interface InteractionExpressAdListener extends AdListener {
    /**
     * The wildcard type lets the list hold any subclass of InteractionExpressAdCallBack, and the
     * listener cannot add ads to it, only null.
     */
    void onInteractionExpressAdLoaded(List<? extends InteractionExpressAdCallBack> interactionExpressAdList);

    void onAdClosed(InteractionExpressAdCallBack interactionExpressAd);

    void onAdClicked(InteractionExpressAdCallBack interactionExpressAd);

    void onAdShow(InteractionExpressAdCallBack interactionExpressAd);

    void onRenderFail(InteractionExpressAdCallBack interactionExpressAd, String msg, int code);

    void onRenderSuccess(InteractionExpressAdCallBack interactionExpressAd);

    // The full-screen and interstitial ads of some networks report their events without the ad's
    // handle; a host that wants them overrides these.
    default void onAdShow() {
    }

    default void onAdClicked() {
    }

    default void onAdClosed() {
    }

    /**
     * Video completion and error are declared only in this form with no ad; there is no version
     * here that carries the ad.
     */
    default void onVideoComplete() {
    }

    default void onVideoError() {
    }
}
