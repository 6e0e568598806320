/*
 * Shows the proofreading history of a recommended book. Each row binds a ProofreadMsgBean's time,
 * nickname, result and avatar. Only view type 0 is registered, so every item passed to convert
 * must be that bean.
 */
package com.solvoto.book.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.zalbenex.beans.kotlin.MyRecBokListBean
import com.solvoto.book.R

class MyRecBooksDetailsAdapter(data: MutableList<MultiItemEntity>?) :BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data){
    init {
        addItemType(0,R.layout.item_myrec_detailinfo)
    }
    override fun convert(helper: BaseViewHolder?,item: MultiItemEntity?){
        var dataBean=item as MyRecBokListBean.RecordsBean.ProofreadMsgBean
        val tvTime = helper!!.itemView.findViewById<TextView>(R.id.tv_time)
        val tv_nickname = helper.itemView.findViewById<TextView>(R.id.tv_nickname)
        val tv_jiaoduistatus = helper.itemView.findViewById<TextView>(R.id.tv_jiaoduistatus)
        val img_headicon = helper.itemView.findViewById<ImageView>(R.id.img_headicon)
        tvTime.text=dataBean.proofreadTime
        tvTime.visibility=View.VISIBLE
        tv_nickname.text=dataBean.nickName
        // A modifyStatus of 1 reads as passed; any other value reads as modified.
        tv_jiaoduistatus.text=if(dataBean.modifyStatus==1) "通过" else "已修改"
        // The default head icon covers loading, a failed load and a null file.
        Glide.with(mContext)
            .load(dataBean.file)
            .error(R.mipmap.icon_default_headicon)
            .fallback(R.mipmap.icon_default_headicon)
            .placeholder(R.mipmap.icon_default_headicon)
            .into(img_headicon)
        // Edits the existing params in place, setting the left margin to whatever UIUtils.dip2px
        // returns for 20.0. The avatar must sit directly in a ConstraintLayout or this cast
        // throws.
        var layoutParams=img_headicon.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.leftMargin= UIUtils.dip2px(mContext, 20.0)
    }
}
