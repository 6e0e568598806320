package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;

/**
 * Passes the show-error message to the owner's ad listener when the posted task runs.
 */
public class ShowErrorRunnableFirst implements ThreadUtils.DelayedTask {
    public final String message;
    public final RewardVideoCallbackAdapter adapter;
    public ShowErrorRunnableFirst(RewardVideoCallbackAdapter adapter, String message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void run() {
        adapter.owner.rewardListener.onAdShowError(message);
    }
}
