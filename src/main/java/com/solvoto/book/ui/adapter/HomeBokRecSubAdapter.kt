/*
 * Binds RecordBokBeanV2 books into subscription rows with cover, name and category, and can turn
 * the book name into an underlined, highlighted link. The chooceFlag field, set through
 * setChooseFlog, selects at bind time between the link style, which opens BokDetailActivity with
 * the book id, and the plain style restored from the color cached on the view.
 */
package com.solvoto.book.ui.adapter

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalbenex.beans.book.RecordBokBeanV2
import com.solvoto.book.R
import com.solvoto.book.ui.activity.BokDetailActivity

/**
 * The incoming list is cast to a mutable list and handed to the base adapter.
 */
class HomeBokRecSubAdapter(data: List<MultiItemEntity?>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(
    data as MutableList<MultiItemEntity?>?
) {
    /**
     * 为true时书名高亮并可点击跳转详情
     */
    private var chooceFlag = false

    init {
        addItemType(0, R.layout.item_bokrec_subscribe)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        var v = helper!!.itemView
        val mImgBokSeal: ImageView = v.findViewById<ImageView>(R.id.img_bookseal)
        val mTvBookname: TextView = v.findViewById<TextView>(R.id.tv_bookname)
        val tvBooktype: TextView = v.findViewById<TextView>(R.id.tv_booktype)

        mTvBookname.setText((item as RecordBokBeanV2).name)
        tvBooktype.setText(item.category)
        Glide.with(mContext)
            .load(item.coverUrl)
            .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .into(mImgBokSeal)
        // The else branch restores the color, removes the underline and clears the click listener
        // of a recycled row that was bound while the flag was true.
        if (chooceFlag) {
            // The original color list is cached under the tv_bookname key only once, so later
            // binds in link mode do not overwrite it with the highlight color.
            if (mTvBookname.getTag(R.id.tv_bookname) == null) {
                mTvBookname.setTag(R.id.tv_bookname, mTvBookname.textColors)
            }
            mTvBookname.setTextColor(mContext.resources.getColor(R.color.intelliedu_color_2696FF))
            // Assigning replaces all other paint flags, which is why anti-aliasing is turned on
            // again on the next line.
            mTvBookname.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
            mTvBookname.paint.isAntiAlias = true //抗锯齿
            mTvBookname.setOnClickListener {
                val intent = Intent(mContext, BokDetailActivity::class.java)
                // The id goes as a String extra under "bokId".
                intent.putExtra("bokId", item.bookId.toString())
                mContext.startActivity(intent)
            }
        } else {
            (mTvBookname.getTag(R.id.tv_bookname) as? ColorStateList)?.let { mTvBookname.setTextColor(it) }
            mTvBookname.paint.flags = mTvBookname.paint.flags and Paint.UNDERLINE_TEXT_FLAG.inv()
            mTvBookname.setOnClickListener(null)
            // setOnClickListener made the name clickable; undone so a tap on it reaches the row's
            // item click again.
            mTvBookname.isClickable = false
        }
    }

    /**
     * Only changes the field; rows already on screen keep their style until they are bound again.
     */
    fun setChooseFlog(chooceFlag: Boolean) {
        this.chooceFlag = chooceFlag
    }
}
