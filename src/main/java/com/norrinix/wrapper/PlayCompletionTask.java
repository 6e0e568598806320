/*
 * Deferred task that tells the reward ad's app listener the video finished playing, then logs that
 * with the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class PlayCompletionTask implements ThreadUtils.DelayedTask {
    public final RewardAdLoadListener rewardLoader;

    public PlayCompletionTask(RewardAdLoadListener rewardLoader) {
        this.rewardLoader = rewardLoader;
    }

    @Override
    public void run() {
        // The listener is called first, so the log line appears only after onVideoComplete has
        // returned.
        rewardLoader.listener.onVideoComplete();
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "reaper_callback playCompletion. uuid: "
                + rewardLoader.adData.getUuid());
    }
}
