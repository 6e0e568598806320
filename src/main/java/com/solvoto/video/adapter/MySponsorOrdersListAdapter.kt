/*
 * Binds sponsorship orders into a multi-item list, with view type 0 using the item_sponsor_order
 * layout. convert casts each entity to SponsorOrderBean.SimpleSponsorBean and shows its remarks,
 * goods name, order number, price and creation time. It attaches a copy-to-clipboard action for
 * the order number and maps the numeric state to a status label and text color. Unlike
 * MyOrdersListAdapter, it always shows the price as a number and never changes the visibility of
 * the currency icon or unit views.
 */
package com.solvoto.video.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.common.Utils.ToastHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.solvoto.video.R
import com.solvoto.video.bean.SponsorOrderBean

class MySponsorOrdersListAdapter(data: MutableList<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity?, BaseViewHolder?>(data) {


    init {
        addItemType(0, R.layout.item_sponsor_order)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // Throws ClassCastException for any entity that is not a SimpleSponsorBean, and helper
        // must be non-null because of the !! calls below.
        var bean = item as SponsorOrderBean.SimpleSponsorBean
        val tv_order_num: TextView = helper!!.itemView.findViewById(R.id.tv_order_num)
        val tv_copy: TextView = helper!!.itemView.findViewById(R.id.tv_copy)

        val tv_order_status: TextView = helper!!.itemView.findViewById(R.id.tv_order_status)
        val tv_hour_title: TextView = helper!!.itemView.findViewById(R.id.tv_hour_title)

        val tv_price: TextView = helper!!.itemView.findViewById(R.id.tv_price)
        val tv_order_time: TextView = helper!!.itemView.findViewById(R.id.tv_order_time)
        val tv_course_title: TextView = helper!!.itemView.findViewById(R.id.tv_course_title)
        val tv_yuan: TextView = helper!!.itemView.findViewById(R.id.tv_yuan)
        val img_reminbi_icon: ImageView = helper!!.itemView.findViewById(R.id.img_reminbi_icon)

        tv_hour_title.setText(bean.remarks)
        tv_course_title.setText(bean.goodsName)
        tv_order_num.setText("订单号:${bean.orderNo}")
        // The tag is set, but the listener reads the bean captured in its closure instead; because
        // every bind installs a new listener, the captured bean always belongs to the row being
        // shown.
        tv_copy.tag = item
        tv_copy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                TextUtilsHelper.copyTextToClipboard(mContext, bean.orderNo)
                ToastHelper.toastMultiShortCenter(mContext, "已复制到剪贴板")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

        })

        // There is no zero-price branch, so a price of 0 is shown as its toString() text, and
        // tv_yuan and img_reminbi_icon keep whatever visibility the layout gives them.
        tv_price.setText(bean.price.toString())

        tv_order_time.setText("订单时间:${bean.createTime}")
        // States 1 and 6 (payment and refund in progress) share one color, 2, 5 and 8 (payment
        // failed, refund failed, cancelled) share the alert color, and 3, 4 and 7 use the neutral
        // color. A state outside 1–8 changes nothing, so a recycled row keeps the previous row's
        // label and color.
        if (bean.state == 1) {
            tv_order_status.setText("支付中")
            tv_order_status.setTextColor(Color.parseColor("#F5A623"))
        } else if (bean.state == 2) {
            tv_order_status.setText("支付失败")
            tv_order_status.setTextColor(Color.parseColor("#F6534F"))
        } else if (bean.state == 3) {
            tv_order_status.setText("支付成功")
            tv_order_status.setTextColor(Color.parseColor("#333333"))
        } else if (bean.state == 4) {
            tv_order_status.setText("退款成功")
            tv_order_status.setTextColor(Color.parseColor("#333333"))
        } else if (bean.state == 5) {
            tv_order_status.setText("退款失败")
            tv_order_status.setTextColor(Color.parseColor("#F6534F"))
        } else if (bean.state == 6) {
            tv_order_status.setText("退款中")
            tv_order_status.setTextColor(Color.parseColor("#F5A623"))
        } else if (bean.state == 7) {
            tv_order_status.setText("订单超时")
            tv_order_status.setTextColor(Color.parseColor("#333333"))
        } else if (bean.state == 8) {
            tv_order_status.setText("已取消")
            tv_order_status.setTextColor(Color.parseColor("#F6534F"))
        }
    }
}
