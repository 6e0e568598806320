/*
 * Deferred task that tells the reward ad's app listener the ad was shown, then writes a debug log
 * carrying that ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class AdShowTask implements ThreadUtils.DelayedTask {
    public final RewardAdLoadListener rewardLoader;

    public AdShowTask(RewardAdLoadListener rewardLoader) {
        this.rewardLoader = rewardLoader;
    }

    @Override
    public void run() {
        // The listener is called first, so the log line appears only after onAdShow has returned.
        rewardLoader.listener.onAdShow();
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "reaper_callback onAdShow. uuid: "
                + rewardLoader.adData.getUuid());
    }
}
