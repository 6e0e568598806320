/*
 * Binds comment records into rows of one layout, showing avatar, shortened time, nickname,
 * identity badges and a collapsible comment body. Each bind resets the row state, loads the avatar
 * through Glide, configures the expandable text, then totals the width taken by the avatar area
 * and any visible badges. That total and the measured time width are subtracted from the screen
 * width after layout, which caps how wide the nickname may grow.
 */
package com.solvoto.book.ui.adapter

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.ScreenHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.views.ExpandableTextView
import com.priderex.common.bean.CommentRecordNewBean
import com.solvoto.book.R

class BokDetailCommentsAdapter(data: MutableList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    init {
        // Only items whose itemType is 0 map to this layout.
        addItemType(0, R.layout.item_liverollback_comment)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?)
    {
        // The cast throws ClassCastException for any other entity; after it, item is smart-cast
        // for the rest of the method.
        item as CommentRecordNewBean.SimpleCommentBean
        val mConstraintLayout = helper!!.itemView.findViewById<ConstraintLayout>(R.id.clt_rootview)
        // Background and time visibility are set on every bind so a recycled row does not keep
        // another row's state.
        mConstraintLayout.setBackgroundColor(mContext.getResources().getColor(R.color.common_color_transparent))
        helper.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE

        val mImgHeadicon: ImageView = helper.itemView.findViewById(R.id.img_headicon)
        val tvIdentityV: TextView = helper.itemView.findViewById(R.id.tv_identity_v)
        val tvIdentityT: TextView = helper.itemView.findViewById(R.id.tv_identity_t)
        val tvTime: TextView = helper.itemView.findViewById(R.id.tv_time)
        val tvComment: ExpandableTextView = helper.itemView.findViewById(R.id.tv_comment)
        val tvNickname: TextView = helper.itemView.findViewById(R.id.tv_nickname)
        Glide.with(mContext).load(item.headPortrait).error(R.mipmap.icon_default_headicon)
            .fallback(R.mipmap.icon_default_headicon).placeholder(R.mipmap.icon_default_headicon).into(mImgHeadicon)
        // Drops the first five characters of createTime; a string shorter than five characters
        // throws.
        tvTime.setText(item.createTime.substring(5, (item.createTime as String).length))

        // Gives the comment half the screen width and a six-line limit, with animation, and colors
        // both suffixes with expand_text before the text is supplied.
        tvComment.initWidth(UIUtils.getScreenWidth(mContext) / 2)
        tvComment.maxLines = 6
        tvComment.setHasAnimation(true)
        tvComment.setCloseInNewLine(true)
        tvComment.setOpenSuffixColor(mContext.getResources().getColor(R.color.expand_text))
        tvComment.setCloseSuffixColor(mContext.getResources().getColor(R.color.expand_text))
        tvComment.setOriginalText(item.content)

        //用于计算时间，和昵称的最大宽度
        var otherWidht = UIUtils.dip2px(mContext, 88.5)//基础宽度（包含昵称前头像的宽度）
        if (item.isTeacher == 1) {
            //老师
            tvIdentityT.visibility = View.VISIBLE
            otherWidht += UIUtils.dip2px(mContext, 41.0)
        } else {
            tvIdentityT.visibility = View.GONE
        }
        if (item.isParticuler == 1) {
            //特邀用户
            tvIdentityV.visibility = View.VISIBLE
            otherWidht += UIUtils.dip2px(mContext, 41.0)
        } else {
            tvIdentityV.visibility = View.GONE
        }
        Log.d("otherWidht", otherWidht.toString() + "")
        Log.d("maxWidth", tvNickname.maxWidth.toString() + "")
        Log.d("tvvisibility", tvIdentityV.visibility.toString() + "")
        Log.d("tv_time.width", tvTime.width.toString() + "")
        tvTime.tag = otherWidht
        tvNickname.text = item.nickName
        // tvTime.width is still 0 before the row is laid out, so the cap is computed in a posted
        // runnable; on a 1080px screen with 300px reserved and a 200px time, the nickname gets at
        // most 580px.
        tvTime.post(Runnable {
            tvNickname.maxWidth = ScreenHelper.getScreenWidth(mContext) - otherWidht - tvTime.width
            Log.d("tv_time.width", tvTime.width.toString() + "")
        })
    }
}
