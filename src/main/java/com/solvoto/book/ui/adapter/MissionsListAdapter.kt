/*
 * Binds mission records to rows of a single-layout list. Each row shows a book's name, ISBN and
 * cover, a task-type badge, and either reward text with a click count or a completeness progress
 * bar. The library calls convert for each bound row. Rows are recycled, so the type, status and
 * report branches each set their views in both cases. The report check runs last so that it can
 * override what the status branch set.
 */
package com.solvoto.book.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalbenex.beans.book.MissionBean
import com.solvoto.book.R

class MissionsListAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    init {
        // Only view type 0 is registered, so every item must report that type to get the mission
        // layout.
        addItemType(0, R.layout.item_missons)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // Every item is expected to be a MissionBean, and any other MultiItemEntity throws
        // ClassCastException here; after this line the item is smart-cast.
        item as MissionBean
        val tv_bookname = helper.itemView.findViewById<TextView>(R.id.tv_bookname)
        val tv_isbn = helper.itemView.findViewById<TextView>(R.id.tv_isbn)
        val tv_mission_type = helper.itemView.findViewById<TextView>(R.id.tv_mission_type)
        val tv_click_time = helper.itemView.findViewById<TextView>(R.id.tv_click_time)
        val tv_opt_progress = helper.itemView.findViewById<TextView>(R.id.tv_opt_progress)
        val tv_expectaic = helper.itemView.findViewById<TextView>(R.id.tv_expectaic)
        val img_opt_status = helper.itemView.findViewById<ImageView>(R.id.img_opt_status)
        val img_bookseal = helper.itemView.findViewById<ImageView>(R.id.img_bookseal)
        val pb_opt_status = helper.itemView.findViewById<ProgressBar>(R.id.pb_opt_status)

        tv_bookname.text = item.bookName
        tv_isbn.text = "ISBN " + item.isbn
        // Type 0 gets the recommend-task label on a blue badge; any other value, not only 1, gets
        // the improvement-task label on yellow.
        if (item.type == 0) {
            tv_mission_type.text = "推荐任务"
            tv_mission_type.setBackgroundResource(R.drawable.shape_mission_type_bg_blue)
        } else {
            tv_mission_type.text = "完善任务"
            tv_mission_type.setBackgroundResource(R.drawable.shape_mission_type_bg_yellow)
        }
        // Status 1 shows the click count and reward text and hides the progress views; any other
        // status shows completeness progress instead.
        if (item.status == 1) {
            tv_click_time.visibility = View.VISIBLE
            tv_click_time.text = "点击量 " + item.clickTime
            img_opt_status.setImageResource(R.mipmap.icon_perfect)
            // The reward reads as already paid only at 100 or more clicks; a null count or 99
            // clicks still shows predictAic.
            if (item.clickTime != null && item.clickTime!! >= 100) {
                tv_expectaic.text = "已奖励\n" + item.alreadyAic + "AIC"
            } else {
                tv_expectaic.text = "预计可奖励\n" + item.predictAic + "AIC"
            }
            tv_opt_progress.visibility = View.GONE
            pb_opt_status.visibility = View.GONE
        } else {
            tv_click_time.visibility = View.GONE
            img_opt_status.setImageResource(R.mipmap.icon_opt)
            tv_expectaic.text = "预计可奖励\n" + item.predictAic + "AIC"
            tv_opt_progress.visibility = View.VISIBLE
            pb_opt_status.visibility = View.VISIBLE
            tv_opt_progress.text = "完善度" + item.level + "/4"
            // Level is out of 4 and scaled to a percentage with float division, so level 3 gives
            // 75 and level 1 gives 25.
            pb_opt_status.progress = ((item.level.toFloat() / 4) * 100).toInt()
        }
        // This runs after the status block so the reported icon replaces whichever status icon was
        // set, and the reward text is hidden for reported missions.
        if (item.reportStatus == 1) {
            img_opt_status.setImageResource(R.mipmap.report_ed)
            tv_expectaic.visibility=View.GONE
        } else {
            tv_expectaic.visibility=View.VISIBLE
        }
        // The book-seal icon is shown while loading, when the load fails, and when cover is null.
        Glide.with(mContext)
            .load(item.cover)
            .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .into(img_bookseal)
        // Picks the drawable from the progress already on the bar: 75 gets the details drawable,
        // and 50 gets the normal one because the test is strictly greater.
        if (pb_opt_status.progress > 50) {
            pb_opt_status.progressDrawable =
                mContext.resources.getDrawable(R.drawable.intelliedu_progressbar_myrecdetails)

        } else {
            pb_opt_status.progressDrawable =
                mContext.resources.getDrawable(R.drawable.intelliedu_progressbar_myrecdetails_normal)
        }
    }
}
