/*
 * Reacts to the result of creating the IM group for AnchorV3Activity. On success it resets
 * imCreateGroupFailedReloadTime to 3, posts a system message and sends the room config's linkMic
 * and isSpeak flags, as 1 or 0, to initGroupAttribute. Error 10025 means the group already exists,
 * so it joins the group by roomId and then initializes the same attributes. Any other error spends
 * one retry and calls createGroupRoom again. If attribute initialization fails, a one-button
 * dialog appears, and clicking it stops the push.
 */
package cn.dalrizo.live.ui

import android.view.View
import cn.dalrizo.live.service.V2IMMessageMgr
import com.priderex.common.Utils.LogUtils
import com.priderex.common.ui.CommonTipsDialog

/**
 * im创建群聊Callback
 */
class CreateGroupRoomCallback(private val activity:AnchorV3Activity):V2IMMessageMgr.Callback{
    /**
     *创建聊天室失败
     * @param code
     * @param errInfo
     */
    override fun onError(code: Int, errInfo: String?) {
        //这个错误表示聊天室已经存在,直接加入群
        if (10025 == code) {
            LogUtils.e("这个是聊天室已经存在，不需要重新新建im create group succeed " + code + "  " + errInfo + " ")
            // Joining replaces creation here, so the attribute setup runs in both the join-success
            // and join-failure branches.
            activity.mV2ImMessageMgr!!.joinGroup(
                    activity.roomId,
                    object : V2IMMessageMgr.Callback {
                        // A failed join does not abort the flow: initGroupAttribute still runs,
                        // and its errors go to InitGroupErrorCallback, built with this join
                        // callback.
                        override fun onError(code: Int, errInfo: String?) {
                            activity.mV2ImMessageMgr!!
                                    .initGroupAttribute(
                                            if (activity.mLiveRoomConfig!!.linkMic) 1 else 0,
                                            if (activity.mLiveRoomConfig!!.isSpeak) 1
                                            else 0,
                                            InitGroupErrorCallback(this)
                                    )
                        }

                        override fun onSuccess(vararg args: Any?) {
                            // Resetting the counter here gives any later creation failure the full
                            // retry budget again.
                            activity.imCreateGroupFailedReloadTime = 3
                            activity.mV2ImMessageMgr!!.initGroupAttribute(
                                    if (activity.mLiveRoomConfig!!.linkMic) 1 else 0,
                                    if (activity.mLiveRoomConfig!!.isSpeak) 1 else 0,
                                    object : V2IMMessageMgr.Callback {
                                        override fun onError(code: Int, errInfo: String?) {
                                            val commonTipsDialog = CommonTipsDialog(activity)
                                            commonTipsDialog.showTips()
                                            commonTipsDialog.setTitle("提示")
                                            commonTipsDialog.setTipsContent("程序异常出错,请退出直播间重新开播")
                                            commonTipsDialog.setLeftButtonText("确定")
                                            commonTipsDialog.setLeftButtonVisiable(View.VISIBLE)
                                            // Only the left button is shown, but both handlers
                                            // dismiss the dialog and call stopPush(true, true).
                                            // Either click therefore ends the broadcast, because
                                            // the room has no working group attributes.
                                            commonTipsDialog.setRightButtonVisiable(View.GONE)
                                            commonTipsDialog.setOnClickListener(
                                                    object : CommonTipsDialog.TipsClickListener {
                                                        override fun onRightClick() {
                                                            commonTipsDialog.dismiss()
                                                            activity.stopPush(true, true)
                                                        }

                                                        override fun onLeftClick() {
                                                            commonTipsDialog.dismiss()
                                                            activity.stopPush(true, true)
                                                        }
                                                    })
                                        }

                                        // Success needs no action; the attributes are already set
                                        // on the group.
                                        override fun onSuccess(vararg args: Any?) {}
                                    })
                        }
                    }
            )
        } else {
            //其他错误时重新创建聊天室
            LogUtils.e("创建聊天室失败im create group failure[" + code + ":" + errInfo + "]")
            // The counter is decremented before the check. Starting from 3, successive failures
            // give 2, 1 and 0, each of which retries, and then -1 posts the failure message. That
            // makes three retries after the first failure.
            activity.imCreateGroupFailedReloadTime--
            if (activity.imCreateGroupFailedReloadTime >= 0) {
                activity.createGroupRoom()
            } else {
                activity.addSystemMessage("创建聊天室失败")
            }
        }
    }

    /**
     * 创建聊天室成功
     * @param args
     */
    override fun onSuccess(vararg args: Any?) {
        //聊天室创建成功
        activity.imCreateGroupFailedReloadTime = 3
        activity.addSystemMessage("创建聊天室成功")

        // The flags are sent as integers: linkMic true gives 1 and isSpeak false gives 0, for
        // example.
        activity.mV2ImMessageMgr!!.initGroupAttribute(
                if (activity.mLiveRoomConfig!!.linkMic) 1 else 0,
                if (activity.mLiveRoomConfig!!.isSpeak) 1 else 0,
                object : V2IMMessageMgr.Callback {
                    override fun onError(code: Int, errInfo: String?) {
                        val commonTipsDialog = CommonTipsDialog(activity)
                        commonTipsDialog.showTips()
                        commonTipsDialog.setTitle("提示")
                        commonTipsDialog.setTipsContent("初始化群属性失败,请退出直播间重新开播")
                        commonTipsDialog.setLeftButtonText("确定")
                        commonTipsDialog.setLeftButtonVisiable(View.VISIBLE)
                        // The dialog is the same one-button, stop-on-click dialog as the join
                        // path, only with a different message.
                        commonTipsDialog.setRightButtonVisiable(View.GONE)
                        commonTipsDialog.setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                            override fun onRightClick() {
                                commonTipsDialog.dismiss()
                                activity.stopPush(true, true)
                            }

                            override fun onLeftClick() {
                                commonTipsDialog.dismiss()
                                activity.stopPush(true, true)
                            }
                        })
                    }

                    // Nothing to do on success; creation and attribute setup are both complete.
                    override fun onSuccess(vararg args: Any?) {}
                })
    }
}
