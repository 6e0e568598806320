/*
 * Binds comment records into one list row layout, filling the avatar, a trimmed timestamp,
 * collapsible comment text, identity badges and an optional checkbox. Each bind reads a
 * SimpleCommentBean and reserves row width for the badges. Once the time view has been laid out,
 * it caps the nickname's width. The checkbox is wired so that each tick change is written back to
 * the bean and passed to the listener given to setOnClickListener.
 */
package com.solvoto.book.ui.adapter

import android.util.Log
import android.view.View
import android.widget.CheckBox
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.solvoto.book.R

class ProductionCommentsAdapter(data: MutableList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        // Every row uses item type 0 and this single layout, whatever the entity is.
        addItemType(0, R.layout.item_production_comment)
    }

    /**
     * Optional. While it is null, tick changes still update the bean, but nothing is notified.
     */
    private var mOnClickListener: ClickListener? = null

    interface ClickListener {
        fun onClick(position: Int, check: Boolean, info: CommentRecordNewBean.SimpleCommentBean)
    }

    fun setOnClickListener(onClickListener: ClickListener) {
        mOnClickListener = onClickListener
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // The cast is unconditional, so any other MultiItemEntity in the data throws
        // ClassCastException here.
        val bean = item as CommentRecordNewBean.SimpleCommentBean
        val rootview = helper.itemView.findViewById<ConstraintLayout>(R.id.clt_rootview)
        rootview.setBackgroundColor(mContext.resources.getColor(R.color.common_color_transparent))
        helper.itemView.findViewById<TextView>(R.id.tv_time)!!.visibility = View.VISIBLE
        val mCheckBox = helper.itemView.findViewById<CheckBox>(R.id.checkbox)
        val mImgHeadicon = helper.itemView.findViewById<ImageView>(R.id.img_headicon)
        val tv_identity_v = helper.itemView.findViewById<TextView>(R.id.tv_identity_v)
        val tv_identity_t = helper.itemView.findViewById<TextView>(R.id.tv_identity_t)
        val tv_time = helper.itemView.findViewById<TextView>(R.id.tv_time)
        val tv_comment = helper.itemView.findViewById<ExpandableTextView>(R.id.tv_comment)
        val tv_nickname = helper.itemView.findViewById<TextView>(R.id.tv_nickname)

        Glide.with(mContext).load(bean.headPortrait).error(R.mipmap.icon_default_headicon)
            .fallback(R.mipmap.icon_default_headicon)
            .placeholder(R.mipmap.icon_default_headicon).into(mImgHeadicon)
        // Drops the first five characters of createTime, so a 16-character value shows its last
        // 11. A value shorter than five characters throws StringIndexOutOfBoundsException.
        tv_time.text = ""+bean.createTime.substring(5,bean.createTime.length)
        // The comment wraps against half the screen width. Past six lines it collapses and shows
        // an expand suffix.
        tv_comment.initWidth(UIUtils.getScreenWidth(mContext) / 2)
        tv_comment.setMaxLines(6)
        tv_comment.setHasAnimation(true)
        tv_comment.setCloseInNewLine(true)
        tv_comment.setOpenSuffixColor(mContext.resources.getColor(R.color.expand_text))
        tv_comment.setCloseSuffixColor(mContext.resources.getColor(R.color.expand_text))
        tv_comment.setOriginalText(bean.content)
        // Width taken on the nickname's row by everything except the nickname and the time
        var otherWidth = UIUtils.dip2px(mContext, 88.5)
        if (bean.isTeacher == 1) {
            tv_identity_t.visibility = View.VISIBLE
            // Each visible badge adds 41dp, so with both badges shown the reserved width is 88.5 +
            // 41 + 41 = 170.5dp.
            otherWidth += UIUtils.dip2px(mContext, 41.0)
        } else {
            tv_identity_t.visibility = View.GONE
        }

        if (bean.isParticuler == 1) {
            tv_identity_v.visibility = View.VISIBLE
            otherWidth += UIUtils.dip2px(mContext, 41.0)
        } else {
            tv_identity_v.visibility = View.GONE
        }

        // Stores the reserved width on the time view as its tag. Nothing in this adapter reads it
        // back.
        tv_time.setTag(otherWidth)
        tv_nickname.text = bean.nickName
        // Deferred until tv_time has been measured, so its width is real. For example, a 1080px
        // screen, 266px reserved and a 200px time leave the nickname 614px.
        tv_time.post {
            val screenWidth = ScreenHelper.getScreenWidth(mContext)
            tv_nickname.maxWidth = screenWidth - otherWidth - tv_time.width
            Log.d("tv_time.width", "" + tv_time.width)
        }

        if (bean.isShowCheck) {
            mCheckBox.visibility = View.VISIBLE
        } else {
            mCheckBox.visibility = View.GONE
        }
        // Runs after the old listener is cleared and before the new one is attached, so restoring the
        // bound state on a recycled view does not report the previous row's listener with a stale position.
        mCheckBox.setOnCheckedChangeListener(null)
        mCheckBox.isChecked = bean.isCheck
        mCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            // Kept on the bean so a rebind restores the tick instead of clearing it.
            bean.isCheck = isChecked
            if (null != mOnClickListener) {
                // helper.position is read when the box is toggled, not at bind time, so it is the
                // holder's current position.
                mOnClickListener!!.onClick(helper.position, isChecked, bean)
            }
            // Reports the click to the analytics SDK after the bean and the listener have been
            // updated.
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
    }
}
