/*
 * Deferred task that tells the reward ad's app listener the ad closed, then writes a debug log
 * carrying that ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class AdCloseTask implements ThreadUtils.DelayedTask {
    public final RewardAdLoadListener rewardLoader;

    public AdCloseTask(RewardAdLoadListener rewardLoader) {
        this.rewardLoader = rewardLoader;
    }

    @Override
    public void run() {
        // The listener is called before the log line, so the uuid is logged only after onAdClose
        // has returned.
        rewardLoader.listener.onAdClose();
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "reaper_callback onAdClose. uuid: "
                + rewardLoader.adData.getUuid());
    }
}
