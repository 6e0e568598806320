/*
 * Builds the native ad's view the first time its host layout is attached to a window, then adds
 * that view to the layout. A one-shot flag stops later attach events from adding a second copy.
 * The context comes from the Activity found for the host layout, or from the wrapper's context
 * when no Activity is found.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.norrinix.ActivityUtils;
import com.norrinix.ReaperLog;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.view.GdtFrameLayout;

/**
 * 监听GdtFrameLayout触发onAttachedToWindow事件
 */
public class AttachListener implements GdtFrameLayout.AttachedToWindowListener {
    public final NativeAdCallback nativeAdCallback;
    public final View adView;
    public final NativeViewBinder binder;
    /**
     * Set on the first attach and never cleared, so the view is bound at most once per listener.
     */
    public boolean attached;

    public AttachListener(NativeAdCallback nativeAdCallback, View adView, NativeViewBinder binder) {
        this.nativeAdCallback = nativeAdCallback;
        this.adView = adView;
        this.binder = binder;
        this.attached = false;
    }

    @Override
    public void onAttachedToWindow() {
        if (!this.attached) {
            this.attached = true;
            Context context;
            ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                    "requestNativeAd#onADLoaded#getAdView#onAttachedToWindow_" + nativeAdCallback.nativeAd.getTitle());
            // An Activity context is preferred for building the view, and the wrapper context is
            // only the fallback.
            Activity activity = ActivityUtils.getActivity(nativeAdCallback.gdtLayout);
            if (activity != null) {
                context = activity;
            } else {
                ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(),
                        "activity not found");
                context = nativeAdCallback.unifiedAdListener.adRequester.wrapper.context;
            }
            FrameLayout gdtLayout = nativeAdCallback.gdtLayout;
            // With no host layout, bindContainer is never called, so the view is not built at all.
            if (gdtLayout != null) {
                gdtLayout.addView(
                        NativeAdCallback.bindContainer(nativeAdCallback, context, nativeAdCallback.nativeAd,
                                nativeAdCallback.mediaView, adView, binder));
            }
        }
    }

    /**
     * Detaching does nothing and the attached flag stays set, so attaching again does not rebind.
     */
    @Override
    public void onDetachedFromWindow() {

    }

}
