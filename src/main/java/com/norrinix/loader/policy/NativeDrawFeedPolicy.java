/*
 * Request policy for native draw-feed ads, type 11, holding only a listener. The private
 * constructor makes Builder.build the only way to create one, so every instance has passed the
 * listener check.
 */
package com.norrinix.loader.policy;

import com.norrinix.Preconditions;
import com.norrinix.loader.listener.NativeDrawFeedAdListener;

/**
 * 自渲染信息流draw广告策略.
 */
public class NativeDrawFeedPolicy implements AdRequestPolicy {

    /**
     * 广告监听器
     */
    public NativeDrawFeedAdListener mListener;

    @Override
    public long getTimeOut() {
        return 0;
    }

    @Override
    public NativeDrawFeedAdListener getListener() {
        return mListener;
    }

    @Override
    public int getType() {
        return 11;
    }

    @Override
    public String getTypeName() {
        return "POLICY_NAME_NATIVE_DRAW_FEED";
    }

    /**
     * Only the nested Builder can call this.
     */
    private NativeDrawFeedPolicy() {
    }

    // 策略构造者
    public static class Builder implements AdRequestPolicyBuilder {
        public NativeDrawFeedAdListener listener;

        public Builder setListener(NativeDrawFeedAdListener listener) {
            Preconditions.checkNotNull(listener, "listener不能为null");
            this.listener = listener;
            return this;
        }

        @Override
        public AdRequestPolicy build() {
            // Guards the case where setListener was never called, so the builder's listener field
            // is still null.
            Preconditions.checkNotNull(listener, "必须设置NativeDrawFeedAdListener");
            NativeDrawFeedPolicy strategy = new NativeDrawFeedPolicy();
            // The listener reference is copied at build time; later setListener calls on the
            // Builder do not change this policy.
            strategy.mListener = listener;
            return strategy;
        }
    }
}
