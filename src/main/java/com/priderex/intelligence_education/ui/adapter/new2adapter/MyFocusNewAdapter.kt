/*
 * Binds each followed-user record to a card showing the avatar, nickname, signature, a role label
 * and a follow button whose look depends on the record's status and on mUseable. At bind time the
 * button stores the holder's position as its tag. A tap passes that Int position, not the record,
 * to the single FocusLisener, which must look the record up itself. isUseStatus only changes
 * mUseable, so rows change their look when next bound.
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
import com.priderex.intelligence_education.R
import com.zalbenex.beans.MyfocusListBean

class MyFocusNewAdapter(data: List<MultiItemEntity>) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Consulted only for status 1 records: false gives the gray unfollow style, true gives the
     * yellow follow style.
     */
    private var mUseable = true
    private var mFocusLisener: FocusLisener? = null

    init {
        addItemType(0, R.layout.item_myfocus_new)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // Every item must be a MyfocusListBean.RecordsBean, or the cast throws.
        val wShareBean = item as MyfocusListBean.RecordsBean
                Glide.with(mContext).load(wShareBean.headPortrait)
                    .error(R.mipmap.icon_default_headicon)
                    .fallback(R.mipmap.icon_default_headicon)
                    .placeholder(R.mipmap.icon_default_headicon)
                    .into(helper.itemView.findViewById<View>(R.id.img_headicon) as ImageView)

                (helper.itemView.findViewById<View>(R.id.tv_nickname) as TextView).text = wShareBean.nickName
                (helper.itemView.findViewById<View>(R.id.tv_sign) as TextView).text = wShareBean.selfSignature
                val tv_profession = helper.itemView.findViewById<TextView>(R.id.tv_profession)
                // Both flags give the combined volunteer and teacher label; neither gives an empty
                // string, so a recycled view keeps no earlier text.
                if(wShareBean.isParticuler && wShareBean.isTeacher){
                    tv_profession.text = "志愿者 教师"
                }else if(wShareBean.isParticuler){
                    tv_profession.text = "志愿者"
                }else if(wShareBean.isTeacher){
                    tv_profession.text = "教师"
                }else{
                    tv_profession.text = ""
                }
                val btnFocus = helper.itemView.findViewById<Button>(R.id.btn_focus)
                // Status 0 shows mutual follow in gray, status 1 depends on mUseable, and any
                // other status shows follow in yellow; for example, status 1 with mUseable true
                // renders the same as status 2.
                if (wShareBean.status == 0) {
                    btnFocus.text = "相互关注"
                    btnFocus.setTextColor(mContext.resources.getColor(R.color.intelliedu_color_fans_unfocus))
                    btnFocus.setBackgroundResource(R.drawable.inteliiedu_shape_border_yellow_corder13dp_gray)
                } else if (wShareBean.status == 1) {
                    if (!mUseable) {
                        btnFocus.text = "取消关注"
                        btnFocus.setTextColor(mContext.resources.getColor(R.color.intelliedu_color_fans_unfocus))
                        btnFocus.setBackgroundResource(R.drawable.inteliiedu_shape_border_yellow_corder13dp_gray)
                    } else {
                        btnFocus.text = "+关注"
                        btnFocus.setTextColor(mContext.resources.getColor(R.color.intelliedu_color_fans_focus))
                        btnFocus.setBackgroundResource(R.drawable.inteliiedu_shape_border_yellow_corder13dp_)
                    }
                } else {
                    btnFocus.text = "+关注"
                    btnFocus.setTextColor(mContext.resources.getColor(R.color.intelliedu_color_fans_focus))
                    btnFocus.setBackgroundResource(R.drawable.inteliiedu_shape_border_yellow_corder13dp_)
                }
                (helper.itemView.findViewById<View>(R.id.tv_sign) as TextView).text = wShareBean.selfSignature
                // The position is captured when the row is bound and read back from the tag on
                // tap.
                btnFocus.setTag(helper.getPosition())
                btnFocus.setOnClickListener {
                    val tag = it.tag as Int
                    mFocusLisener?.onFocus(tag)
                }
    }


    fun setOnFocusLisener(cancleLisener: FocusLisener) {
        // Replaces any earlier listener; until one is set, taps are ignored because of the ?.
        // call.
        mFocusLisener = cancleLisener
    }

    interface FocusLisener {

        fun onFocus(position: Int)

    }

    /**
     * Nothing is redrawn here; the new value shows only as rows are bound again.
     */
    fun isUseStatus(useable: Boolean) {
        mUseable = useable
    }
}
