package com.norrinix.loader.listener;

import android.view.View;

import com.norrinix.ReaperLog;

/**
 * A network's native ad drawn by the loader's own card (NativeAdViewHolder): the card hands it its
 * root view and its attachment, and reads the dislike listener the host set.
 */
public abstract class SimpleNativeAdCallBack extends NativeAdCallBack {

    public static final String TAG = "SimpleNativeAdCallBack";

    public void setAdView(View adView) {
        mAdView = adView;
    }

    public OnDislikeListener getOnDislikeListener() {
        return mOnDislikeListener;
    }

    /**
     * Called when the card is attached to a window; a network's callback registers its views with
     * its SDK here.
     */
    public void registerViewForInteraction() {
        ReaperLog.logDebugWithTag(TAG, "registerViewForInteraction. " + getAdInfo());
    }
}
