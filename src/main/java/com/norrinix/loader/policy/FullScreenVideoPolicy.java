/*
 * Request settings for full screen video ads. The Builder takes a required RewardedVideoAdListener
 * and an orientation, and build copies both into a new policy that reports type 10, name
 * POLICY_FULL_SCREEN_VIDEO and a timeout of 0. The orientation can still be changed after build
 * through setOrientation.
 */
package com.norrinix.loader.policy;

import com.norrinix.Preconditions;
import com.norrinix.loader.listener.AdListener;
import com.norrinix.loader.listener.RewardedVideoAdListener;

/**
 * 全屏视频广告的策略类
 */
public class FullScreenVideoPolicy implements AdRequestPolicy {

    public int orientation;

    public int getOrientation() {
        return orientation;
    }

    public RewardedVideoAdListener adListener;

    @Override
    public long getTimeOut() {
        return 0;
    }

    @Override
    public AdListener getListener() {
        // The rewarded-video listener is returned through the wider AdListener type.
        return adListener;
    }

    @Override
    public int getType() {
        return 10;
    }

    @Override
    public String getTypeName() {
        return "POLICY_FULL_SCREEN_VIDEO";
    }

    /**
     * 设置屏幕方向
     * @param orientation 方向
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }


    public static class Builder implements AdRequestPolicyBuilder {
        public RewardedVideoAdListener listener;
        public int orientation;

        /**
         * 设置广告监听器
         * @param listener RewardedVideoAdListener
         * @return Builder
         */
        public Builder setListener(RewardedVideoAdListener listener) {
            Preconditions.checkNotNull(listener, "listener不能为null");
            this.listener = listener;
            return this;
        }

        /**
         * 设置屏幕方向
         * @param orientation 方向
         */
        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        @Override
        public AdRequestPolicy build() {
            // The listener is checked with Preconditions.checkNotNull before the policy is made.
            // orientation stays 0 when setOrientation was never called on the builder.
            Preconditions.checkNotNull(listener, "FullScreenVideoAdListener");
            FullScreenVideoPolicy strategy = new FullScreenVideoPolicy();
            strategy.adListener = listener;
            strategy.orientation = orientation;
            return strategy;
        }
    }
}
