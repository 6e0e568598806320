/*
 * Posted by GDTRewardVideoListener.onADClose; it reads the owner's rewardListener when it runs,
 * calls onAdClose, and logs the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class RewardAdCloseNotifyTask implements ThreadUtils.DelayedTask {
    public final GDTRewardVideoListener owner;

    public RewardAdCloseNotifyTask(GDTRewardVideoListener videoListener) {
        this.owner = videoListener;
    }

    @Override
    public void run() {
        this.owner.rewardListener.onAdClose();
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "reaper_callback onAdClose. uuid: " + this.owner.adData.getUuid());
    }
}
