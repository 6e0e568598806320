/*
 * Request policy for native express (feed) ads, type 7. The Builder gathers width, height and a
 * listener. build checks the listener and copies all three into a new policy with time-out 0.
 */
package com.norrinix.loader.policy;

import com.norrinix.Preconditions;
import com.norrinix.loader.listener.NativeExpressAdListener;

/**
 * Feed (native express) ads, rendered by the network at the given size.
 */
public class NativeExpressPolicy implements AdRequestPolicy {
    /**
     * Both sizes default to 0 when their setters are not called; nothing here validates them.
     */
    public int mViewWidth;
    public int mViewHeight;
    public NativeExpressAdListener mListener;

    @Override
    public long getTimeOut() {
        return 0;
    }

    @Override
    public NativeExpressAdListener getListener() {
        return mListener;
    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public String getTypeName() {
        return "POLICY_NATIVE_EXPRESS";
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
        public NativeExpressAdListener mListener;

        public Builder setViewWidth(int viewWidth) {
            mViewWidth = viewWidth;
            return this;
        }

        public Builder setViewHeight(int viewHeight) {
            mViewHeight = viewHeight;
            return this;
        }

        public Builder setListener(NativeExpressAdListener listener) {
            // Checked again in build, because build may run without this setter.
            Preconditions.checkNotNull(listener, "listener不能为null");
            mListener = listener;
            return this;
        }

        @Override
        public AdRequestPolicy build() {
            Preconditions.checkNotNull(mListener, "必须设置NativeExpressAdListener");
            // A new policy for each build; changing the Builder afterwards does not affect one
            // already built.
            NativeExpressPolicy policy = new NativeExpressPolicy();
            policy.mViewWidth = mViewWidth;
            policy.mViewHeight = mViewHeight;
            policy.mListener = mListener;
            return policy;
        }
    }
}
