/*
 * Shows service groups as a list of section rows, each with a title and a nested four-column grid
 * of that group's service items. convert casts every item to ServiceAppBean.Personal, builds a
 * fresh MineServiceItemAdapter over a copy of its service list, and passes that grid's taps to the
 * listener set here. The outer screen therefore receives the tapped ServiceItemBean and its
 * position inside the grid, not the group's row position.
 */
package com.priderex.intelligence_education.ui.adapter

import android.text.TextUtils
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.bean.ServiceAppBean
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.ui.views.MyGridLayoutManager

class MineServiceAdapter(data: MutableList<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    interface OnClickListener {
        fun onClick(position: Int, info: ServiceAppBean.ServiceItemBean)
    }

    /**
     * Item type 0 is the only type given a layout, mine_service_new_item.
     */
    init {
        addItemType(0, R.layout.mine_service_new_item)
    }
    private var onClickListener: OnClickListener? = null
    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Each bind builds a new inner adapter and grid manager, so a recycled row keeps nothing of
     * the grid from the item it showed before.
     */
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        val personal = item as ServiceAppBean.Personal
        val mServiceItem = helper!!.itemView.findViewById<TextView>(R.id.service_item)
        val mServiceRecyclerView = helper.itemView.findViewById<RecyclerView>(R.id.rcy_view)
        // The inner adapter gets its own list holding the same service items, so it does not share
        // the Personal's service list object.
        val listBase = arrayListOf<MultiItemEntity>()
        listBase.addAll((item as ServiceAppBean.Personal).service)
        val adapter = MineServiceItemAdapter(listBase)
        val gridLayoutManager = MyGridLayoutManager(mContext, 4)
        mServiceRecyclerView.layoutManager = gridLayoutManager
        mServiceRecyclerView.adapter = adapter
        // The relay reads onClickListener at tap time, so a listener set after rows are bound
        // still receives the taps.
        adapter.setOnClickListener(object : MineServiceItemAdapter.OnClickListener {
            override fun onClick(position: Int, info: ServiceAppBean.ServiceItemBean) {
                onClickListener?.onClick(position, info)
            }
        })
        adapter.notifyDataSetChanged()
        mServiceItem.text = if (TextUtils.isEmpty(personal.title)) "" else personal.title
    }
}
