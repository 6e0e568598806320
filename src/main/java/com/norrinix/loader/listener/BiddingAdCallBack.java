/*
 * Adds bidding result hooks to the base callback. By default both the win and the loss
 * notification only write a debug log, so a subclass must override them to act on a bidding
 * result.
 */
package com.norrinix.loader.listener;

import com.norrinix.ReaperLog;

/**
 * 竞价相关处理类
 */
public abstract class BiddingAdCallBack extends AdCallBack {

    public static final String TAG = "BiddingAdCallBack";

    public BiddingAdCallBack() {
    }

    /**
     * 通知sdk竞价获胜，默认不支持，仅输出日志
     */
    public void sendWinNotification(int winnerPrice, int expectCpm){
        ReaperLog.logDebugWithTag(TAG, "sendWinNotification not support. price: " + winnerPrice
                + ", secondPrice: " + expectCpm);
    }

    /**
     * 通知sdk竞价失败，默认不支持，仅输出日志
     */
    public void sendLossNotification(int winnerPrice, int expectCpm, String adnId){
        ReaperLog.logDebugWithTag(TAG, "v not support. price: " + winnerPrice +
                ", reason: " + expectCpm + ", adnId: " + adnId);
    }
}
