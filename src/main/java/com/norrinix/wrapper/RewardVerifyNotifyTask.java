/*
 * Posted by GDTRewardVideoListener.onReward; it calls onRewardVerify with true, 0 and an empty
 * string whatever the reward map held, then logs the uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class RewardVerifyNotifyTask implements ThreadUtils.DelayedTask {
    public final GDTRewardVideoListener owner;

    public RewardVerifyNotifyTask(GDTRewardVideoListener videoListener) {
        this.owner = videoListener;
    }

    @Override
    public void run() {
        this.owner.rewardListener.onRewardVerify(true, 0, "");
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "reaper_callback onRewardVerify. uuid: " + this.owner.adData.getUuid());
    }
}
