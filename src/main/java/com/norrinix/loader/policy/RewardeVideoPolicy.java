/*
 * Request policy for rewarded video, type 5. The Builder takes a listener and an orientation, and
 * build copies both into a new policy with time-out 0.
 */
package com.norrinix.loader.policy;

import com.norrinix.Preconditions;
import com.norrinix.loader.listener.RewardedVideoAdListener;

/**
 * Rewarded video ads, played in the given orientation.
 */
public class RewardeVideoPolicy implements AdRequestPolicy {
    /**
     * 0 when setOrientation is skipped; the code gives the value no range.
     */
    public int orientation;
    public RewardedVideoAdListener adListener;
    public com.norrinix.loader.adspace.ServerVerificationOptions serverVerificationOptions;

    @Override
    public long getTimeOut() {
        return 0;
    }

    @Override
    public RewardedVideoAdListener getListener() {
        // Narrowed to RewardedVideoAdListener, so the loader can call onRewardVideoAdLoad and
        // onFailed without a cast.
        return adListener;
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public String getTypeName() {
        return "POLICY_REWARD_VIDEO";
    }

    public int getOrientation() {
        return orientation;
    }

    /** Set when the host asks the network to verify rewards with its server; else null. */
    public com.norrinix.loader.adspace.ServerVerificationOptions getServerVerificationOptions() {
        return serverVerificationOptions;
    }

    public static class Builder implements AdRequestPolicyBuilder {
        public RewardedVideoAdListener listener;
        public int orientation;

        public Builder setListener(RewardedVideoAdListener listener) {
            // The listener is checked here and again in build, which covers a Builder whose
            // setListener was never called.
            Preconditions.checkNotNull(listener, "listener不能为null");
            this.listener = listener;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        @Override
        public AdRequestPolicy build() {
            Preconditions.checkNotNull(listener, "必须设置RewardedVideoAdListener");
            // A fresh policy per build, so one Builder can make several that share the listener
            // object.
            RewardeVideoPolicy policy = new RewardeVideoPolicy();
            policy.adListener = listener;
            policy.orientation = orientation;
            return policy;
        }
    }
}
