/*
 * Deferred task that passes a reward verification result to the reward ad's app listener and then
 * logs it with the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class RewardVerifyTask implements ThreadUtils.DelayedTask {
    public final RewardAdLoadListener rewardLoader;
    public final boolean verified;

    public RewardVerifyTask(RewardAdLoadListener rewardLoader, boolean verified) {
        this.rewardLoader = rewardLoader;
        this.verified = verified;
    }

    @Override
    public void run() {
        // Only verified comes from the caller; the other two arguments are always 0 and an empty
        // string.
        rewardLoader.listener.onRewardVerify(verified, 0, "");
        ReaperLog.logDebugWithTag(BaiduSDKWrapper.getLogTag(),
                "reaper_callback onRewardVerify. uuid: " + rewardLoader.adData.getUuid());
    }
}
