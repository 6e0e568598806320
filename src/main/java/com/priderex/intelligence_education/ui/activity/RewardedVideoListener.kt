/*
 * Reacts to rewarded-video ad events, keeping the activity's loading indicator and reward flow in
 * step. Every callback except onRewardVideoAdLoad calls finishLoading; that one only stores the
 * SDK callback on the activity. Caching leads to showVideoAd. A verified reward sets
 * needCountDownTimer, and the later close event uses up that flag to call watchAd once.
 */
package com.priderex.intelligence_education.ui.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.norrinix.loader.listener.RewardeVideoCallBack
import com.norrinix.loader.listener.RewardedVideoAdListener
import com.priderex.common.Utils.LogUtils
import com.priderex.intelligence_education.utils.ToastHelper

/**
 *  描述：激励视频广告状态回调处理
 */
class RewardedVideoListener(private val activity: WorldCupActivity) : RewardedVideoAdListener{
    override fun onFailed(requestId: String, errMsg: String) {
        LogUtils.e("广告加载出错$errMsg")
        ToastHelper.toastMultiShortCenter("广告悄悄溜走了，请稍后重试！")
        activity.finishLoading()
    }

    override fun onRewardVideoCached() {
        // The Handler is bound to the main looper, so finishLoading and showVideoAd run on the UI
        // thread whatever thread delivered this callback.
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                activity.finishLoading()
                activity.showVideoAd()
            }
        }.sendEmptyMessage(0)
    }

    override fun onRewardVideoAdLoad(rewardeVideoCallBack: RewardeVideoCallBack) {
        activity.mRewardeVideoCallBack = rewardeVideoCallBack
    }

    override fun onAdShow() {
        activity.finishLoading()
    }

    override fun onAdShowError(msg: String) {
        LogUtils.e("onAdShowError : $msg")
        activity.finishLoading()
    }

    override fun onAdVideoBarClick() {
        LogUtils.e("onAdVideoBarClick")
        activity.finishLoading()
    }

    override fun onAdClose() {
        LogUtils.e("onAdClose")
        activity.finishLoading()
        // Clearing the flag before watchAd means a repeated close cannot call it twice;
        // guessEventInfo must be non-null here.
        if (activity.needCountDownTimer) {
            activity.needCountDownTimer = false
            activity.watchAd(
                activity.guessEventMatchId,
                "广告商",
                30,
                activity.guessEventInfo!!.exchangeRatio
            )
        }
    }

    override fun onVideoComplete() {
        LogUtils.e("onVideoComplete")
        activity.finishLoading()
    }

    override fun onVideoError() {
        LogUtils.e("onVideoError")
        activity.finishLoading()
    }

    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String) {
        activity.finishLoading()
        LogUtils.e("onRewardVerify. rewardVerify: " + rewardVerify + ", rewardAmount: " + rewardAmount + ", rewardName: " + rewardName)
        // A failed check only shows a toast and leaves needCountDownTimer untouched.
        if (rewardVerify) {
            activity.needCountDownTimer = true
        } else {
            ToastHelper.toastMultiShortCenter("奖励无效")
        }
    }

    override fun onSkippedVideo() {
        activity.finishLoading()
    }

}
