/*
 * Request policy for the loader's own splash, type 1. The Builder gathers width, height, a float
 * icon value and a NormalAdListener. build checks the listener and copies all four into a new
 * policy with time-out 0. Results come back through onSuccess as a list of ad infos.
 */
package com.norrinix.loader.policy;

import com.norrinix.Preconditions;
import com.norrinix.loader.listener.NormalAdListener;

/**
 * The loader's own splash ad (served by its ad server, drawn by the splash view).
 */
public class SplashNormalPolicy implements AdRequestPolicy {
    public int mViewWidth;
    public int mViewHeight;
    /**
     * Copied from setFloatIconRes; 0 when that setter is skipped.
     */
    public int mFloatIconRes;
    public NormalAdListener mListener;

    @Override
    public long getTimeOut() {
        return 0;
    }

    @Override
    public NormalAdListener getListener() {
        return mListener;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String getTypeName() {
        return "POLICY_SPLASH_NORMAL";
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
        public int mFloatIconRes;
        public NormalAdListener mListener;

        public Builder setViewWidth(int viewWidth) {
            mViewWidth = viewWidth;
            return this;
        }

        public Builder setViewHeight(int viewHeight) {
            mViewHeight = viewHeight;
            return this;
        }

        public Builder setFloatIconRes(int floatIconRes) {
            mFloatIconRes = floatIconRes;
            return this;
        }

        public Builder setListener(NormalAdListener listener) {
            // The listener is checked here and again in build, because build may run without this
            // setter.
            Preconditions.checkNotNull(listener, "listener不能为null");
            mListener = listener;
            return this;
        }

        @Override
        public AdRequestPolicy build() {
            Preconditions.checkNotNull(mListener, "必须设置NormalAdListener");
            // All four Builder fields are copied, so the policy keeps the values the Builder held
            // when build was called.
            SplashNormalPolicy policy = new SplashNormalPolicy();
            policy.mViewWidth = mViewWidth;
            policy.mViewHeight = mViewHeight;
            policy.mFloatIconRes = mFloatIconRes;
            policy.mListener = mListener;
            return policy;
        }
    }
}
