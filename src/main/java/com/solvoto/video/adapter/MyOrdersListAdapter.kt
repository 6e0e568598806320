/*
 * Binds purchase-order rows into a multi-item list, with view type 0 using the item_order layout.
 * For each row, convert finds its views and fills in the hour name, course name, order number and
 * creation time. It wires a copy button that puts the order id on the clipboard, and it chooses
 * how price and status look from the bean's amount and status.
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
import com.zalbenex.beans.MyOrdersItemBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.solvoto.video.R

class MyOrdersListAdapter(data: MutableList<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity?, BaseViewHolder?>(data) {


    init {
        addItemType(0, R.layout.item_order)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // The cast throws ClassCastException if the list holds any entity other than
        // MyOrdersItemBean, and helper must be non-null because of the !! calls below.
        var bean = item as MyOrdersItemBean
        val tv_order_num: TextView = helper!!.itemView.findViewById(R.id.tv_order_num)
        val tv_copy: TextView = helper!!.itemView.findViewById(R.id.tv_copy)
        val tv_order_status: TextView = helper!!.itemView.findViewById(R.id.tv_order_status)
        val tv_hour_title: TextView = helper!!.itemView.findViewById(R.id.tv_hour_title)

        val tv_price: TextView = helper!!.itemView.findViewById(R.id.tv_price)
        val tv_order_time: TextView = helper!!.itemView.findViewById(R.id.tv_order_time)
        val tv_course_title: TextView = helper!!.itemView.findViewById(R.id.tv_course_title)
        val tv_yuan: TextView = helper!!.itemView.findViewById(R.id.tv_yuan)
        val img_reminbi_icon: ImageView = helper!!.itemView.findViewById(R.id.img_reminbi_icon)

        tv_hour_title.setText(bean.hourName)
        tv_course_title.setText(bean.courseName)
        tv_order_num.setText("订单号:${bean.orderId}")

        // The bound item is stored on the button, so the listener reads the row's current bean
        // from the view tag at click time; every bind of a recycled row installs a fresh listener
        // in place of the old one.
        tv_copy.tag=item
        tv_copy.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                var bean=v!!.tag as MyOrdersItemBean
                TextUtilsHelper.copyTextToClipboard(mContext,bean.orderId)
                ToastHelper.toastMultiShortCenter(mContext,"已复制到剪贴板")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

        })

        // This is an exact comparison with 0.0. An amount of 0.0 hides the currency icon and unit
        // and shows the free-viewing text at 14sp, while 9.9 shows "9.9" at 20sp. In the paid case
        // both views are set back to VISIBLE, which matters because a recycled row may still have
        // them hidden.
        if (bean.amount == 0.0) {
            img_reminbi_icon.visibility = View.GONE
            tv_price.setText("免费观看")
            tv_price.setTextSize(14f)
            tv_yuan.visibility = View.GONE
        } else {
            img_reminbi_icon.visibility = View.VISIBLE
            tv_price.setText("${bean.amount}")
            tv_price.setTextSize(20f)
            tv_yuan.visibility = View.VISIBLE
        }

        tv_order_time.setText("订单时间:${bean.createTime}")
        //订单状态 2：交易成功
        if (bean.status == 2) {
            tv_order_status.setText("交易成功")
            tv_order_status.setTextColor(Color.parseColor("#333333"))
        } else {
            tv_order_status.setText("交易失败")
            tv_order_status.setTextColor(Color.parseColor("#F6534F"))
        }
    }
}
