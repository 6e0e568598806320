/*
 * Posted by GDTRewardVideoListener.onADShow when its listener is set; it calls the owner's
 * rewardListener.onAdShow and logs the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class RewardShowNotifyTask implements ThreadUtils.DelayedTask {
    public final GDTRewardVideoListener owner;

    public RewardShowNotifyTask(GDTRewardVideoListener videoListener) {
        this.owner = videoListener;
    }

    @Override
    public void run() {
        this.owner.rewardListener.onAdShow();
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "reaper_callback onAdShow. uuid: " + this.owner.adData.getUuid());
    }
}
