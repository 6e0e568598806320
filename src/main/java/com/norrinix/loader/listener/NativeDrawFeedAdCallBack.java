package com.norrinix.loader.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.norrinix.loader.NativeViewBinder;

/**
 * A loaded native (self-drawn) draw-feed (full-screen video feed) ad: the host shows it in a
 * container with its own layout; its "not interested" mark gives negative feedback.
 */
public abstract class NativeDrawFeedAdCallBack extends BiddingAdCallBack implements NegativeFeedbackInterface {

    /** Whether a touch may pause the ad's video. */
    public abstract void setCanInterruptVideoPlay(boolean canInterruptVideoPlay);

    /** The icon shown over the paused video. */
    public abstract void setPauseIcon(Bitmap bitmap, int iconSize);

    /**
     * Adds the ad's video and the layout the binder names to the container.
     *
     * @return the layout's view
     */
    public abstract View showAdView(ViewGroup adContainer, ViewGroup.LayoutParams layoutParams,
                                    NativeViewBinder adviewBinder);
}
