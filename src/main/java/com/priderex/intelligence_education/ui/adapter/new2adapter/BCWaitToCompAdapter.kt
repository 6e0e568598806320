/*
 * Lists pending tasks from BCWaitToComBean items of type 0. Each task row shows category, ISBN,
 * title, a countdown in minutes and seconds, menu and intro status icons, the expected reward text
 * and a cover image; type 1 rows use a tips layout and bind nothing. A cancel tap on a task row
 * goes to the listener set through setOnCancleTaskListener, with that row's adapter position, and
 * taps are ignored while no listener is set.
 */
package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.intelligence_education.R
import com.zalbenex.beans.kotlin.BCWaitToComBean

class BCWaitToCompAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    /**
     * Null until setOnCancleTaskListener is called.
     */
    private var mCancleTaskListener: CancleTaskListener? = null

    init {
        addItemType(0, R.layout.item_bc_waittocomlist)
        addItemType(1, R.layout.item_bc_waittocomlist_tips)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        if (item.itemType == 0) {
            val bean = item as BCWaitToComBean
            val tv_booktype = helper.itemView.findViewById<TextView>(R.id.tv_booktype)
            val tv_isbn = helper.itemView.findViewById<TextView>(R.id.tv_isbn)
            val tv_bookname = helper.itemView.findViewById<TextView>(R.id.tv_bookname)
            val img_bookseal = helper.itemView.findViewById<ImageView>(R.id.img_bookseal)
            val img_menuflag = helper.itemView.findViewById<ImageView>(R.id.img_menuflag)
            val img_breifinfo = helper.itemView.findViewById<ImageView>(R.id.img_breifinfo)
            val tv_cancletask = helper.itemView.findViewById<TextView>(R.id.tv_cancletask)
            val tv_countdown = helper.itemView.findViewById<TextView>(R.id.tv_countdown)
            val tv_expectaic = helper.itemView.findViewById<TextView>(R.id.tv_expectaic)
            tv_booktype.text = bean.categoryName
            tv_isbn.text = bean.isbn
            tv_bookname.text = bean.name
            tv_countdown.text = getTimeStr(bean.residueTime)
            // For both catalogStatus and introStatus, 0 picks the disabled icon and any other
            // value picks the enabled one.
            if (bean.catalogStatus == 0) {
                img_menuflag.setImageResource(R.mipmap.icon_bc_tasklist_menu_unenable)
            } else {
                img_menuflag.setImageResource(R.mipmap.icon_bc_tasklist_menu_enable)
            }
            if (bean.introStatus == 0) {
                img_breifinfo.setImageResource(R.mipmap.icon_bc_tasklist_briefinfo_unenable)
            } else {
                img_breifinfo.setImageResource(R.mipmap.icon_bc_tasklist_briefinfo_enable)
            }
            val expectAicFormat = mContext.resources.getString(R.string.intelliedu_str_cangetaic_)
            // The string resource is used as a format pattern, and predictAic fills its
            // placeholder.
            val expectAicText = String.format(expectAicFormat, bean.predictAic)
            tv_expectaic.text = expectAicText
            // helper.position is read when the tap happens, not at bind time, so the listener gets
            // the row's position at that moment.
            tv_cancletask.setOnClickListener {
                if (mCancleTaskListener != null) {
                    mCancleTaskListener!!.onCancle(helper.position)
                }
            }
            Glide.with(mContext).load(bean.coverUrl).error(R.mipmap.icon_bookrec_myrec_item_bookseal).fallback(R.mipmap.icon_bookrec_myrec_item_bookseal).placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal).into(img_bookseal)
        }
    }

    /**
     * Under 60 seconds only seconds are shown: 45 gives "45秒", while 125 gives 2 minutes and 5
     * seconds, "2分5秒". Negative values also divide to 0 or less, so they print as seconds alone;
     * for example, -90 gives "-90秒".
     */
    private fun getTimeStr(residueTime: Int): CharSequence =
        if (residueTime / 60 <= 0) {
            residueTime.toString() + "秒"
        } else {
            (residueTime / 60).toString() + "分" + (residueTime % 60).toString() + "秒"
        }

    fun setOnCancleTaskListener(cancleTaskListener: CancleTaskListener) {
        mCancleTaskListener = cancleTaskListener
    }

    /**
     * The host implements this to handle a cancel request for the row at the given position.
     */
    interface CancleTaskListener {
        fun onCancle(position: Int)
    }
}
