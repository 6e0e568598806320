/*
 * Binds each SeriesFirstItemBean as a card with its name, video count, an optional tag label and a
 * vertical nested list of its videos shown through VideoItemAdapter. Tapping a nested video opens
 * OpenCourseRollBackActivity for that video's seriesId. Tapping more opens
 * SeriesSingleListActivity with the series id and name, which it reads from the bean stored in the
 * view's tag.
 */
package com.priderex.intelligence_education.ui.adapter

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.ui.activity.OpenCourseRollBackActivity
import com.priderex.intelligence_education.ui.activity.SeriesSingleListActivity
import com.priderex.common.Utils.ScreenHelper
import com.zalbenex.beans.SeriesFirstItemBean

/**
 * The list must not be null here, but it is cast to the nullable mutable type that the base
 * adapter takes.
 */
class SeriesMainAdapter (data:MutableList<out MultiItemEntity>):BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data as MutableList<MultiItemEntity>?) {


    init {
        addItemType(0, R.layout.item_course_series_main)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {


        // The card is set to the screen width minus 52dp. For example, if 52dp comes to 156px, a
        // 1080px-wide screen gives a 924px card. The existing layout params are changed in place.
        helper.itemView.layoutParams.width = ScreenHelper.getScreenWidth(mContext)-UIUtils.dip2px(mContext,52.0)

        var tv_series_name = helper.itemView.findViewById<TextView>(R.id.tv_series_name)
        var tv_series_label = helper.itemView.findViewById<TextView>(R.id.tv_series_label)
        var tv_more = helper.itemView.findViewById<TextView>(R.id.tv_more)
        var tv_series_video_count = helper.itemView.findViewById<TextView>(R.id.tv_series_video_count)

        tv_series_name.text = (item as SeriesFirstItemBean).name
        tv_series_video_count.text = "共"+(item as SeriesFirstItemBean).totalSeries+"个视频"
        // A null or empty tag hides the label with GONE, so it takes no space. Both branches set
        // visibility, so a recycled card never keeps the previous card's state.
        if(TextUtils.isEmpty((item as SeriesFirstItemBean).tagSeries)){
            tv_series_label.visibility = View.GONE
        }else{
            tv_series_label.visibility = View.VISIBLE
            tv_series_label.text = (item as SeriesFirstItemBean).tagSeries
        }
        var rcy_series_singe_video = helper.itemView.findViewById<RecyclerView>(R.id.rcy_series_singe_video)
        // A fresh layout manager and VideoItemAdapter are made on every bind, so the nested list
        // always matches the bound bean.
        rcy_series_singe_video.layoutManager = LinearLayoutManager(mContext)
        var list=  (item as SeriesFirstItemBean).list
        var videoItemAdapter = VideoItemAdapter(list)
        rcy_series_singe_video.adapter = videoItemAdapter
        videoItemAdapter.setOnItemClickListener { adapter, view, position ->
            var intent = Intent(mContext, OpenCourseRollBackActivity::class.java)
            // The nested adapter's position indexes the same list it was given.
            var seriesFirstItemBean= (item as SeriesFirstItemBean).list[position]
            intent.putExtra("courseId", seriesFirstItemBean.seriesId.toString())
            intent.putExtra("isSeries", 1)
            OpenCourseRollBackActivity.gotoOpenCourseRollBackActivity(mContext,intent)
        }
        // The bean is stored in the view's tag so the more handler can read it from the tapped
        // view.
        tv_more.tag = item
        tv_series_video_count.tag = item
        tv_series_video_count.setOnClickListener {
        }
        tv_more.setOnClickListener {
            // This cast relies on the tag set just above during this bind.
            var seriesFirstItemBean = it.tag as SeriesFirstItemBean
            var intent = Intent(mContext, SeriesSingleListActivity::class.java)
            intent.putExtra("seriesId", seriesFirstItemBean.seriesId.toString())
            intent.putExtra("seriesTitle", seriesFirstItemBean.name)
            mContext.startActivity(intent)

        }
    }
}
