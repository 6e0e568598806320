/*
 * Binds saved open-course records to a single row layout, loading a cover image and an author
 * avatar with Glide and labelling each row with a status badge. The adapter registers only view
 * type 0, and convert treats every item as an OpenCourseRecord, so the entities in the list must
 * report that type and be of that class. The badge is chosen by a series of checks on rowType and
 * status, and the first match returns early.
 */
package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.bean.kotlin.OpenCourseRecord
import com.priderex.intelligence_education.R
import com.priderex.common.baseview.views.RoundAngleImageView

class MycollectionAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(0,R.layout.item_mycollection_new);
    }

    /**
     * helper is force-unwrapped, so the base adapter must pass a holder. The views are looked up
     * by id again on every bind.
     */
    override fun convert( helper:BaseViewHolder?,  item: MultiItemEntity?) {
        val mImgSeal = helper!!.itemView.findViewById<RoundAngleImageView>(R.id.img_seal)
        val img_headicon = helper.itemView.findViewById<ImageView>(R.id.img_headicon)
        val tv_title = helper.itemView.findViewById<TextView>(R.id.tv_title)
        val tv_nickname = helper.itemView.findViewById<TextView>(R.id.tv_nickname)
        val tv_status=helper.itemView.findViewById<TextView>(R.id.tv_status)
        val view=helper.itemView.findViewById<ImageView>(R.id.img_uncarriage)

        tv_title.text = (item as OpenCourseRecord).name
        tv_nickname.text=(item as OpenCourseRecord).nickName
        //设置圆角
        mImgSeal.setAnglePosition(true,false,false,false)

        // Glide uses error when the load fails, fallback when the URL is null and placeholder
        // while loading. All three use the same seal drawable, so each of those cases shows that
        // image.
        Glide.with(mContext)
                .load((item as OpenCourseRecord).videoCoverUrl)
                .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .into(mImgSeal)

        // The avatar follows the same rule, with the default head icon standing in for a missing,
        // failed or pending profile image.
        Glide.with(mContext)
                .load((item as OpenCourseRecord).profileUrl)
                .error(R.mipmap.icon_minefragment_default_headicon)
                .fallback(R.mipmap.icon_minefragment_default_headicon)
                .placeholder(R.mipmap.icon_minefragment_default_headicon)
                .into(img_headicon)
        tv_status.visibility=View.GONE
        val rowType=(item as OpenCourseRecord).rowType
        // The live badge is shown only when rowType is 1 and status is 2. The return stops the
        // later checks from overwriting it.
        if (null!=rowType&& 1 ==rowType){
            val status=(item as OpenCourseRecord).status
            if (null!=status&& 2==status) {
                tv_status.visibility=View.VISIBLE
                tv_status.text="直播中"
                tv_status.setBackgroundResource(R.drawable.intelliedu_shape_tlcorner5_rbcorner4_bgf65)
                return
            }
        }
        // This repeats the rowType test for status 1, the reservation badge. For example, rowType
        // 1 with status 1 stops here.
        if (null!=rowType&& 1 ==rowType){
            val status=(item as OpenCourseRecord).status
            if (null!=status&& 1==status) {
                tv_status.visibility=View.VISIBLE
                tv_status.text="预约中"
                tv_status.setBackgroundResource(R.drawable.intelliedu_shape_tlcorner5_rbcorner4_bgf5a623)
                return
            }
        }
        // Every other case falls through to the recorded badge, for example rowType 1 with status
        // 3, or any null rowType.
        tv_status.visibility=View.VISIBLE
        tv_status.text="录播"
        tv_status.setBackgroundResource(R.drawable.intelliedu_shape_tlcorner5_rbcorner4_bg8c93a2)
    }
}
