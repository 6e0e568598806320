/*
 * Handles the result of an IM group creation request for the anchor activity, then sets up group
 * attributes from the room's link-mic and speak flags. A failure code meaning the room already
 * exists becomes a join followed by attribute setup. Other failures retry createGroupRoom on the
 * activity while its shared imCreateGroupFailedReloadTime counter stays non-negative. Success
 * resets that counter to 3 and posts a system message before initializing attributes. If attribute
 * setup fails after a success or a successful join, a one-button dialog ends the push.
 */
package cn.dalrizo.live.ui

import android.view.View
import cn.dalrizo.live.service.V2IMMessageMgr
import com.priderex.common.Utils.LogUtils
import com.priderex.common.ui.CommonTipsDialog

class CreateGroupRoomCallback(private val activity: AnchorAppointmentActivity) : V2IMMessageMgr.Callback {
    override fun onError(code: Int, errInfo: String?) {
        if (10025 == code) {  // 这个是聊天室已经存在，不需要重新新建
            LogUtils.e("这个是聊天室已经存在，不需要重新新建im create group succeed $code  $errInfo ")
            // Instead of counting this as a failure, the anchor joins the existing room;
            // mV2ImMessageMgr and mLiveRoomInfoV3Bean must both be non-null here or the !! calls
            // throw.
            activity.mV2ImMessageMgr!!.joinGroup(activity.roomId, object : V2IMMessageMgr.Callback {
                override fun onError(code: Int, errInfo: String?) {
                    // Even when joining fails, attribute setup is still attempted, with this join
                    // callback handed to InitGroupAttrRetryCallback.
                    activity.mV2ImMessageMgr!!.initGroupAttribute(
                        if (activity.mLiveRoomInfoV3Bean!!.linkMic) 1 else 0,
                        if (activity.mLiveRoomInfoV3Bean!!.roomIsSpeak) 1 else 0,
                        InitGroupAttrRetryCallback(this)
                    )
                }

                override fun onSuccess(vararg args: kotlin.Any?) {
                    // A successful join resets the retry budget, so later creation failures get
                    // their full set of retries again.
                    activity.imCreateGroupFailedReloadTime = 3;
                    activity.mV2ImMessageMgr!!.initGroupAttribute(
                        if (activity.mLiveRoomInfoV3Bean!!.linkMic) 1 else 0,
                        if (activity.mLiveRoomInfoV3Bean!!.roomIsSpeak) 1 else 0,
                        object :
                            V2IMMessageMgr.Callback {
                            // Attribute setup failure is not retried here; only the left button is
                            // visible, and either button dismisses the dialog and calls
                            // stopPush(true, true).
                            override fun onError(code: Int, errInfo: String?) {
                                val dialog = CommonTipsDialog(activity)
                                dialog.showTips()
                                dialog.setTitle("提示")
                                dialog.setTipsContent("程序异常出错,请退出直播间重新开播")
                                dialog.setLeftButtonText("确定")
                                dialog.setLeftButtonVisiable(View.VISIBLE)
                                dialog.setRightButtonVisiable(View.GONE)
                                dialog.setOnClickListener(object : CommonTipsDialog.TipsClickListener {

                                    override fun onRightClick() {
                                        dialog.dismiss()
                                        activity.stopPush(true, true)
                                    }

                                    override fun onLeftClick() {
                                        dialog.dismiss()
                                        activity.stopPush(true, true)
                                    }
                                })
                            }

                            override fun onSuccess(vararg args: kotlin.Any?) {

                            }
                        })
                }
            })
        } else {
            LogUtils.e("创建聊天室失败im create group failure[$code:$errInfo]")
            // Decrement before testing: starting from 3, failures leave 2, 1 and 0, and each of
            // those calls createGroupRoom again, while the fourth failure leaves -1 and only posts
            // the failure message.
            activity.imCreateGroupFailedReloadTime--
            if (activity.imCreateGroupFailedReloadTime >= 0) {
                activity.createGroupRoom()
            } else {
                activity.addSystemMessage("创建聊天室失败")
            }
        }
    }

    override fun onSuccess(vararg args: kotlin.Any?) {
        activity.imCreateGroupFailedReloadTime = 3
        activity.addSystemMessage("创建聊天室成功")
        // Booleans become 1 or 0 for the attribute call, e.g. linkMic true and roomIsSpeak false
        // send (1, 0).
        activity.mV2ImMessageMgr!!.initGroupAttribute(
            if (activity.mLiveRoomInfoV3Bean!!.linkMic) 1 else 0,
            if (activity.mLiveRoomInfoV3Bean!!.roomIsSpeak) 1 else 0,
            object :
                V2IMMessageMgr.Callback {
                override fun onError(code: Int, errInfo: String?) {
                    val dialog = CommonTipsDialog(activity)
                    dialog.showTips()
                    dialog.setTitle("提示")
                    dialog.setTipsContent("初始化群属性失败,请退出直播间重新开播")
                    dialog.setLeftButtonText("确定")
                    dialog.setLeftButtonVisiable(View.VISIBLE)
                    dialog.setRightButtonVisiable(View.GONE)
                    dialog.setOnClickListener(object : CommonTipsDialog.TipsClickListener {

                        override fun onRightClick() {
                            dialog.dismiss()
                            activity.stopPush(true, true)
                        }

                        override fun onLeftClick() {
                            dialog.dismiss()
                            activity.stopPush(true, true)
                        }
                    })
                }

                override fun onSuccess(vararg args: kotlin.Any?) {

                }
            })
    }
}
