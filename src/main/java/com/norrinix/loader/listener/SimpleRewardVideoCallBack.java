/*
 * Delivers onRewardVideoCached only once the ad is marked. setRewardVideoCached starts a check
 * that posts the listener call when mIsCallback is set and stops when mIsDiscard is set. Otherwise
 * it repeats every 500 ms, without limit.
 */
package com.norrinix.loader.listener;

import com.norrinix.DelayedTaskExecutor;
import com.norrinix.ReaperLog;
import com.norrinix.ThreadUtils;

/**
 * 激励视频广告pojo类
 */
public abstract class SimpleRewardVideoCallBack extends RewardeVideoCallBack {

    public static final String TAG = "SimpleRewardVideoCallBack";

    private void checkRewardVideoCached(final RewardedVideoAdListener rewardedVideoAdListener) {
        // If setCallbacked runs 700 ms after setRewardVideoCached, the checks at 0 and 500 ms
        // reschedule and the check at 1000 ms posts the callback. mIsCallback wins if both flags
        // are set.
        if (mIsCallback) {
            ThreadUtils.post(new ThreadUtils.DelayedTask() {
                @Override
                public void run() {
                    ReaperLog.logDebugWithTag(TAG, "checkRewardVideoCached "
                            + "reaper_callback onRewardVideoCached. " + getAdInfo());
                    rewardedVideoAdListener.onRewardVideoCached();
                }
            });
        } else if (mIsDiscard) {
            ReaperLog.logDebugWithTag(TAG, "checkRewardVideoCached is discard. ignore");
        } else {
            // 尚未回调时，延迟后再次检查
            DelayedTaskExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    checkRewardVideoCached(rewardedVideoAdListener);
                }
            }, 500L);
        }
    }

    public void setRewardVideoCached(RewardedVideoAdListener rewardedVideoAdListener) {
        ReaperLog.logDebugWithTag(TAG, "setRewardVideoCached. " + getAdInfo());
        checkRewardVideoCached(rewardedVideoAdListener);
    }
}
