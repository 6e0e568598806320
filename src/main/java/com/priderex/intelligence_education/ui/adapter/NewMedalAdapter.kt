/*
 * Renders each MedalBean group as a title plus a nested three-column grid of its medal items,
 * drawn by NewMedalItemAdapter. Groups with more than three items start collapsed to their first
 * three, with a show-more control. The local list that backs the inner adapter is shared with the
 * two click handlers. Those handlers change the list in place and then notify the inner adapter.
 */
package com.priderex.intelligence_education.ui.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.bean.MedalBean
import com.priderex.intelligence_education.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class NewMedalAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    init {
        addItemType(0, R.layout.new_medal_item_layout)
    }
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        val medalBean = item as MedalBean
        val medalClassify = helper!!.itemView.findViewById<TextView>(R.id.txt_medal_name)
        val rcyBase = helper.itemView.findViewById<RecyclerView>(R.id.rcy_base)
        val rlShowMore = helper.itemView.findViewById<RelativeLayout>(R.id.rl_show_more)
        val rlCloseMore = helper.itemView.findViewById<RelativeLayout>(R.id.rl_close_more)
        // The inner grid does not scroll on its own, so the outer list handles scrolling.
        rcyBase.setNestedScrollingEnabled(false)
        val gridLayoutManager = GridLayoutManager(mContext, 3)
        rcyBase.setLayoutManager(gridLayoutManager)
        // This list is the inner adapter's data. Both toggles mutate it rather than building a new
        // adapter.
        val listBase = ArrayList<MultiItemEntity>()
        // With 5 items, indices 0 to 2 are shown and show-more appears. With 3 or fewer, all items
        // are shown and both toggles stay hidden.
        if (medalBean.mMedalItemBeans.size > 3) {
            rlShowMore.setVisibility(View.VISIBLE)
            rlCloseMore.setVisibility(View.GONE)
            listBase.addAll(medalBean.mMedalItemBeans.subList(0, 3))
        } else {
            rlShowMore.setVisibility(View.GONE)
            rlCloseMore.setVisibility(View.GONE)
            listBase.addAll(medalBean.mMedalItemBeans)
        }
        // A new inner adapter is built on every bind, so a recycled row starts collapsed again.
        val newMedalAdapter = NewMedalItemAdapter(listBase)
        rcyBase.setAdapter(newMedalAdapter)
        newMedalAdapter.notifyDataSetChanged()
        medalClassify.setText(medalBean.name)
        rlShowMore.setOnClickListener(View.OnClickListener { view ->
            rlShowMore.setVisibility(View.GONE)
            // With 5 items, this appends indices 3 and 4, so the grid shows all 5.
            listBase.addAll(medalBean.mMedalItemBeans.subList(3, medalBean.mMedalItemBeans.size))
            newMedalAdapter.notifyDataSetChanged()
            rlCloseMore.setVisibility(View.VISIBLE)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
        rlCloseMore.setOnClickListener(View.OnClickListener { view ->
            listBase.removeAll(medalBean.mMedalItemBeans)
            listBase.addAll(medalBean.mMedalItemBeans.subList(0, 3))
            newMedalAdapter.notifyDataSetChanged()
            rlCloseMore.setVisibility(View.GONE)
            rlShowMore.setVisibility(View.VISIBLE)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
    }
}
