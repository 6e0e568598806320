/*
 * Binds the user's studied lessons into a single-type list. Each row shows a cover loaded by
 * Glide, with the default video icon used while loading, on failure, or for a null address. The
 * row also shows the course title, the lesson title and the formatted duration. A status badge is
 * set from the free code.
 */
package com.solvoto.video.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.TextUtilsHelper
import com.zalbenex.beans.MyCourseItemBean
import com.solvoto.video.R

class MyCoursesListAdapter(data: List<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.item_my_study)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // The cast throws for any item that is not a MyCourseItemBean.
        item as MyCourseItemBean
        val tv_title = helper!!.itemView.findViewById<TextView>(R.id.tv_title)
        val tv_time = helper.itemView.findViewById<TextView>(R.id.tv_time)
        val tv_duration = helper.itemView.findViewById<TextView>(R.id.tv_duration)
        val tv_status_action = helper.itemView.findViewById<TextView>(R.id.tv_status_action)
        val img_seal = helper.itemView.findViewById<ImageView>(R.id.img_seal)
        Glide.with(mContext)
            .load(item.cover)
            .error(R.mipmap.icon_video_default)
            .fallback(R.mipmap.icon_video_default)
            .placeholder(R.mipmap.icon_video_default)
            .into(img_seal);

            tv_title.text = item.courseTitle
            tv_time.text = item.hourTitle
            tv_duration.text ="视频时长:"+TextUtilsHelper.getTimeStrDot(item.duration)

            // The free codes here mean something different from the course list adapters. 0 is
            // purchased (orange badge) and 1 is trial-watched. Any other code leaves the badge
            // text and background as the recycled row had them.
            if (item.free==0){
                tv_status_action.text = "已购买"
                tv_status_action.setBackgroundResource(R.drawable.intelliedu_shape_live_corner13_bgf5a623)
            }else if (item.free==1){
                tv_status_action.text = "已试看"
                tv_status_action.setBackgroundResource(R.drawable.intelliedu_shape_live_corner13_bg43)
            }




    }
}
