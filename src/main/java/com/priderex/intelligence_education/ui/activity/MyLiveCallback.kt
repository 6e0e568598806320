/*
 * Handles the reply to a live-room lookup for MainActivity. It stops the loading indicator, then
 * branches on the response code and, for code 200, on the room's activeFlag. An open room passes
 * control back to activity.checkPublishPermission with the type given at construction. Other
 * states show a CommonTipsDialog whose buttons dismiss it; for rejected or unopened rooms, the
 * right button also starts LiveApplyActivity.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.priderex.common.bean.LiveRoomInfoV3Bean
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.ui.CommonTipsDialog
import com.zalbenex.beans.ResponseBean

/**
 * type is not read here except to pass it unchanged to checkPublishPermission when activeFlag is
 * 0.
 */
class MyLiveCallback(private val activity: MainActivity, private val type: Int) : IBaseViewT<Any> {
    /**
     * A failed request ends the loading indicator and shows the message as a toast; no dialog is
     * built.
     */
    override fun onfailed(msg: String) {
        activity.finishLoading()
        activity.toast(msg)
    }

    override fun onsucess(obj: Any) {
        activity.finishLoading()
        // Precondition: obj must be a ResponseBean, or this cast throws ClassCastException before
        // any branch runs.
        val result = obj as ResponseBean<*>
        when (result.code) {
            200 -> {
                // data is star-projected, so it is serialized back to JSON and parsed again to get
                // a typed LiveRoomInfoV3Bean. The result is stored on the activity's field before
                // activeFlag is read from it.
                activity.liveRoomInfoV3Bean = Gson().fromJson(
                    Gson().toJson(result.data),
                    LiveRoomInfoV3Bean::class.java
                )
                // Only flags 0, 1, 2, 3 and 5 have their own branch; any other value, such as 4,
                // falls to the toast at the end.
                when (activity.liveRoomInfoV3Bean!!.activeFlag) {
                    0 -> {
                        //直播间开通
                        activity.checkPublishPermission(type)
                    }
                    1 -> {
                        //直播间审核中
                        var mCommonTipsDialog = CommonTipsDialog(activity)
                        // The left button is hidden here, so only the right button can be tapped,
                        // and it just closes the dialog.
                        mCommonTipsDialog.showTips()
                            .setTitle("提示")
                            .setTipsContent("直播间审核中\n审核完毕即可进入")
                            .setLeftButtonVisiable(8)
                            .setRightButtonVisiable(View.VISIBLE)
                            .setRightButtonText("确定")
                            .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                                override fun onRightClick() {
                                    if (mCommonTipsDialog.isShowing()) {
                                        mCommonTipsDialog.dismiss()
                                    }
                                }

                                override fun onLeftClick() {
                                    if (mCommonTipsDialog.isShowing()) {
                                        mCommonTipsDialog.dismiss()
                                    }
                                }
                            })
                    }
                    2 -> {
                        //审核被驳回
                        var mCommonTipsDialog = CommonTipsDialog(activity)
                        // Rejected application: both buttons are shown. The right button dismisses
                        // the dialog and then opens LiveApplyActivity to apply again; the left
                        // button only closes it.
                        mCommonTipsDialog.showTips()
                            .setTitle("提示")
                            .setTipsContent("您的直播间申请被驳回\n是否重新申请？")
                            .setLeftButtonVisiable(View.VISIBLE)
                            .setRightButtonVisiable(View.VISIBLE)
                            .setLeftButtonText("取消")
                            .setRightButtonText("确定")
                            .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                                override fun onRightClick() {
                                    if (mCommonTipsDialog.isShowing()) {
                                        mCommonTipsDialog.dismiss()
                                    }
                                    // The dialog is dismissed before the new activity starts, so
                                    // it is not left showing when the user returns.
                                    activity.startActivity(Intent(activity, LiveApplyActivity::class.java))
                                }

                                override fun onLeftClick() {
                                    if (mCommonTipsDialog.isShowing()) {
                                        mCommonTipsDialog.dismiss()
                                    }
                                }
                            })
                    }
                    3 -> {
                        //直播间被冻结
                        var mCommonTipsDialog = CommonTipsDialog(activity)
                        // Frozen room: only the right button is visible, and the user can just
                        // acknowledge the message.
                        mCommonTipsDialog.showTips()
                            .setTitle("提示")
                            .setTipsContent("您的直播间已经被冻结")
                            .setLeftButtonVisiable(View.GONE)
                            .setRightButtonVisiable(View.VISIBLE)
                            .setRightButtonText("确定")
                            .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                                override fun onRightClick() {
                                    if (mCommonTipsDialog.isShowing()) {
                                        mCommonTipsDialog.dismiss()
                                    }
                                }

                                override fun onLeftClick() {
                                    if (mCommonTipsDialog.isShowing()) {
                                        mCommonTipsDialog.dismiss()
                                    }
                                }
                            })
                    }
                    5 -> {
                        //直播间已封禁
                        var mCommonTipsDialog = CommonTipsDialog(activity)
                        // Banned room: handled the same way as the frozen case, differing only in
                        // the message text.
                        mCommonTipsDialog.showTips()
                            .setTitle("提示")
                            .setTipsContent("您的直播间已经被封禁")
                            .setLeftButtonVisiable(View.GONE)
                            .setRightButtonVisiable(View.VISIBLE)
                            .setRightButtonText("确定")
                            .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                                override fun onRightClick() {
                                    if (mCommonTipsDialog.isShowing()) {
                                        mCommonTipsDialog.dismiss()
                                    }
                                }

                                override fun onLeftClick() {
                                    if (mCommonTipsDialog.isShowing()) {
                                        mCommonTipsDialog.dismiss()
                                    }
                                }
                            })
                    }
                    else -> {
                        // An unrecognised activeFlag on a 200 reply shows the server's message
                        // rather than a dialog.
                        activity.toast(result.msg)
                    }
                }
            }
            // Code 20002 arrives through onsucess, not onfailed. It offers the user a route to
            // LiveApplyActivity instead of reporting an error.
            20002 -> {
                //直播间尚未开启
                var mCommonTipsDialog = CommonTipsDialog(activity)
                mCommonTipsDialog.showTips()
                    .setTitle("提示")
                    .setTipsContent("直播间尚未开放\n您是否要申请开通直播间")
                    .setLeftButtonVisiable(View.VISIBLE)
                    .setRightButtonVisiable(View.VISIBLE)
                    .setLeftButtonText("取消")
                    .setRightButtonText("去申请")
                    .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                        override fun onRightClick() {
                            if (mCommonTipsDialog.isShowing()) {
                                mCommonTipsDialog.dismiss()
                            }
                            activity.startActivity(Intent(activity, LiveApplyActivity::class.java))
                        }

                        override fun onLeftClick() {
                            if (mCommonTipsDialog.isShowing()) {
                                mCommonTipsDialog.dismiss()
                            }
                        }
                    })
            }
            // Code 500 and every other unmatched code behave the same: the server's msg is shown
            // as a toast.
            500 -> {
                activity.toast(result.msg)
            }
            else -> {
                activity.toast(result.msg)
            }
        }
    }
}
