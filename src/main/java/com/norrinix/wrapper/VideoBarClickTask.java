/*
 * Deferred task that tells the reward ad's app listener the video bar was clicked, then logs it
 * with the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class VideoBarClickTask implements ThreadUtils.DelayedTask {
    public final RewardAdLoadListener rewardLoader;

    public VideoBarClickTask(RewardAdLoadListener rewardLoader) {
        this.rewardLoader = rewardLoader;
    }

    @Override
    public void run() {
        // The listener is called first, so the log line appears only after onAdVideoBarClick has
        // returned.
        rewardLoader.listener.onAdVideoBarClick();
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(), "reaper_callback onAdVideoBarClick. uuid: "
                + rewardLoader.adData.getUuid());
    }
}
