/*
 * Shows schools in a list with a logo, a name, invite text and an invite button whose look depends
 * on whether the school has already been invited. Only view type 5 is registered, and every item
 * is cast to SchoolBean. Button taps are not handled here. They are passed by position to an
 * OnInviteClickListner that the host sets through setOnInviteClickListner, and a tap does nothing
 * while none is set.
 */
package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.bean.kotlin.SchoolBean
import com.priderex.intelligence_education.R

class SchoolMoreResultAdapter(data: List<MultiItemEntity>) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    //邀请点击接口
    var mInviteClickListner: OnInviteClickListner? = null

    fun setOnInviteClickListner(mInviteClickListner: OnInviteClickListner) {
        this.mInviteClickListner = mInviteClickListner
    }

    interface OnInviteClickListner {
        fun onInviteClick(position: Int)
    }

    init {
        addItemType(5, R.layout.item_homefragment_school)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val img_school = helper.itemView.findViewById<ImageView>(R.id.img_school)
        val tv_schoolname = helper.itemView.findViewById<TextView>(R.id.tv_schoolname)
        val mBtnInvite=helper.itemView.findViewById<Button>(R.id.btn_invite)
        val mTvInvitationstatus=helper.itemView.findViewById<TextView>(R.id.tv_invitationstatus)

        // The same default school icon covers a null logo URL, a failed load and the time spent
        // loading.
        Glide.with(mContext)
                .load((item as SchoolBean).logo)
                .error(R.mipmap.icon_school_default)
                .fallback(R.mipmap.icon_school_default)
                .placeholder(R.mipmap.icon_school_default)
                .into(img_school)
        tv_schoolname.setText((item as SchoolBean).name)

        mTvInvitationstatus.text=""+(item as SchoolBean).invited
        //已邀请
        if ((item as SchoolBean).status){
            mBtnInvite.isEnabled=false
            mBtnInvite.setText("已邀请")
            mBtnInvite.setBackgroundResource(R.drawable.intelliedu_schoolitem_button_shape_unable)
        }else{
            mBtnInvite.setText("邀请公开课")
            mBtnInvite.isEnabled=true
            mBtnInvite.setBackgroundResource(R.drawable.intelliedu_schoolitem_button_shape)
        }
        //加点击事件
        mBtnInvite.setOnClickListener(object : View.OnClickListener{
            override fun onClick(it: View?) {
                if (null!=mInviteClickListner){
                    // The position is read when the button is tapped, not captured at bind time,
                    // so it follows the holder if the rows shift.
                    mInviteClickListner!!.onInviteClick(helper.getPosition())
                }
            }
        })


    }

}
