/*
 * Renders a search-result list that mixes section header rows with content rows for books, open
 * courses, shares and users, each picked by an integer view type. The init block maps each type to
 * a layout. convert then binds a row by its view type: header rows get a title and a "more"
 * button, and content rows read fields from a HomeSearchBean. The "more" handlers read
 * mOnMoreClickListener only when clicked, so the listener can be set at any time before a click.
 * When the adapter is attached to a grid, headers and user rows take two spans and the other
 * content rows take one.
 */
package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.intelligence_education.R
import com.zalbenex.beans.kotlin.HomeSearchBean

/**
 * Each item's item type must equal one of the eight codes registered in init, because convert and
 * the span lookup both switch on those values.
 */
class HomeSearchResAdapter(data:MutableList<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    //布局渲染的时候根据类型判断 是 标题 还是具体内容
    //ITEMTYPE_TITLE_BOK = 0    标记：标题
    val ITEMTYPE_TITLE_BOK = 0
    //ITEMTYPE_TITLE_COURSE = 1    标记：标题
    val ITEMTYPE_TITLE_COURSE = 1
    //ITEMTYPE_TITLE_SHARE = 2    标记：标题
    val ITEMTYPE_TITLE_SHARE = 2
    //ITEMTYPE_TITLE_ANCHOR = 3    标记：标题
    val ITEMTYPE_TITLE_ANCHOR = 3
    /**
     * Codes 4 to 7 are content rows, and convert casts their item to HomeSearchBean, so an item
     * that reports one of these types but is another MultiItemEntity throws ClassCastException
     * while binding.
     */
    val ITEMTYPE_BOK = 4    //书籍标记
    val ITEMTYPE_OPENCOURSE = 5 //公开课标记
    val ITEMTYPE_SHARE = 6 //微分享标记
    val ITEMTYPE_ANCHOR = 7 //用户标记

    /**
     * All four header types share one layout, so they differ only in the title text and the
     * callback wired in convert. Open courses and shares also share one card layout, which is why
     * their branches look up the same view ids.
     */
    init {
        addItemType(ITEMTYPE_TITLE_BOK,R.layout.item_homesearch_title)
        addItemType(ITEMTYPE_TITLE_COURSE,R.layout.item_homesearch_title)
        addItemType(ITEMTYPE_TITLE_SHARE,R.layout.item_homesearch_title)
        addItemType(ITEMTYPE_TITLE_ANCHOR,R.layout.item_homesearch_title)

        addItemType(ITEMTYPE_BOK,R.layout.item_bokrec_typelsit)
        addItemType(ITEMTYPE_OPENCOURSE,R.layout.item_home_live_first_item)
        addItemType(ITEMTYPE_SHARE,R.layout.item_home_live_first_item)
        addItemType(ITEMTYPE_ANCHOR,R.layout.item_home_live_second_bok)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        when (helper!!.itemViewType) {
            ITEMTYPE_TITLE_BOK -> {
                var tvTitle =  helper.itemView.findViewById<TextView>(R.id.tv_tab_rec)
                tvTitle.text = "书目"
                var llMore =  helper.itemView.findViewById<LinearLayout>(R.id.ll_more)
                // A new listener is set on every bind, replacing the one from the row's previous
                // use, so a recycled header always fires the callback for its current type.
                llMore.setOnClickListener {
                    if (mOnMoreClickListener!=null) {
                        mOnMoreClickListener?.onMoreBok()
                    }
                }
            }
            ITEMTYPE_TITLE_COURSE -> {
                var tvTitle =  helper.itemView.findViewById<TextView>(R.id.tv_tab_rec)
                tvTitle.text = "公开课"
                var llMore =  helper.itemView.findViewById<LinearLayout>(R.id.ll_more)
                llMore.setOnClickListener {
                    if (mOnMoreClickListener!=null) {
                        mOnMoreClickListener?.onMoreCourse()
                    }
                }
            }
            ITEMTYPE_TITLE_SHARE -> {
                var tvTitle =  helper.itemView.findViewById<TextView>(R.id.tv_tab_rec)
                tvTitle.text = "微分享"
                var llMore =  helper.itemView.findViewById<LinearLayout>(R.id.ll_more)
                llMore.setOnClickListener {
                    if (mOnMoreClickListener!=null) {
                        mOnMoreClickListener?.onMoreShare()
                    }
                }
            }
            ITEMTYPE_TITLE_ANCHOR -> {
                var tvTitle =  helper.itemView.findViewById<TextView>(R.id.tv_tab_rec)
                tvTitle.text = "用户"
                var llMore =  helper.itemView.findViewById<LinearLayout>(R.id.ll_more)
                llMore.setOnClickListener {
                    if (mOnMoreClickListener!=null) {
                        mOnMoreClickListener?.onMoreAnchor()
                    }
                }
            }
            ITEMTYPE_BOK -> {
                // The cast fails with ClassCastException if the item is not a HomeSearchBean.
                var bean = item as HomeSearchBean
                var mImgSeal = helper.itemView.findViewById(R.id.img_bookseal) as ImageView
                var tv_bookname = helper.itemView.findViewById(R.id.tv_bookname) as TextView
                var tv_subscribe_mount = helper.itemView.findViewById(R.id.tv_subscribe_mount) as TextView
                // Glide shows the same book icon while loading, on a load error and when bookCover
                // is null (fallback), so the cover slot is never left empty.
                Glide.with(mContext).load(item.bookCover).error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal).into(mImgSeal);

                tv_bookname.setText(item.bookName)

                // The format string comes from a resource and takes subscribeCount as its only
                // argument, so that resource needs exactly one placeholder that fits the count's
                // type.
                var s = String.format(mContext.resources.getString(R.string.intelliedu_str_submount), bean.subscribeCount)
                tv_subscribe_mount.text = s
            }
            ITEMTYPE_OPENCOURSE -> {
                var bean = item as HomeSearchBean
                var mImgSeal = helper.itemView.findViewById(com.solvoto.user.R.id.img_seal) as ImageView
                var tv_title = helper.itemView.findViewById(cn.dalrizo.live.R.id.tv_title) as TextView
                Glide.with(mContext).load(item.coverUrl).error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal).into(mImgSeal)

                tv_title.text = item.className
                var mTvRight = helper.itemView.findViewById<TextView>(R.id.tv_right)
                // The badge is picked from rowType and status. rowType 1 with status 2 gives "直播中"
                // on one background, and rowType 1 with status 1 gives "预约中" on another. Any other
                // pair, such as rowType 0 or status 3, falls to "录播". Each branch sets the text
                // and the background together, so a recycled row keeps no stale badge.
                mTvRight.visibility = View.GONE
                if (item.rowType == 1 && item.status == 2) {
                    mTvRight!!.visibility = View.VISIBLE
                    mTvRight.text = "直播中"
                    mTvRight.setBackgroundResource(R.drawable.intelliedu_shape_tlcorner5_rbcorner4_bgf65)
                } else if (item.rowType == 1 && item.status == 1) {
                    mTvRight!!.visibility = View.VISIBLE
                    mTvRight.text = "预约中"
                    mTvRight.setBackgroundResource(R.drawable.intelliedu_shape_tlcorner5_rbcorner4_bgf5a623)
                } else {
                    mTvRight!!.visibility = View.VISIBLE
                    mTvRight.text = "录播"
                    mTvRight.setBackgroundResource(R.drawable.intelliedu_shape_tlcorner5_rbcorner4_bg8c93a2)
                }
            }
            // Binds the same way as the open-course branch, but the title comes from shareName
            // instead of className.
            ITEMTYPE_SHARE -> {
                var bean = item as HomeSearchBean
                var mImgSeal = helper.itemView.findViewById(com.solvoto.user.R.id.img_seal) as ImageView
                var tv_title = helper.itemView.findViewById(cn.dalrizo.live.R.id.tv_title) as TextView
                Glide.with(mContext).load(item.coverUrl).error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal).into(mImgSeal)

                tv_title.text = item.shareName
                var mTvRight = helper.itemView.findViewById<TextView>(R.id.tv_right)
                mTvRight.visibility = View.GONE
                if (item.rowType == 1 && item.status == 2) {
                    mTvRight!!.visibility = View.VISIBLE
                    mTvRight.text = "直播中"
                    mTvRight.setBackgroundResource(R.drawable.intelliedu_shape_tlcorner5_rbcorner4_bgf65)
                } else if (item.rowType == 1 && item.status == 1) {
                    mTvRight!!.visibility = View.VISIBLE
                    mTvRight.text = "预约中"
                    mTvRight.setBackgroundResource(R.drawable.intelliedu_shape_tlcorner5_rbcorner4_bgf5a623)
                } else {
                    mTvRight!!.visibility = View.VISIBLE
                    mTvRight.text = "录播"
                    mTvRight.setBackgroundResource(R.drawable.intelliedu_shape_tlcorner5_rbcorner4_bg8c93a2)
                }
            }
            ITEMTYPE_ANCHOR -> {
                // The root background is set to white on every bind of a user row.
                helper.itemView.findViewById<ConstraintLayout>(R.id.clt_rootview)
                        .setBackgroundColor(mContext.resources.getColor(R.color.common_color_white));

                var bean = item as HomeSearchBean
                var img_headicon = helper.itemView.findViewById(cn.com.zalbenex.priderex.R.id.img_headicon) as ImageView
                var tv_nickname = helper.itemView.findViewById(cn.com.zalbenex.priderex.R.id.tv_nickname) as TextView
                var tv_identity_v = helper.itemView.findViewById(R.id.tv_identity_v) as TextView
                var tv_identity_t = helper.itemView.findViewById(R.id.tv_identity_t) as TextView
                var tv_intro = helper.itemView.findViewById(R.id.tv_intro) as TextView

                // A null or empty nickname or signature is written as an empty string, which also
                // clears text left in a recycled view.
                tv_nickname.text = if (TextUtils.isEmpty(bean.nickName)) "" else bean.nickName
                tv_intro.text = if (TextUtils.isEmpty(bean.selfSignature)) "" else bean.selfSignature
                // User avatars fall back to the default head icon while loading, on error and when
                // headCover is null.
                Glide.with(mContext).load(item.headCover).error(R.mipmap.icon_default_headicon)
                        .fallback(R.mipmap.icon_default_headicon)
                        .placeholder(R.mipmap.icon_default_headicon).into(img_headicon)
            }
        }
    }

    /**
     * The span lookup is installed only if a GridLayoutManager is already set when the adapter is
     * attached. If the layout manager is set after the adapter, manager is not a grid at this
     * point and every row keeps the default span.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            (manager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Returns fixed spans of 2 or 1, which fill a row only in a grid whose span count
                // is 2. For example, two book rows share one line, while a header or a user row
                // takes a full line.
                override fun getSpanSize(position: Int): Int {
                    val reallyType: Int = getItemViewType(position)
                    return if (reallyType == ITEMTYPE_TITLE_BOK || reallyType == ITEMTYPE_TITLE_COURSE
                            || reallyType == ITEMTYPE_TITLE_SHARE ||reallyType == ITEMTYPE_TITLE_ANCHOR|| reallyType == ITEMTYPE_ANCHOR) {
                        2
                    } else 1
                }
            }
        }
    }

    /**
     * One callback for each header type, fired by that header's "more" button in convert.
     */
    interface OnMoreClickListener {
        fun onMoreBok()
        fun onMoreCourse()
        fun onMoreShare()
        fun onMoreAnchor()
    }

    /**
     * Stays null until set, and the click handlers skip the call while it is null. Each call to
     * setOnMoreClickListener replaces the previous listener.
     */
    private var mOnMoreClickListener: OnMoreClickListener? = null
    fun setOnMoreClickListener(onMoreClickListener: OnMoreClickListener) {
        mOnMoreClickListener = onMoreClickListener
    }

}
