/*
 * Binds course-lesson rows with the same layouts and tag rules as CourseListAdapter, but reads
 * each lesson straight from a GaoSingleCourseBean. Type 0 is a lesson row and type 1 a footer that
 * gets no binding. The row number comes from the holder's adapter position instead of a field on
 * the bean. So the numbering follows where the row sits in the adapter.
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
import com.zalbenex.beans.gaocourbeans.GaoSingleCourseBean
import com.solvoto.video.R

class DescCourseListAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    constructor(data: List<MultiItemEntity>) : super(data) {
        addItemType(0, R.layout.item_courselist)
        addItemType(1, R.layout.item_courselist_footer)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        if (item.itemType == 0) {
            // The cast throws for any type-0 item that is not a GaoSingleCourseBean.
            item as GaoSingleCourseBean
            val img_lock = helper.itemView.findViewById<ImageView>(R.id.img_lock)
            val tv_sort = helper.itemView.findViewById<TextView>(R.id.tv_sort)
            val tv_title = helper.itemView.findViewById<TextView>(R.id.tv_title)
            val tv_time_people_count = helper.itemView.findViewById<TextView>(R.id.tv_time_people_count)
            val tv_free_watch = helper.itemView.findViewById<TextView>(R.id.tv_free_watch)

            // adapterPosition is zero-based and counts every row above this one in the adapter.
            // Index 0 shows 01, index 8 shows 09, and index 9 shows 10 with no padding.
            if (helper.adapterPosition < 9) {
                tv_sort.text ="0${helper.adapterPosition + 1}"
            } else {
                tv_sort.text =(helper.adapterPosition + 1).toString()
            }
            tv_title.text = item.name
            tv_time_people_count.text = "时长:" + TextUtilsHelper.getTimeStrDot(item.duration) + "  |   播放" +  item.peopleCount+"次"

            //          免费观看-使用 shape_cor4_cola2dabc --colora2dabc
            //          已购买-使用 shape_cor4_colf5a623 -- colf5a623
            //          未购买-使用 shape_cor4_colc2c8ce -- colc2c8ce
            if (item.free==0){
                // Free codes match the other course list: 0 is not purchased (grey), 1 is free to
                // watch (green), 2 is purchased (orange). Other codes leave the tag and lock as
                // the recycled row had them.
                tv_free_watch.visibility =  View.VISIBLE
                img_lock.visibility =  View.INVISIBLE
                tv_free_watch.setBackgroundResource(R.drawable.shape_cor4_colc2c8ce)
                tv_free_watch.setTextColor(Color.parseColor("#C2C8CE"))
                tv_free_watch.text ="未购买"
            }else if (item.free==1){
                tv_free_watch.visibility =  View.VISIBLE
                tv_free_watch.setBackgroundResource(R.drawable.shape_cor4_cola2dabc)
                tv_free_watch.setTextColor(Color.parseColor("#a2dabc"))
                tv_free_watch.text ="免费观看"
                img_lock.visibility =  View.INVISIBLE
            }else if (item.free==2){
                tv_free_watch.visibility =  View.VISIBLE
                tv_free_watch.setBackgroundResource(R.drawable.shape_cor4_colf5a623)
                tv_free_watch.setTextColor(Color.parseColor("#F5A623"))
                tv_free_watch.text ="已购买"
                img_lock.visibility =  View.INVISIBLE
            }


            // The title turns orange only while selectStatus is true. Otherwise it goes back to
            // dark grey, which resets a recycled row.
            tv_title.setTextColor(Color.parseColor(if (!item.selectStatus) "#333333" else "#F5A623"))
        }
    }
}
