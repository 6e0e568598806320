/*
 * A concrete base whose overrides do nothing except the validity check, so rendering, release and
 * dislike handling must come from a subclass.
 */
package com.norrinix.loader.listener;

/**
 * A loaded feed (native express) ad whose view the network renders and releases itself: the
 * handle the host's listener hears the ad's events with.
 */
public class NativeExpressAdCallBack extends ExpressAdCallBack {
    @Override
    public boolean isAdValidity() {
        // Validity is judged against EXPIRE_TIME_60 through ExpressAdCallBack's isAdValidity
        // overload.
        return isAdValidity(EXPIRE_TIME_60);
    }

    @Override
    public void releaseAd() {
    }

    @Override
    public void renderView() {
    }

    /** Where the network's dislike choices are shown; a feed ad rendered by the network needs none. */
    public void setDislikeContext(android.app.Activity activity) {
    }

    /**
     * Ignores both the activity and the listener, so no dislike event is ever sent from here.
     */
    public void setDislikeContext(android.app.Activity activity, OnDislikeListener listener) {
    }
}
