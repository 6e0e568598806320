/*
 * Binds each row of an application list from an IdentityLogBean. campaignType chooses the title
 * and icon, and status chooses which of the status image, status text, time line and
 * rejection-reason link are shown. The rejection reason is stored in the link's view tag. The
 * click listener reads it back from the clicked view and opens a CommonTipsDialog whose only
 * visible button closes it. Each click is also reported to Sensors Data analytics after the dialog
 * is shown.
 */
package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.intelligence_education.R
import com.zalbenex.beans.kotlin.IdentityLogBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 申请列表
 * */
class AskForListAdapter(data: MutableList<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Registers the single layout under item type 0, so every item must report type 0.
     */
    init {
        addItemType(0, R.layout.item_askforlist)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // Unchecked cast: an item of any other class throws ClassCastException here.
        var bean: IdentityLogBean = item as IdentityLogBean
        val img_icon = helper!!.itemView.findViewById<ImageView>(R.id.img_icon)
        val img_status = helper.itemView.findViewById<ImageView>(R.id.img_status)
        val tv_name = helper.itemView.findViewById<TextView>(cn.com.zalbenex.priderex.R.id.tv_name)
        val tv_apply_time = helper.itemView.findViewById<TextView>(R.id.tv_apply_time)
        val tv_status = helper.itemView.findViewById<TextView>(R.id.tv_status)
        val tv_get2reject_time = helper.itemView.findViewById<TextView>(R.id.tv_get2reject_time)
        val tv_reject_res = helper.itemView.findViewById<TextView>(R.id.tv_reject_res)
        // Only campaignType 0 and 1 set the title and icon; any other value sets neither.
        if (bean.campaignType == 0) {
            tv_name.setText("志愿者认证")
            img_icon.setImageResource(R.mipmap.icon_askforlist_volunteer)
        } else if (bean.campaignType == 1) {
            tv_name.setText("教师认证申请")
            img_icon.setImageResource(R.mipmap.icon_askforlist_teacher)
        }
        tv_apply_time.setText("申请时间:${bean.createTime}")
        // Every status branch sets the visibility of all four status views, because recycled rows
        // would otherwise keep the previous row's state.
        if (bean.status == 1) {//已申请
            img_status.visibility = View.GONE
            tv_status.visibility = View.VISIBLE
            tv_reject_res.visibility = View.GONE
            tv_status.setText("提交申请")
            tv_get2reject_time.visibility = View.GONE
        } else if (bean.status == 2) {//已通过
            img_status.visibility = View.VISIBLE
            img_status.setImageResource(R.mipmap.icon_askforlist_status)
            tv_status.visibility = View.VISIBLE
            tv_reject_res.visibility = View.GONE
            tv_status.setText("获得标识")
            tv_get2reject_time.setText("获得时间:${bean.approveTime}")
            tv_get2reject_time.visibility = View.VISIBLE
        } else if (bean.status == 4) {//未通过
            img_status.setImageResource(R.mipmap.icon_identity_nopass)
            img_status.visibility = View.VISIBLE
            tv_status.visibility = View.GONE
            tv_reject_res.visibility = View.VISIBLE
            tv_get2reject_time.setText("驳回时间:${bean.approveTime}")
            tv_get2reject_time.visibility = View.VISIBLE
        } else {
            img_status.visibility = View.GONE
            img_status.setImageResource(R.mipmap.icon_askforlist_status)
            tv_status.visibility = View.VISIBLE
            tv_reject_res.visibility = View.GONE
            tv_status.setText("状态错误")
            tv_get2reject_time.setText("获得时间:${bean.approveTime}")
            tv_get2reject_time.visibility = View.VISIBLE
        }
        // A null or empty refuseReason is stored as "", so the tag is always a non-null String and
        // the toString calls in the listener cannot fail.
        tv_reject_res.tag = if (TextUtils.isEmpty(bean.refuseReason)) {
            ""
        } else {
            bean.refuseReason
        }
        // A new listener replaces the old one on every bind, and it reads the reason from the
        // clicked view rather than from the bean.
        tv_reject_res.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var mCommonTipsDialog = CommonTipsDialog(mContext)
                mCommonTipsDialog.showTips()
                        .setTitle("拒绝原因")
                        .setTipsContent(if (TextUtils.isEmpty(v!!.tag.toString())) {
                            ""
                        } else {
                            v.tag.toString()
                        })
                        .setLeftButtonVisiable(View.GONE)
                        .setRightButtonVisiable(View.VISIBLE)
                        .setRightButtonText("我知道了")
                        .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                            // The left button is hidden, so this empty callback is not reached by
                            // a tap.
                            override fun onLeftClick() {

                            }

                            override fun onRightClick() {
                                // Dismisses the dialog only while it is still showing.
                                if (mCommonTipsDialog != null && mCommonTipsDialog.isShowing) {
                                    mCommonTipsDialog.dismiss()
                                }
                            }

                        })
                // Reports the click to Sensors Data after the dialog has been shown.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        })
    }
}
