/*
 * Request policy for self-rendered native ads, type 3. The Builder takes width, height and a
 * listener, and build copies them in after checking the listener. SimpleNativeAdCallBack finds
 * this policy on an ad's AdData and reports render success, clicks and shows to its listener.
 */
package com.norrinix.loader.policy;

import com.norrinix.Preconditions;
import com.norrinix.loader.listener.NativeAdListener;

/**
 * Native (self-rendered) ads, drawn by the host into its own views.
 */
public class NativePolicy implements AdRequestPolicy {
    /** Render mode of a native view that is drawn fresh each time, not kept. */
    public static final int NATIVE_VIEW_NO_CACHE = 0;

    /**
     * Width and height default to 0 when the Builder setters are skipped.
     */
    public int mViewWidth;
    public int mViewHeight;
    /**
     * This is the listener SimpleNativeAdCallBack.getNativeAdListener returns when an ad's AdData
     * carries this policy.
     */
    public NativeAdListener mListener;

    @Override
    public long getTimeOut() {
        return 0;
    }

    @Override
    public NativeAdListener getListener() {
        // Narrowed to NativeAdListener, so the native callbacks need no cast.
        return mListener;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public String getTypeName() {
        return "POLICY_NATIVE";
    }

    public int getViewWidth() {
        return mViewWidth;
    }

    public int getViewHeight() {
        return mViewHeight;
    }

    public static class Builder implements AdRequestPolicyBuilder {
        public int mViewWidth;
        public int mViewHeight;
        public NativeAdListener mListener;

        public Builder setViewWidth(int viewWidth) {
            mViewWidth = viewWidth;
            return this;
        }

        public Builder setViewHeight(int viewHeight) {
            mViewHeight = viewHeight;
            return this;
        }

        public Builder setListener(NativeAdListener listener) {
            // The null check runs both here and in build, so a Builder whose setListener was
            // skipped is still caught.
            Preconditions.checkNotNull(listener, "listener不能为null");
            mListener = listener;
            return this;
        }

        @Override
        public AdRequestPolicy build() {
            Preconditions.checkNotNull(mListener, "必须设置NativeAdListener");
            // A fresh policy per build, holding the Builder's values as they were at that moment.
            NativePolicy policy = new NativePolicy();
            policy.mViewWidth = mViewWidth;
            policy.mViewHeight = mViewHeight;
            policy.mListener = mListener;
            return policy;
        }
    }
}
