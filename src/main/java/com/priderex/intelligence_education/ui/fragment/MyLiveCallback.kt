/*
 * Handles the reply to the live-room status query for HomeNewFragment. Both callbacks first end
 * the fragment's loading state, and a failure only shows the message. On success, the response
 * code and then the room's activeFlag choose among opening the user's live room, showing a notice
 * dialog and showing a toast. Each dialog is kept in a Ref holder that is handed to a matching
 * TipsClickListener. The listeners that offer to apply also get this callback so they can reach
 * the fragment.
 */
package com.priderex.intelligence_education.ui.fragment

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.priderex.common.bean.LiveRoomInfoV3Bean
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.ui.CommonTipsDialog
import com.zalbenex.beans.ResponseBean
import kotlin.jvm.internal.Ref

/**
 * The fragment is public so that NotAppliedTipsListener and RejectedTipsListener can start
 * activities from it.
 */
class MyLiveCallback(val fragment:HomeNewFragment):IBaseViewT<Any> {
    override fun onfailed(msg: String) {
        fragment.finishLoading()
        fragment.toast(msg)
    }

    //查询直播间状态返回
    override fun onsucess(obj: Any) {
        fragment.finishLoading()
        // The cast narrows obj to ResponseBean for the rest of the method, and any other type
        // throws ClassCastException.
        obj as ResponseBean<*>
        when(obj.code){
            200 -> {
                // data arrives untyped, so it is written back to JSON and parsed as
                // LiveRoomInfoV3Bean. The result is stored on the fragment, where the flag switch
                // below reads it.
                fragment.liveRoomInfoV3Bean = Gson().fromJson(Gson().toJson(obj.data),
                    LiveRoomInfoV3Bean::class.java)
                when(fragment.liveRoomInfoV3Bean!!.activeFlag) {
                    0 ->{  //进入我的直播间
                        // The whole bean is passed to the route as a JSON string extra.
                        ARouter.getInstance().build("/livemodule/MyLiveRoomActivity")
                            .withString("LiveRoomInfoV3Bean",Gson().toJson(fragment.liveRoomInfoV3Bean))
                            .navigation()
                    }
                    1 ->{  //审核中(直播间正在审核中,审核完毕即可进入直播间)
                        // The holder is created and filled before the listener is built, so the
                        // listener's dismiss finds this same dialog.
                        val mCommonTipsDialog: Ref.ObjectRef<CommonTipsDialog> = Ref.ObjectRef()
                        mCommonTipsDialog.element = CommonTipsDialog(fragment.context)
                        mCommonTipsDialog.element!!.showTips().setTitle("提示")
                            .setTipsContent("直播间审核中\n审核完毕即可进入")
                            .setLeftButtonVisiable(View.GONE).setRightButtonVisiable(View.VISIBLE)
                            .setRightButtonText("确定").setOnClickListener(ReviewingTipsListener(mCommonTipsDialog))

                    }
                    2 ->{  //已拒绝(直播间申请被驳回,是否重新申请?)(跳转申请页面)
                        val mCommonTipsDialog: Ref.ObjectRef<CommonTipsDialog> = Ref.ObjectRef()
                        mCommonTipsDialog.element = CommonTipsDialog(fragment.context)
                        // This dialog shows both buttons, and the listener gets this callback so
                        // that 确定 can reopen the apply screen.
                        mCommonTipsDialog.element!!.showTips().setTitle("提示")
                            .setTipsContent("您的直播间申请被驳回\n是否重新申请？")
                            .setLeftButtonVisiable(View.VISIBLE).setRightButtonVisiable(View.VISIBLE)
                            .setLeftButtonText("取消").setRightButtonText("确定")
                            .setOnClickListener(RejectedTipsListener(this,mCommonTipsDialog))

                    }
                    3 ->{  //冻结(直播间已经被冻结)
                        val mCommonTipsDialog: Ref.ObjectRef<CommonTipsDialog> = Ref.ObjectRef()
                        mCommonTipsDialog.element = CommonTipsDialog(fragment.context)
                        mCommonTipsDialog.element!!.showTips().setTitle("提示")
                            .setTipsContent("您的直播间已经被冻结")
                            .setRightButtonVisiable(View.VISIBLE).setLeftButtonVisiable(View.GONE)
                            .setRightButtonText("确定").setOnClickListener(FrozenTipsListener(mCommonTipsDialog))

                    }
                    5 ->{  //封禁(直播间已经被封禁)
                        val mCommonTipsDialog: Ref.ObjectRef<CommonTipsDialog> = Ref.ObjectRef()
                        mCommonTipsDialog.element = CommonTipsDialog(fragment.context)
                        mCommonTipsDialog.element!!.showTips().setTitle("提示")
                            .setTipsContent("您的直播间已经被封禁")
                            .setRightButtonVisiable(View.VISIBLE).setLeftButtonVisiable(View.GONE)
                            .setRightButtonText("确定").setOnClickListener(BannedTipsListener(mCommonTipsDialog))

                    }
                    else ->{  //直播间尚未开放
                        // Any flag not listed above, 4 for example, ends here with only a toast.
                        fragment.toast("直播间尚未开放")
                    }
                }
            }
            // The code comes from the response itself rather than from activeFlag, so no bean is
            // parsed or stored on this path.
            20002 ->{  //未申请(直播间未开放)(直播间未申请)(点击前往申请)
                val mCommonTipsDialog: Ref.ObjectRef<CommonTipsDialog> = Ref.ObjectRef()
                mCommonTipsDialog.element = CommonTipsDialog(fragment.context)
                mCommonTipsDialog.element!!.showTips().setTitle("提示")
                    .setTipsContent("直播间尚未开放\n您是否要申请开通直播间")
                    .setLeftButtonVisiable(View.VISIBLE).setRightButtonVisiable(View.VISIBLE)
                    .setLeftButtonText("取消").setRightButtonText("去申请")
                    .setOnClickListener(NotAppliedTipsListener(this,mCommonTipsDialog))

            }
            else ->{
                // Codes other than 200 and 20002, such as 500, only show a toast.
                fragment.toast("直播间尚未开放")
            }
        }
    }
}
