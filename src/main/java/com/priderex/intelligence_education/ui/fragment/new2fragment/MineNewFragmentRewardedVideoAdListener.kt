/*
 * Receives the rewarded video ad events for MineNewFragment. Every callback except
 * onRewardVideoAdLoad ends the fragment's loading state; onRewardVideoAdLoad only stores the SDK
 * callback on the fragment. onRewardVideoCached ends loading through
 * MineNewFragmentRewardedVideoCachedHandler on the main looper, and that handler also shows the
 * ad. A verified reward is reported to Sensors Data.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.os.Looper
import com.norrinix.loader.listener.RewardeVideoCallBack
import com.norrinix.loader.listener.RewardedVideoAdListener
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.UserInfoManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject

internal class MineNewFragmentRewardedVideoAdListener(val fragment: MineNewFragment) : RewardedVideoAdListener {
    override fun onFailed(requestId: String, errMsg: String) {

        LogUtils.e("广告加载出错$errMsg")
        fragment.toast("广告悄悄溜走了，请稍后重试！")
        fragment.finishLoading()
    }

    override fun onRewardVideoCached() {
        MineNewFragmentRewardedVideoCachedHandler(
            this,
            Looper.getMainLooper()
        ).sendEmptyMessage(0)
    }

    override fun onRewardVideoAdLoad(rewardeVideoCallBack: RewardeVideoCallBack) {
        fragment.mRewardeVideoCallBack = rewardeVideoCallBack

    }

    override fun onAdShow() {

        LogUtils.e("广告曝光")
        fragment.finishLoading()
    }



    override fun onAdShowError(s: String) {
        LogUtils.e("视频广告曝光失败onAdShowError : $s")
        fragment.finishLoading()
    }




    override fun onAdVideoBarClick() {
        LogUtils.e("  视频广告点击onAdVideoBarClick")
        fragment.finishLoading()
    }

    override fun onAdClose() {

        LogUtils.e("广告关闭onAdClose")
        fragment.finishLoading()
    }




    override fun onVideoComplete() {
        LogUtils.e("视频播放完成回调onVideoComplete")

        fragment.finishLoading()
    }

    override fun onVideoError() {
        LogUtils.e("视频播放出错onVideoError")

        fragment.finishLoading()
    }


    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String) {
        LogUtils.e("视频播放完成后，奖励验证回调。rewardVerify 是否有效 " + rewardVerify + ", rewardAmount 奖励数量 "
                + rewardAmount + ", rewardName   奖励名称 " + rewardName + "  ")
        fragment.finishLoading()
        // Only a verified reward is tracked; an unverified one is just logged.
        if (rewardVerify) {
            //上传神策用户观看广告记录
            try {
                val properties = JSONObject()
                val userInfo  = UserInfoManager.getIns().getUserInfo()

                properties.put("app_user_id", userInfo.userId)
                // The relation id and usage fields are always sent as 0 for this event.
                properties.put("event_relation_id", 0)
                properties.put("func_usage", 0)
                SensorsDataAPI.sharedInstance().track("WATCH_ADVERTISEMENTS", properties)//视频看广告

                // flush asks the SDK to upload the queued events now instead of waiting for its
                // next batch.
                SensorsDataAPI.sharedInstance().flush()
            } catch (e: JSONException) {
                // Only the put calls can throw here, and then track is skipped, so the event is
                // not recorded.
                e.printStackTrace()
            }

        }

    }




    override fun onSkippedVideo() {

        LogUtils.e("跳过视频播放onSkippedVideo")
        fragment.finishLoading()
    }
}
