/*
 * Binds a loaded native ad to its view the first time the host frame layout reports that it is
 * attached to a window. On that first attach it finds the activity from the callback's frame
 * layout. It then hands the SDK ad, the ad data, the simple callback, the policy listener and the
 * container group to NativeLoadCallback.bindNativeView. Later attaches and every detach do
 * nothing.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.view.ViewGroup;

import com.norrinix.ActivityUtils;
import com.norrinix.ReaperLog;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;
import com.norrinix.loader.view.GdtFrameLayout;
import com.norrinix.wrapper.JDSDKWrapper.JDAdRequester.NativeLoadCallback;

public class NativeAttachListener implements GdtFrameLayout.AttachedToWindowListener {

    public final JDNativeAdCallBack callBack;
    public final SimpleNativeAdCallBack simpleCallBack;
    public final ViewGroup group;
    /**
     * Set on the first attach and never cleared, so binding is tried at most once per listener.
     */
    public boolean attached;

    public NativeAttachListener(JDNativeAdCallBack callBack,
                                SimpleNativeAdCallBack simpleNativeAdCallBack,
                                ViewGroup view) {
        this.callBack = callBack;
        this.simpleCallBack = simpleNativeAdCallBack;
        this.group = view;
        this.attached = false;
    }

    @Override
    public void onAttachedToWindow() {
        if (!attached) {
            attached = true;
            ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "requestNativeAd#onADLoaded#getAdView#onAttachedToWindow_" + callBack.adData.getTitle());
            Activity rootActivity = ActivityUtils.getActivity(callBack.gdtFrameLayout);
            // With no activity the method returns while attached is already true, so a later
            // attach will not try to bind again.
            if (rootActivity == null) {
                ReaperLog.logDebugWithTag(JDSDKWrapper.getLogTag(), "activity not found");
                return;
            }
            if (callBack.gdtFrameLayout != null) {
                NativeLoadCallback.bindNativeView(callBack.loadCallback,
                        rootActivity, callBack.jadNativeAd,
                        callBack.adData, simpleCallBack,
                        NativeLoadCallback
                                .getPolicy(callBack.loadCallback)
                                .getListener(), group);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        //do nothing
    }
}
