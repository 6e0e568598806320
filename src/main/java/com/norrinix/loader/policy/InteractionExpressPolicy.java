/*
 * Request policy for interaction express ads. Its Builder collects view width, view height and a
 * listener. build checks the listener and copies all three into a new policy with type 8 and
 * time-out 0.
 */
package com.norrinix.loader.policy;

import com.norrinix.Preconditions;
import com.norrinix.loader.listener.InteractionExpressAdListener;

/**
 * Interaction (pop-up) express ads, rendered by the network at the given size.
 */
public class InteractionExpressPolicy implements AdRequestPolicy {
    /**
     * The sizes stay 0 when the Builder setters are skipped; the code checks no range or unit.
     */
    public int mViewWidth;
    public int mViewHeight;
    public InteractionExpressAdListener mListener;

    @Override
    public long getTimeOut() {
        return 0;
    }

    @Override
    public InteractionExpressAdListener getListener() {
        return mListener;
    }

    @Override
    public int getType() {
        return 8;
    }

    @Override
    public String getTypeName() {
        return "POLICY_NAME_INTERACTION_EXPRESS";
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
        public InteractionExpressAdListener mListener;

        public Builder setViewWidth(int viewWidth) {
            mViewWidth = viewWidth;
            return this;
        }

        public Builder setViewHeight(int viewHeight) {
            mViewHeight = viewHeight;
            return this;
        }

        public Builder setListener(InteractionExpressAdListener listener) {
            // The listener is checked both here and in build, because build can run without
            // setListener ever being called.
            Preconditions.checkNotNull(listener, "listener不能为null");
            mListener = listener;
            return this;
        }

        @Override
        public AdRequestPolicy build() {
            Preconditions.checkNotNull(mListener, "必须设置InteractionExpressAdListener");
            // Each build makes a new policy, so one Builder can produce several policies that
            // share the same listener object.
            InteractionExpressPolicy policy = new InteractionExpressPolicy();
            policy.mViewWidth = mViewWidth;
            policy.mViewHeight = mViewHeight;
            policy.mListener = mListener;
            return policy;
        }
    }
}
