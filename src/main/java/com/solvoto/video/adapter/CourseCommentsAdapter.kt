/*
 * Binds comment entries into a list with one row layout, registered as type 0. Each row gets a
 * transparent background, a visible time label, and an avatar loaded by Glide. The avatar shows
 * the default head icon while loading, on failure, or when the address is null. The row also shows
 * the comment's trimmed time, its content and the nickname.
 */
package com.solvoto.video.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalbenex.beans.gaocourbeans.GaoCourseSingleCommentBean
import com.solvoto.video.R

class CourseCommentsAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    constructor(data: List<MultiItemEntity>?):super(data) {
        addItemType(0, R.layout.item_video_comment)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // The cast throws for any item that is not a GaoCourseSingleCommentBean, so the list must
        // hold only such beans.
        item as GaoCourseSingleCommentBean
        (helper!!.itemView.findViewById<ConstraintLayout>(R.id.clt_rootview)).setBackgroundColor(mContext.resources.getColor(R.color.common_color_transparent))
        // Row views are recycled, so the time label is made visible again on every bind.
        helper.itemView.findViewById<TextView>(R.id.tv_time).visibility =  View.VISIBLE
        val mImgHeadicon = helper.itemView.findViewById<ImageView>(R.id.img_headicon)
        val tv_time = helper.itemView.findViewById<TextView>(R.id.tv_time)
        val tv_comment = helper.itemView.findViewById<TextView>(R.id.tv_comment)
        val tv_nickname = helper.itemView.findViewById<TextView>(R.id.tv_nickname)

        Glide.with(mContext)
            .load(item.headPortrait)
            .error(R.mipmap.icon_default_headicon)
            .fallback(R.mipmap.icon_default_headicon)
            .placeholder(R.mipmap.icon_default_headicon)
            .into(mImgHeadicon);
            // Drops the first five characters of the creation time and shows the rest. A time
            // string shorter than five characters makes substring throw.
            tv_time.text =item.createTime.substring(5, item.createTime.length)
            tv_comment.text = item.content
            tv_nickname.text = item.nickName


    }
}
