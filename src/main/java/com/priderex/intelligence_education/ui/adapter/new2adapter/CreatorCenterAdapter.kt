/*
 * Shows reward records from CreatorCenterInnerBean items of type 0, plus a footer of type 1 with a
 * more button. Each record row picks its status icon, fetch button and status text from state: 0
 * shows as expired, 10 as still fetchable unless money is 0, and 20 as already received. Taps on
 * the fetch button and on the footer go to the FetchAicListener set through setOnFetchAicListener,
 * and the fetch tap carries the record id.
 */
package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.OnDelayClickListener
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.ui.views.DashView
import com.zalbenex.beans.CreatorCenterListBean

class CreatorCenterAdapter(data: MutableList<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder?>(data) {
    /**
     * Null until setOnFetchAicListener is called; while it is null, taps do nothing.
     */
    private var mFetchAicListener: FetchAicListener? = null
    /**
     * onFetch gets the id of the record whose fetch button was tapped; onMoreClick fires from the
     * footer.
     */
    interface FetchAicListener {
        fun onFetch(recorderId: Int)
        fun onMoreClick()
    }

    init {
        addItemType(0, R.layout.item_creator_center)
        addItemType(1, R.layout.item_creator_center_bottom)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        if (item!!.itemType == 0) {
            val bean = item as CreatorCenterListBean.CreatorCenterInnerBean
            val tv_data = helper!!.itemView.findViewById<TextView>(R.id.tv_data)
            val view = helper.itemView.findViewById<DashView>(R.id.dv_line)
            val tv_status_introduce = helper.itemView.findViewById<TextView>(R.id.tv_status_introduce)
            val tv_aic_count = helper.itemView.findViewById<TextView>(R.id.tv_aic_count)
            val tv_fetch = helper.itemView.findViewById<TextView>(R.id.tv_fetch)
            val img_fetch_status = helper.itemView.findViewById<ImageView>(R.id.img_fetch_status)
            tv_data.text = bean.date
            tv_aic_count.text = bean.money.toString()
            // A state other than 0, 10 or 20 changes none of these views, so a recycled row keeps
            // what it showed for its previous item.
            when (bean.state) {
                0 -> {
                    img_fetch_status.visibility = View.VISIBLE
                    tv_fetch.visibility = View.GONE
                    img_fetch_status.setImageResource(R.mipmap.icon_creator_fetch_invilid)
                    // Expired rows build their date text from receiveTime.
                    tv_status_introduce.text = "已于" + bean.receiveTime + "日过期"
                }
                10 -> {
                    img_fetch_status.visibility = View.GONE
                    tv_fetch.visibility = View.VISIBLE
                    // The id is kept on the view and read back in the click handler, so a tap
                    // always uses the id from the latest bind.
                    tv_fetch.tag = bean.id
                    tv_fetch.setOnClickListener(fun(view: View) {
                        val recorderId: Int
                        recorderId = view.tag as Int
                        if (mFetchAicListener != null) {
                            mFetchAicListener!!.onFetch(recorderId)
                        }
                    })
                    // bean.count is used as the days left; for example, 3 gives "3天后过期".
                    tv_status_introduce.text = bean.count.toString() + "天后过期"
                    // A record with money 0 replaces the fetch button set up above with the status
                    // icon and the no-reward label.
                    if (bean.money == 0) {
                        img_fetch_status.visibility = View.VISIBLE
                        tv_fetch.visibility = View.GONE
                        img_fetch_status.setImageResource(R.mipmap.icon_creator_fetch_status)
                        tv_status_introduce.text = "未获得奖励"
                    }
                }
                20 -> {
                    img_fetch_status.visibility = View.VISIBLE
                    img_fetch_status.setImageResource(R.mipmap.icon_creator_fetch_had)
                    tv_fetch.visibility = View.GONE
                    tv_status_introduce.text = "已于" + bean.receiveTime + "日领取"
                }
                else -> {}
            }
        } else if (item.itemType == 1) {
            // The footer button forwards onMultiClick to onMoreClick; when onMultiClick runs is
            // decided by OnDelayClickListener.
            helper!!.itemView.findViewById<TextView>(R.id.tv_more).setOnClickListener(object : OnDelayClickListener() {
                override fun onMultiClick(v: View) {
                    if (mFetchAicListener != null) {
                        mFetchAicListener!!.onMoreClick()
                    }
                }
            })
        }
    }

    fun setOnFetchAicListener(fetchAicListener: FetchAicListener) {
        mFetchAicListener = fetchAicListener
    }
}
