/*
 * Posted by GDTRewardVideoListener.onADClick when its listener is set; it calls the owner's
 * rewardListener.onAdVideoBarClick and logs the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

public class RewardVideoBarClickNotifyTask implements ThreadUtils.DelayedTask {
    public final GDTRewardVideoListener owner;

    public RewardVideoBarClickNotifyTask(GDTRewardVideoListener videoListener) {
        this.owner = videoListener;
    }

    @Override
    public void run() {
        this.owner.rewardListener.onAdVideoBarClick();
        ReaperLog.logDebugWithTag(GDTSDKWrapper.getTag(), "reaper_callback onAdVideoBarClick. uuid: " + this.owner.adData.getUuid());
    }
}
