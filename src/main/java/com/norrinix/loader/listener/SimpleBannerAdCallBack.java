/*
 * Base for network banners that their own SDK view draws. Subclasses forward clicks, shows and
 * render errors. onRenderSuccess logs the size and stores the drawn view in mAdView.
 */
package com.norrinix.loader.listener;

import android.view.View;

import com.norrinix.ReaperLog;

/**
 * A network's banner drawn by its own SDK view: the wrapper hears its clicks, shows and render
 * error; once drawn, the view is the ad's view.
 */
public abstract class SimpleBannerAdCallBack extends AdCallBack {
    public static final String TAG = "SimpleBannerAdCallBack";

    /**
     * Null until onRenderSuccess runs; the last rendered view replaces any earlier one.
     */
    public View mAdView;

    public abstract void onAdClicked(View clickView);

    public abstract void onAdShow(View showView);

    public abstract void onErrorAdRender();

    public abstract String getWrapperChannel();

    public abstract String getWrapperSdkVersion();

    public void onRenderSuccess(View view, int width, int height) {
        ReaperLog.logDebugWithTag(TAG, "onRenderSuccess. width: " + width + ", height: " + height);
        mAdView = view;
    }

    @Override
    public boolean isAdValidity() {
        // Banners use EXPIRE_TIME_45, while SimpleNativeAdCallBack uses EXPIRE_TIME_60.
        return isAdValidity(EXPIRE_TIME_45);
    }
}
