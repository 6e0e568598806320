/*
 * Binds comment records into rows that show an avatar, a shortened time, the content, a nickname
 * and up to two identity badges. Convert adds up the horizontal space taken by the fixed parts and
 * by each visible badge. Once the time view has been laid out, the nickname width is capped to
 * what is left of the screen.
 */
package com.priderex.intelligence_education.ui.adapter.new2adapter

import androidx.constraintlayout.widget.ConstraintLayout
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.zalbenex.beans.kotlin.CommentRecord
import com.priderex.intelligence_education.R
import com.priderex.common.Utils.ScreenHelper

class BokDetailCommentsAdapter(data: MutableList<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    init {
        addItemType(0, R.layout.item_liverollback_comment)
    }

    /**
     * Both parameters are forced non-null: helper through !! and item through the cast, which
     * throws if the item is not a CommentRecord.
     */
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        item as CommentRecord
        var layout = helper!!.itemView.findViewById<ConstraintLayout>(R.id.clt_rootview)
        layout.setBackgroundColor(this.mContext.resources.getColor(R.color.common_color_transparent))
        helper.itemView.findViewById<TextView>(cn.com.zalbenex.priderex.R.id.tv_time).visibility = View.VISIBLE
        var mImgHeadicon = helper.itemView.findViewById<ImageView>(cn.com.zalbenex.priderex.R.id.img_headicon)
        var tv_identity_v = helper.itemView.findViewById<TextView>(R.id.tv_identity_v)
        var tv_identity_t = helper.itemView.findViewById<TextView>(R.id.tv_identity_t)
        var tv_time = helper.itemView.findViewById<TextView>(cn.com.zalbenex.priderex.R.id.tv_time)
        var tv_comment = helper.itemView.findViewById<TextView>(R.id.tv_comment)
        var tv_nickname = helper.itemView.findViewById<TextView>(cn.com.zalbenex.priderex.R.id.tv_nickname)
        Glide.with(mContext)
                .load(item.headPortrait)
                .error(R.mipmap.icon_minefragment_default_headicon)
                .fallback(R.mipmap.icon_minefragment_default_headicon)
                .placeholder(R.mipmap.icon_minefragment_default_headicon)
                .into(mImgHeadicon)
        // Drops the first five characters of createTime, so a 16-character value keeps its last
        // 11. A value shorter than five characters makes substring throw.
        tv_time.text = item.createTime.substring(5, item.createTime.length)
        tv_comment.text = item.content

        // The fixed reserved width is 26.5 + 23 + 20 + 19 = 88.5 dp, converted to pixels. Each
        // visible badge below adds 41 dp, so with both badges shown 170.5 dp is reserved.
        var otherWidht = UIUtils.dip2px(mContext, 26.5 + 23.0 + 20.0 + 19.0)
        if (item.isTeacher == 1) {
            tv_identity_t.visibility = View.VISIBLE
            otherWidht += UIUtils.dip2px(mContext, 41.0)
        }else{
            tv_identity_t.visibility = View.GONE
        }
        if (item.isParticuler == 1) {
            tv_identity_v.visibility = View.VISIBLE
            otherWidht += UIUtils.dip2px(mContext, 41.0)
        }else{
            tv_identity_v.visibility = View.GONE
        }

        Log.d("otherWidht", "${otherWidht}")
        Log.d("maxWidth", "${tv_nickname.maxWidth}")
        Log.d("tvvisibility", "${tv_identity_v.visibility}")
        Log.d("tv_time.width", "${tv_time.width}")
        // The reserved pixel width is also stored as the time view's tag.
        tv_time.setTag(otherWidht)
        tv_nickname.text = item.nickName
        // the nickname gets the width left once tv_time has been measured
        tv_time.post {
            // This runs after layout, so tv_time.width is measured. On a 1080 px screen with 300
            // px reserved and a 200 px time view, the nickname is capped at 580 px.
            var maxWidth = ScreenHelper.getScreenWidth(mContext) - otherWidht;
            tv_nickname.maxWidth = maxWidth - tv_time.width
            Log.d("tv_time.width", "${tv_time.width}")
        }
    }

}
