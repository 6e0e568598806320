/*
 * Acts on the silence-all answer for a first praise. When the group is not silenced, it reports
 * the praise to the server and posts a fixed praise text to the group chat under the listener's
 * user name. Once that post succeeds, it adds the line to the local chat list.
 */
package cn.dalrizo.live.ui

import cn.dalrizo.live.service.V2IMMessageMgr

import com.priderex.common.Utils.LogUtils

class FirstPraiseSilenceAllCallback(private val owner: FirstPraiseListener): V2IMMessageMgr.CallbackSilenceAll{
    /**
     * The praise is sent only when silence-all is off. The server call and the chat message both
     * depend on that one check.
     */
    override fun onSuccess(arg: Any) {
        // The answer arrives untyped, and anything but a Boolean throws a ClassCastException here.
        var temSilence =(arg as Boolean)
        if(!temSilence){
            // The server report runs before the chat post and does not wait for it, so it stands
            // even if the chat post fails.
            owner.activity.sendPraiseToServer()
            owner.activity.mV2ImMessageMgr!!.sendGroupTextMessage(owner.userName,"", "给主播点赞", object: V2IMMessageMgr.Callback {
                override fun onSuccess(vararg args: Any) {
                    LogUtils.e("send message success")
                    // The local chat list is updated only after the group message succeeds, so a
                    // failed send adds no praise line.
                    owner.activity.notifyChatDataChangeDMyself(owner.userName, "给主播点赞")
                }

                override fun onError(code: Int, errInfo: String) {
                    LogUtils.e("send message failure[" + code + ":" + errInfo + "]")
                }
            })
        }
    }

    /**
     * A failed silence query sends nothing, neither to the server nor to the chat.
     */
    override fun onError(code: Int, errInfo: String) {
                    }
}
