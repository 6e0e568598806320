/*
 * Handles joining a room's chat group: each failure uses up one unit of the activity's retry
 * counter and rejoins until the counter runs out, while success resets the counter to 3 and
 * fetches the group attributes.
 */
package cn.dalrizo.live.ui

import cn.dalrizo.live.service.V2IMMessageMgr
import com.priderex.common.Utils.LogUtils

class ImJoinGroupCallback : V2IMMessageMgr.Callback {
    val activity: AudienceV3Activity
    val roomId: String

    public constructor(activity: AudienceV3Activity, roomId: String) {
        this.activity = activity
        this.roomId = roomId
    }

    override fun onError(code: Int, errInfo: String?) {
        LogUtils.d("im join group failure[$code:$errInfo]")
        activity.imJoinFailedReloadTime = activity.imJoinFailedReloadTime - 1;
        // Starting from 3, failures leave the counter at 2, 1 and 0, and each of those retries; a
        // fourth failure leaves -1 and stops.
        if (activity.imJoinFailedReloadTime >= 0) {
            activity.showMsg("加入聊天室失败,重连中")
            activity.imJoinGroup(roomId);
        } else {
            activity.showMsg("加入聊天室失败,请退出直播间重试")
        }
    }

    override fun onSuccess(vararg args: Any?) {
        LogUtils.d("im join group success");
        activity.showMsg("加入聊天室成功")
        activity.imJoinFailedReloadTime = 3;
        activity.mV2ImMessageMgr!!.getGroupAttributes(ImJoinGroupAttributesCallback(this))
    }
}
