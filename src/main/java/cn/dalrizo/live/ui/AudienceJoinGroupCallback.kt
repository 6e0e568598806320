/*
 * Handles the result of joining the chat group for roomId. Success shows a message, restores the
 * activity's retry budget, and asks the message manager whether the group is muted, using a
 * JoinedSilenceAllCallback built on this callback. Failure logs the code, spends one retry and,
 * while the budget is not below zero, joins the same room again; otherwise it tells the user to
 * leave and re-enter.
 */
package cn.dalrizo.live.ui

import cn.dalrizo.live.service.V2IMMessageMgr

import com.priderex.common.Utils.LogUtils

/**
 * Callback for joining the chat group. It retries with the same roomId until the activity's
 * failure counter runs out.
 */
class AudienceJoinGroupCallback(val activity: AudienceActivity,private val roomId: String): V2IMMessageMgr.Callback{
    override fun onSuccess(vararg args: Any) {
        LogUtils.e("im join group success")
        activity.showMsg("加入聊天室成功")
        // Resetting to 3 means every successful join earns a fresh set of retries.
        activity.imJoinFailedReloadTime = 3 //重置 加入直播间失败 次数统计
        activity.mV2ImMessageMgr!!.queryIsSilenceAll(JoinedSilenceAllCallback(this))

    }

    override fun onError(code: Int, errInfo: String) {
        LogUtils.e("im join group failure[" + code + ":" + errInfo + "]")
        // The counter starts at 3. After the decrements 2, 1 and 0 it still retries, so three
        // retries follow the first failure and a fourth failure gives up.
        activity.imJoinFailedReloadTime-- //加入直播间失败  次数统计自减
        if(activity.imJoinFailedReloadTime >= 0){
            activity.showMsg("加入聊天室失败,重连中")
            activity.imJoinGroup(roomId)
        }else{
            activity.showMsg("加入聊天室失败,请退出直播间重试")
        }
    }
}
