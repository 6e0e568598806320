/*
 * Reacts to the result of a live-room request for MineNewFragment by showing toasts or prompt
 * dialogs, or by navigating. Each outcome first calls finishLoading on the fragment. A code-200
 * response is parsed into a LiveRoomInfoV3Bean and stored on the fragment. Its activeFlag then
 * picks a status dialog, or, for 0, the action chosen by the state given at construction. Each
 * dialog listener receives its dialog, and the not-open and rejected listeners also receive this
 * callback.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.priderex.common.bean.LiveRoomInfoV3Bean
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.ui.CommonTipsDialog
import com.zalbenex.beans.ResponseBean

/**
 * state decides what an open room (activeFlag 0) leads to: 0 opens the room screen, 1 runs the
 * fragment's publish permission check, and any other value does nothing.
 */
class MyLiveCallback(private val mContext: MineNewFragment,
                     private val state: Int) : IBaseViewT<Any> {
    override fun onFinish() {
        super.onFinish()
    }

    override fun onfailed(msg: String) {
        mContext.finishLoading()
        mContext.toast(msg)
    }

    override fun onsucess(obj: Any) {
        mContext.finishLoading()
        // The cast assumes the result is always a ResponseBean; any other type throws
        // ClassCastException.
        val responseBean = obj as ResponseBean<*>
        when (responseBean.code) {
            // Code 20002 shows a two-button dialog offering to apply for a room;
            // NotOpenTipsListener gets this callback and the dialog.
            20002 -> {
                val commonTipsDialog = CommonTipsDialog(mContext.context)
                commonTipsDialog.showTips().setTitle("提示").setTipsContent("直播间尚未开放\n您是否要申请开通直播间")
                        .setLeftButtonVisiable(View.VISIBLE).setRightButtonVisiable(View.VISIBLE)
                        .setLeftButtonText("取消").setRightButtonText("去申请")
                        .setOnClickListener(NotOpenTipsListener(this, commonTipsDialog))
            }

            500 -> {
                mContext.toast(responseBean.msg)
            }
            200 -> {
                // data is serialized back to JSON and parsed again to get a typed
                // LiveRoomInfoV3Bean; it is kept on the fragment so the later steps and the route
                // below read the same bean.
                mContext.liveRoomInfoV3Bean = Gson().fromJson(Gson().toJson(responseBean.data), LiveRoomInfoV3Bean::class.java)
                // If data was null, Gson parses "null" to null and this !! throws.
                when (mContext.liveRoomInfoV3Bean!!.activeFlag) {
                    1 -> {//审核中
                        val commonTipsDialog = CommonTipsDialog(mContext.context)
                        commonTipsDialog.showTips().setTitle("提示").setTipsContent("直播间审核中\n审核完毕即可进入")
                                .setLeftButtonVisiable(View.GONE).setRightButtonVisiable(View.VISIBLE)
                                .setRightButtonText("确定")
                                .setOnClickListener(ReviewingTipsListener(commonTipsDialog))
                    }
                    5 -> {//封禁
                        val commonTipsDialog = CommonTipsDialog(mContext.context)
                        commonTipsDialog.showTips().setTitle("提示").setTipsContent("您的直播间已经被封禁")
                                .setLeftButtonVisiable(View.GONE).setRightButtonVisiable(View.VISIBLE)
                                .setRightButtonText("确定")
                                .setOnClickListener(BannedTipsListener(commonTipsDialog))
                    }
                    3 -> {//冻结
                        val commonTipsDialog = CommonTipsDialog(mContext.context)
                        commonTipsDialog.showTips().setTitle("提示").setTipsContent("您的直播间已经被冻结")
                                .setLeftButtonVisiable(View.GONE).setRightButtonVisiable(View.VISIBLE)
                                .setRightButtonText("确定")
                                .setOnClickListener(FrozenTipsListener(commonTipsDialog))
                    }
                    // A rejected room gets a cancel/confirm dialog, and RejectedTipsListener
                    // receives this callback along with the dialog.
                    2 -> {//驳回
                        val commonTipsDialog = CommonTipsDialog(mContext.context)
                        commonTipsDialog.showTips().setTitle("提示").setTipsContent("您的直播间申请被驳回\n是否重新申请？")
                                .setLeftButtonVisiable(View.VISIBLE).setRightButtonVisiable(View.VISIBLE)
                                .setLeftButtonText("取消").setRightButtonText("确定")
                                .setOnClickListener(RejectedTipsListener(this, commonTipsDialog))
                    }
                    0 -> {
                        when (state) {
                            0 -> {
                                // The bean crosses to the route as a JSON string extra under the
                                // key "LiveRoomInfoV3Bean".
                                ARouter.getInstance().build("/livemodule/MyLiveRoomActivity")
                                        .withString("LiveRoomInfoV3Bean", Gson().toJson(mContext.liveRoomInfoV3Bean)).navigation()
                            }
                            1 -> {
                                // Responses closer than 2000 ms to the last click are dropped:
                                // with lastClickTime 10000 and a current time of 11500, the
                                // difference is 1500, so nothing runs. lastClickTime must be
                                // non-null, or !! throws.
                                if ((System.currentTimeMillis() - mContext.lastClickTime!!) > 2000) {
                                    mContext.lastClickTime = System.currentTimeMillis()
                                    mContext.checkPublishPermission()
                                } else {
                                    return
                                }

                            }
                        }
                    }
                    else -> {
                        // Any activeFlag other than 0, 1, 2, 3 or 5 only shows a not-open toast.
                        mContext.toast("直播间尚未开放")
                    }
                }
            }
            else -> {
                // Codes other than 200, 500 and 20002 show the server message, just as 500 does.
                mContext.toast(responseBean.msg)
            }
        }
    }

}
