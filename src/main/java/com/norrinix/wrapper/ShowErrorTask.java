/*
 * Deferred task that hands an error message to the reward ad's app listener through the callback's
 * loader.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;

public class ShowErrorTask implements ThreadUtils.DelayedTask {
    public final RewardVideoCallback rewardCallback;
    public final String errorMessage;

    public ShowErrorTask(RewardVideoCallback rewardCallback, String errorMessage) {
        this.rewardCallback = rewardCallback;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        // The message passes through unchanged and nothing is logged here.
        rewardCallback.rewardLoader.listener.onAdShowError(errorMessage);
    }
}
