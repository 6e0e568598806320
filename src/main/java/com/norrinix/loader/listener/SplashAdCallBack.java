/*
 * Base for a network's loaded splash ad; subclasses implement showSplashAd and get bid handling
 * from BiddingAdCallBack.
 */
package com.norrinix.loader.listener;

/**
 * A loaded splash ad of a network: the host checks it is still valid, then has it shown in the
 * splash policy's container; bids are answered through the BiddingAdCallBack notifications.
 */
public abstract class SplashAdCallBack extends BiddingAdCallBack {

    public abstract void showSplashAd();
}
