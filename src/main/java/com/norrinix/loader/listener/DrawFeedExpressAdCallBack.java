/*
 * Adds the view getter and video resume that each draw-feed express ad must supply on top of
 * ExpressAdCallBack.
 */
package com.norrinix.loader.listener;

import android.view.View;

/**
 * A loaded draw-feed (full-screen video feed) express ad: the network renders it (render()), the host
 * takes its view and may resume its video; destroy() releases it.
 */
public abstract class DrawFeedExpressAdCallBack extends ExpressAdCallBack {

    /** The rendered ad's view, or null once the ad is destroyed. */
    public abstract View getExpressAdView();

    public abstract void resumeVideo();
}
