/*
 * Binds each MyVideoSingleBean row to one card layout: cover image, title, time label, status
 * badge and action buttons, chosen from rowType and status. rowType 1 rows get a start-live
 * button. rowTypes 2 and 3 get a publish, withdraw or delete set keyed on status, and any other
 * rowType keeps only the defaults set at the top of convert. Taps go to the single
 * MyLiveAndVideoOperatLisener given through setOnMyLiveAndVideoOperatLisener; until one is set,
 * taps do nothing because every call is null-safe. shareFlag is read only inside convert, so
 * changing it affects only rows bound afterwards.
 */
package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.intelligence_education.R
import com.zalbenex.beans.MyVideoSingleBean

class LiveMyOpenCourseAdapter(data: List<MultiItemEntity>?) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Null until setOnMyLiveAndVideoOperatLisener runs; every click handler calls it through ?.,
     * so taps before that are silently dropped.
     */
    private var mMyLiveAndVideoOperatLisener: MyLiveAndVideoOperatLisener? = null

    /**
     * When true, each bound row's time text is INVISIBLE, which keeps its space; when false it is
     * VISIBLE.
     */
    var shareFlag = false

    init {
        // Only item type 0 is registered with a layout, and convert never branches on item type.
        addItemType(0, R.layout.item_live_myopencourse)
    }


    /**
     * Every item is cast to MyVideoSingleBean, so any other MultiItemEntity in the list throws
     * ClassCastException, and helper is dereferenced with !!.
     */
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        val bean = item as MyVideoSingleBean
        with(bean) {
            val img_seal = helper!!.itemView.findViewById<ImageView>(R.id.img_seal)
            val tv_isaward = helper.itemView.findViewById<TextView>(R.id.tv_isaward)
            val tv_right = helper.itemView.findViewById<TextView>(R.id.tv_right)
            val tv_title = helper.itemView.findViewById<TextView>(R.id.tv_title)
            val tv_time = helper.itemView.findViewById<TextView>(R.id.tv_time)
            val tv_status = helper.itemView.findViewById<TextView>(R.id.tv_status)
            val tv_status_action =
                helper.itemView.findViewById<TextView>(R.id.tv_status_action)
            val tv_delete = helper.itemView.findViewById<TextView>(R.id.tv_delete)
            // The same seal icon shows while loading, when the load fails and when coverUrl is
            // null.
            Glide.with(mContext)
                .load(coverUrl)
                .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .into(img_seal)
            tv_title.text = title
            // Default label is the broadcast start time; rowTypes 2 and 3 swap the prefix for
            // upload or recording time but keep startTime.
            tv_time.text = "开播时间:$startTime"
            // Holders are recycled, so each bind first resets delete and the right label to hidden
            // and the action button to visible and enabled; the branches below then turn on only
            // what they need.
            tv_delete.visibility = View.GONE
            tv_right.visibility = View.GONE
            tv_status_action.visibility = View.VISIBLE
            tv_status_action.isEnabled = true

            // rowTypes 2 and 3 share status handling; rowType 3 differs only in its time prefix
            // and the extra upload label.
            if (rowType == 2 || rowType == 3) {
                // The award badge shows only when isAward is exactly 1.
                if (isAward == 1) {
                    tv_isaward.visibility = View.VISIBLE
                } else {
                    tv_isaward.visibility = View.GONE
                }
                if (rowType == 3) {
                    tv_time.text = "上传时间:$startTime"
                    tv_right.visibility = View.VISIBLE
                    tv_right.text = "上传"
                } else {
                    tv_time.text = "转录时间:$startTime"
                }

                // The badge is shown by default and hidden again only for status 10.
                tv_status.visibility = View.VISIBLE
                //0 待发布1 已发布2未公开3禁播4转录受限 10转录中
                when (status) {
                    // Statuses 0 and 2 render the same way: example rowType 3, status 0 gives an
                    // upload-time label, the upload label, a publish action calling
                    // onStartUsingVideo and a visible delete calling onDeleteVideo.
                    0 -> {
                        tv_status_action.text = "发布"
                        tv_status.text = "未公开"
                        tv_status.setBackgroundResource(R.drawable.intelliedu_shape_live_corner8_bg66)//黑
                        tv_status_action.setBackgroundResource(R.drawable.intelliedu_shape_live_corner13_bg43)//蓝
                        tv_status_action.setOnClickListener {
                            mMyLiveAndVideoOperatLisener?.onStartUsingVideo(bean)
                        }
                        tv_delete.visibility = View.VISIBLE
                        tv_delete.setOnClickListener {
                            mMyLiveAndVideoOperatLisener?.onDeleteVideo(bean)
                        }
                    }
                    // The empty click listener replaces any listener from an earlier bind, so
                    // tapping the in-progress action does nothing; the tv_time hidden here is made
                    // visible or invisible again by the shareFlag block at the end.
                    10 -> {
                        tv_status.visibility = View.GONE
                        tv_status_action.text = "转录中"
                        tv_status_action.setBackgroundResource(R.drawable.intelliedu_shape_live_corner8_bg66)
                        tv_status_action.setTextColor(mContext.resources.getColor(R.color.common_color_white))
                        tv_status_action.setOnClickListener { }
                        tv_time.visibility = View.GONE
                    }
                    // A published item can only be withdrawn through onCancleVideo; no delete is
                    // offered.
                    1 -> {
                        tv_status_action.text = "撤回"
                        tv_status.text = "已公开"
                        tv_status.setBackgroundResource(R.drawable.intelliedu_shape_live_corner8_bg43)
                        tv_status_action.setBackgroundResource(R.drawable.intelliedu_shape_live_corner13_bgf5)
                        tv_status_action.setOnClickListener {
                            mMyLiveAndVideoOperatLisener?.onCancleVideo(bean)
                        }
                    }/*2未公开
                    3禁播
                    4转录受限
                    5已过期*/
                    2 -> {
                        tv_status_action.text = "发布"
                        tv_status.text = "未公开"
                        tv_status.setBackgroundResource(R.drawable.intelliedu_shape_live_corner8_bg66)//黑
                        tv_status_action.setBackgroundResource(R.drawable.intelliedu_shape_live_corner13_bg43)//蓝
                        tv_status_action.setOnClickListener {
                            mMyLiveAndVideoOperatLisener?.onStartUsingVideo(bean)
                        }
                        tv_delete.visibility = View.VISIBLE
                        tv_delete.setOnClickListener {
                            mMyLiveAndVideoOperatLisener?.onDeleteVideo(bean)
                        }
                    }
                    // A banned item gets no action button, and its delete view stays hidden
                    // although a listener is attached, so it cannot be tapped.
                    3 -> {
                        tv_status.text = "禁播"
                        tv_status_action.visibility = View.GONE
                        tv_delete.visibility = View.GONE
                        tv_delete.setOnClickListener {
                            mMyLiveAndVideoOperatLisener?.onDeleteVideo(bean)
                        }
                        tv_status.setBackgroundResource(R.drawable.intelliedu_shape_live_corner8_bg66)//黑
                    }
                    // A restricted item offers only delete.
                    4 -> {
                        tv_status.text = "转录受限"
                        tv_status_action.visibility = View.GONE
                        tv_delete.visibility = View.VISIBLE
                        tv_delete.setOnClickListener {
                            mMyLiveAndVideoOperatLisener?.onDeleteVideo(bean)
                        }
                        tv_status.setBackgroundResource(R.drawable.intelliedu_shape_live_corner8_bg66)//黑
                    }
                }
            } else if (rowType == 1) {
                tv_status.visibility = View.GONE
                tv_status_action.text = "开播"
                tv_status_action.setBackgroundResource(R.drawable.intelliedu_shape_live_corner13_bg006ded)
                tv_status_action.setOnClickListener {
                    mMyLiveAndVideoOperatLisener?.onStartLive(bean)
                }
                // status 2 keeps the onStartLive listener but relabels it as reconnect; status 5
                // disables the button, so onStartLive cannot fire, and applies the expired style
                // with white text.
                if (status == 2) {
                    tv_status_action.text = "重连"
                } else if (status == 5) {
                    tv_status_action.text = "已过期"
                    tv_status_action.setEnabled(false)
                    tv_status_action.setBackgroundResource(R.drawable.intelliedu_shape_live_expire)
                    tv_status_action.setTextColor(mContext.resources.getColor(R.color.common_color_white))
                }
            }
            // This runs after every branch, so it alone decides tv_time visibility, including for
            // status 10 rows.
            if (shareFlag) {
                tv_time.visibility = View.INVISIBLE
            } else {
                tv_time.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 设置直播与视频的操作监听
     */
    fun setOnMyLiveAndVideoOperatLisener(cancleLisener: MyLiveAndVideoOperatLisener) {
        // Only one listener is held; a later call replaces the earlier one.
        mMyLiveAndVideoOperatLisener = cancleLisener
    }


    /**
     * 直播与视频的操作回调
     */
    interface MyLiveAndVideoOperatLisener {
        /**
         * Each callback receives the bound bean itself: onStartLive comes from rowType 1 rows, and
         * the other three come from rowType 2 and 3 rows.
         */
        fun onStartLive(recordMyOCB: MyVideoSingleBean)
        fun onStartUsingVideo(recordMyOCB: MyVideoSingleBean)
        fun onDeleteVideo(recordMyOCB: MyVideoSingleBean)
        fun onCancleVideo(recordMyOCB: MyVideoSingleBean)
    }
}
