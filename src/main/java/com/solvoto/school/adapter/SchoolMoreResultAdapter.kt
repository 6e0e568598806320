/*
 * Binds school search results to rows showing a logo, name, invitation count and invite button.
 * The school's status flag decides whether the button is enabled. A click reports the row's
 * position to the listener set through setOnInviteClickListner or the public field.
 */
package com.solvoto.school.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.OnDelayClickListener
import com.zalbenex.beans.kotlin.SchoolBean
import com.solvoto.school.R

/**
 * 学校更多结果适配器
 *
 */
class SchoolMoreResultAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    /**
     * Null until set; clicks are then ignored through the safe call below.
     */
    var mInviteClickListner: OnInviteClickListner? = null

    init {
        // Items reach this layout through item type 5, the only type registered here.
        addItemType(5, R.layout.item_homefragment_school)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        item as SchoolBean
        val img_school = helper.itemView.findViewById<ImageView>(R.id.img_school)
        val tv_schoolname = helper.itemView.findViewById<TextView>(R.id.tv_schoolname)
        val mBtnInvite = helper.itemView.findViewById<Button>(R.id.btn_invite)
        val mTvInvitationstatus = helper.itemView.findViewById<TextView>(R.id.tv_invitationstatus)
        // The default school icon shows while loading, when the logo is null and when loading
        // fails.
        Glide.with(mContext)
            .load(item.logo)
            .error(R.mipmap.icon_school_default)
            .fallback(R.mipmap.icon_school_default)
            .placeholder(R.mipmap.icon_school_default)
            .into(img_school)
        tv_schoolname.text = item.name
        // Prefixing an empty string turns invited into its string form for the label.
        mTvInvitationstatus.text =""+item.invited
        // Rows are recycled, so both branches set enabled state, text and background; true
        // disables the button and marks it as invited.
        if (item.status) {
            mBtnInvite.isEnabled=false
            mBtnInvite.text="已邀请"
            mBtnInvite.setBackgroundResource(R.drawable.intelliedu_schoolitem_button_shape_unable)
        } else {
            mBtnInvite.text="邀请公开课"
            mBtnInvite.isEnabled=true
            mBtnInvite.setBackgroundResource(R.drawable.intelliedu_schoolitem_button_shape)
        }
        // A new listener replaces the previous item's on every bind, and helper.position is read
        // when the click happens rather than at bind time.
        mBtnInvite.setOnClickListener(object : OnDelayClickListener() {
            override fun onMultiClick(v: View?) {
                mInviteClickListner?.onInviteClick(helper.position)
            }

        })
    }

    public fun setOnInviteClickListner(
        mInviteClickListner: OnInviteClickListner
    ) {
        this.mInviteClickListner = mInviteClickListner
    }

    public interface OnInviteClickListner {
        fun onInviteClick(position: Int)
    }

}
