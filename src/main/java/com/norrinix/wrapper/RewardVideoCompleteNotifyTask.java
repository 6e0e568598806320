/*
 * Posted by GDTRewardVideoListener.onVideoComplete when its listener is set; it calls the owner's
 * rewardListener.onVideoComplete and logs the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class RewardVideoCompleteNotifyTask implements ThreadUtils.DelayedTask {
    public final GDTRewardVideoListener owner;

    public RewardVideoCompleteNotifyTask(GDTRewardVideoListener videoListener) {
        this.owner = videoListener;
    }

    @Override
    public void run() {
        this.owner.rewardListener.onVideoComplete();
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "reaper_callback onVideoComplete. uuid: " + this.owner.adData.getUuid());
    }
}
