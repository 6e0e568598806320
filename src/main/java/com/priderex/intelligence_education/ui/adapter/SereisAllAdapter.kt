/*
 * Builds a two-level list of series groups. The outer adapter binds one SeriesFirstItemBean per
 * row with its name, a more button and a nested two-column grid made from the bean's list.
 * SingleSeriesAdapter draws each child cell. Tapping a cell opens OpenCourseRollBackActivity for
 * that child's seriesId with isSeries set to 1. Tapping more reports the outer row's position to
 * MoreClickListener, which the host registers.
 */
package com.priderex.intelligence_education.ui.adapter

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.ui.activity.OpenCourseRollBackActivity
import com.zalbenex.beans.SeriesFirstItemBean

class SereisAllAdapter(data:MutableList<out MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data as MutableList<MultiItemEntity>?) {


    /**
     * This listener is optional. The more handler uses a safe call, so taps before registration do
     * nothing.
     */
    private var mMoreClickListener:MoreClickListener?=null

    init {
        addItemType(0, R.layout.item_series_all)
    }

    fun setOnMoreClickListener(moreClickListener: MoreClickListener) {
        this.mMoreClickListener = moreClickListener
    }


    interface MoreClickListener{
        fun onMoreClick(position:Int)
    }


    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        var rcy = helper!!.itemView.findViewById<RecyclerView>(R.id.rcy_series)
        var tv_more = helper.itemView.findViewById<TextView>(R.id.tv_more)
        var tv_series_name = helper.itemView.findViewById<TextView>(R.id.tv_series_name)
        tv_more.setOnClickListener {
            // adapterPosition is read when the tap happens, so it gives the row's current place.
            // It is RecyclerView.NO_POSITION while the row is not tied to data.
            mMoreClickListener?.onMoreClick(helper.adapterPosition)
        }
        tv_series_name.text = (item as SeriesFirstItemBean).name
        // A new layout manager and child adapter are made on every bind, so a reused row always
        // shows only the children of its current group.
        var gridlayoutManager = GridLayoutManager(mContext,2)
        rcy.layoutManager = gridlayoutManager
        var singleSeriesAdapter = SingleSeriesAdapter((item as SeriesFirstItemBean).list)
        rcy.adapter = singleSeriesAdapter
        singleSeriesAdapter.setOnItemClickListener { adapter, view, position ->
            var seriesFirstItemBean= (item as SeriesFirstItemBean).list[position]
            var intent = Intent(mContext, OpenCourseRollBackActivity::class.java)
            // The id goes into the Intent as a String and isSeries as the Int 1, and
            // OpenCourseRollBackActivity reads them under these keys.
            intent.putExtra("courseId", seriesFirstItemBean.seriesId.toString())
            intent.putExtra("isSeries", 1)
            OpenCourseRollBackActivity.gotoOpenCourseRollBackActivity(mContext,intent)
        }
    }




   /**
    * Every element of data must be a SeriesFirstItemBean, because convert casts each item to it.
    */
   open class SingleSeriesAdapter (data:MutableList<out MultiItemEntity>?): BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data as MutableList<MultiItemEntity>?){

        init {
            addItemType(0, R.layout.item_series_all_child)
        }
        override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
            // leave a gap between the two grid columns
            if (helper!!.adapterPosition % 2 == 0) {
                helper.itemView.setPadding(0, 0, UIUtils.dip2px(mContext, 7.5), 0)
            } else {
                helper.itemView.setPadding(UIUtils.dip2px(mContext, 7.5), 0, 0, 0)
            }

            var tv_series_name = helper.itemView.findViewById<TextView>(R.id.tv_series_name)
            var tv_series_video_count = helper.itemView.findViewById<TextView>(R.id.tv_series_video_count)
            var img_video_seal = helper.itemView.findViewById<ImageView>(R.id.img_video_seal)


            tv_series_name.text = (item as SeriesFirstItemBean).name
            // The count label is made by putting totalSeries between fixed leading and trailing
            // text.
            tv_series_video_count.text = "共"+(item as SeriesFirstItemBean).totalSeries+"个视频"
            Glide.with(mContext).load((item as SeriesFirstItemBean).imgUrl)
                .error(R.mipmap.icon_video_default)//图片加载出错时显示的图片
                .fallback(R.mipmap.icon_video_default)//url为空的时候，显示的图片
                .placeholder(R.mipmap.icon_video_default)//图片加载出来前，显示的图片
                .into(img_video_seal)

        }

    }


}
