/*
 * Wraps one loaded JadNativeAd for the loader's native-ad interface. renderAdView is the central
 * step: it builds a fresh GdtFrameLayout, has NativeLoadCallback inflate the ad view into it, and
 * then binds that view. Binding happens at once with the activity held by the load callback, or is
 * left to a NativeAttachListener that runs when the layout attaches to a window. getAdView and
 * negativeFeedback both read the layout, so they have nothing to work with until a render has
 * succeeded. releaseAd destroys the SDK ad.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norrinix.ActivityUtils;
import com.norrinix.AdData;
import com.norrinix.DislikeDialog;
import com.norrinix.Preconditions;
import com.norrinix.ReaperLog;
import com.norrinix.loader.BannerPositionViewBinder;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.listener.NativeAdRenderListener;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;
import com.norrinix.loader.view.GdtFrameLayout;
import com.norrinix.wrapper.JDSDKWrapper.JDAdRequester.NativeLoadCallback;
import com.jd.ad.sdk.core.an.JadNativeAd;

/**
 * Native ad callback that wraps the rendered ad view in a GdtFrameLayout and hooks it to the SDK.
 */
public class JDNativeAdCallBack extends SimpleNativeAdCallBack {
    /**
     * Supplies the inflate and bind helpers, the request policy and the activity reference that
     * renderAdView uses.
     */
    public final NativeLoadCallback loadCallback;
    public final AdData adData;
    public final JadNativeAd jadNativeAd;
    /**
     * Replaced on every successful renderAdView; getAdView returns it and negativeFeedback looks
     * up its activity through it.
     */
    public GdtFrameLayout gdtFrameLayout;

    public JDNativeAdCallBack(final NativeLoadCallback loadCallback,
                             final AdData adData,
                             final JadNativeAd jadNativeAd) {
        this.loadCallback = loadCallback;
        this.adData = adData;
        this.jadNativeAd = jadNativeAd;
    }

    @Override
    public synchronized boolean isNativeAdLoaded() {
        // Always reports loaded; the ad is only created after a load.
        return true;
    }

    @Override
    public View getAdView() {
        ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "requestNativeAd#onADLoaded#getAdView gdtParent is null? " + (gdtFrameLayout == null));
        // Null until renderAdView has built the layout.
        return gdtFrameLayout;
    }

    @Override
    public boolean isAdValidity() {
        // Validity is delegated with a window of 60, in the unit of the base class method.
        return this.isAdValidity(60);
    }

    @Override
    public void negativeFeedback() {
        // The dialog needs an activity, found from the ad view; before rendering there is none and
        // nothing is shown.
        Activity rootActivity = ActivityUtils.getActivity(getAdView());
        if (rootActivity != null) {
            ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "requestNativeAd#onNativeLoad#negativeFeedback showDislikeDialog");
            // The dialog's choice goes to a NativeDislikeListener built on this callback.
            DislikeDialog dislikeDialog = new DislikeDialog(rootActivity, DislikeDialog.getDefaultOptions(), new NativeDislikeListener(this));
            dislikeDialog.show();
        } else {
            ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "requestNativeAd#onNativeLoad#negativeFeedback rootActivity is null, can not show dialog");
        }
    }

    @Override
    public synchronized void releaseAd() {
        ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "releaseAd nothing");
        // Destroys the SDK ad despite the log text.
        jadNativeAd.destroy();
    }

    @Override
    public synchronized void resumeVideo() {
        // Nothing to resume here; the call is only logged.
        ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "resumeVideo nothing");
    }

    @Override
    public View renderAdView(Context context,
                             NativeViewBinder nativeViewBinder,
                             NativeAdRenderListener nativeAdRenderListener) {
        ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "requestNativeAd renderAdView");
        // Null arguments are rejected before the destroyed and shown checks, so they fail even for
        // an ad that would render nothing.
        Preconditions.checkNotNull(context, "context不能为null");
        Preconditions.checkNotNull(nativeViewBinder, "nativeViewBinder不能为null");
        // A destroyed or already shown ad renders nothing, so callers must handle null.
        if (isDestroyed()) {
            ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "requestNativeAd renderAdView isDestroyed return null");
            return null;
        }
        if (isAdShown) {
            ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "requestNativeAd renderAdView isAdShown return null");
            return null;
        }

        // A new layout per render, so getAdView from here on returns this one rather than any
        // earlier layout.
        this.gdtFrameLayout = new GdtFrameLayout(context);
        // Banner binders keep their content size; all others fill the parent.
        if (nativeViewBinder instanceof BannerPositionViewBinder) {
            gdtFrameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            gdtFrameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // The inflater gets this callback and the render listener along with the SDK ad, ad data
        // and binder, and builds the view that is bound below.
        final ViewGroup adView = NativeLoadCallback
                .inflateAdView(loadCallback, context,
                        jadNativeAd,
                        NativeLoadCallback
                                .getPolicy(loadCallback),
                        adData,
                        nativeViewBinder,
                        this,
                        nativeAdRenderListener);
        gdtFrameLayout.addView(adView);

        // When the activity is still alive the view is registered now; otherwise registration
        // waits for window attachment.
        if (NativeLoadCallback.getActivityRef(loadCallback).get() != null) {
            if (gdtFrameLayout != null) {
                // Binding is given the inflated adView and the policy's listener, not the wrapping
                // layout.
                NativeLoadCallback.bindNativeView(loadCallback,
                        (Activity) NativeLoadCallback.getActivityRef(loadCallback).get(), jadNativeAd,
                        adData, this,
                        NativeLoadCallback
                                .getPolicy(loadCallback)
                                .getListener(), adView);
            }


        } else {

            // The same object acts as both callback arguments of the listener.
            gdtFrameLayout.setOnAttachedToWindowListener(new
                    NativeAttachListener(this, this, adView));
        }

        // Callers get the wrapping layout, not the inflated view; in the deferred case binding
        // still waits until it reaches a window.
        return gdtFrameLayout;

    }
}
