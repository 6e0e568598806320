package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;

/**
 * Same delivery as ShowErrorRunnableFirst: the message goes to the owner's listener when the task
 * runs.
 */
public class ShowErrorRunnableSecond implements ThreadUtils.DelayedTask {
    public final String message;
    public final RewardVideoCallbackAdapter adapter;
    public ShowErrorRunnableSecond(RewardVideoCallbackAdapter adapter, String message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void run() {
        adapter.owner.rewardListener.onAdShowError(message);
    }
}
