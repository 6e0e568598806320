/*
 * Abstract: each subclass supplies resumeVideo on top of ExpressAdCallBack.
 */
package com.norrinix.loader.listener;

/**
 * A loaded feed express ad: rendered by the network, its video paused and resumed with the
 * host's list.
 */
public abstract class FeedExpressAdCallBack extends ExpressAdCallBack {
    public abstract void resumeVideo();
}
