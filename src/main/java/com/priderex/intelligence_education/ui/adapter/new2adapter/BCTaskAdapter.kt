/*
 * Binds TaskRecord entries into item_bc_tasklist rows listing proofreading tasks: book name,
 * category, referrer, elapsed wait, accepted-versus-total count, expected coins and cover. A
 * progress bar shows the accepted share, and its drawable is chosen by how many slots remain. Two
 * icons switch between enabled and disabled according to catalogStatus and introStatus. Every view
 * is written on every bind, so a recycled row carries nothing over from the row it showed before.
 */
package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.priderex.intelligence_education.R
import com.priderex.common.Utils.ScreenHelper
import com.priderex.common.Utils.TextUtilsHelper
import com.zalbenex.beans.kotlin.TaskRecord

/**
 * Every entity must be a TaskRecord, because convert casts it without checking; only item type 0
 * has a registered layout.
 */
class BCTaskAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(
    data
) {
    init {
        addItemType(0, R.layout.item_bc_tasklist)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {

        val tv_bookname = helper.itemView.findViewById<TextView>(R.id.tv_bookname) //书名
        val tv_booktype = helper.itemView.findViewById<TextView>(R.id.tv_booktype)//书分类
        val tv_recperson = helper.itemView.findViewById<TextView>(R.id.tv_recperson) //推荐人
        val tv_waittime = helper.itemView.findViewById<TextView>(R.id.tv_waittime) //已等待时间
        val tv_myposition = helper.itemView.findViewById<TextView>(R.id.tv_myposition) //把我排到第几位
        val tv_expectaic = helper.itemView.findViewById<TextView>(R.id.tv_expectaic) //我能获得的书币数
        val img_menuflag = helper.itemView.findViewById<ImageView>(R.id.img_menuflag) //是否能校对目录 是否能看校对详情的标记
        val img_breifinfo = helper.itemView.findViewById<ImageView>(R.id.img_breifinfo) //是否能查看书籍简介 是否能看校对详情的标记
        val img_bookseal = helper.itemView.findViewById<ImageView>(R.id.img_bookseal) //书籍封面
        val pb_jiaoduistatus = helper.itemView.findViewById<ProgressBar>(R.id.pb_jiaoduistatus) //校对人数的进度条
        tv_bookname.text = (item as TaskRecord).name
        tv_booktype.text = item.categoryName
        tv_recperson.text = "推荐人:${item.referrerName}"
        tv_waittime.text = "已等待 ${TextUtilsHelper.getSecondsToStr(item.waitTime)}"
        //把我排到第几位
        var acceptedCountText = mContext.resources.getString(R.string.intelliedu_str_bc_count)
        // The template is filled with the accepted task count, then the total task count, in that
        // order.
        acceptedCountText = java.lang.String.format(
            acceptedCountText,
            item.acceptedTask,
            item.taskCount
        )
        tv_myposition.text = acceptedCountText

        //我能获得的书币
        var expectAicText = mContext.resources.getString(R.string.intelliedu_str_cangetaic)
        expectAicText = java.lang.String.format(expectAicText, item.predictAic)
        tv_expectaic.text = expectAicText

        //显示进度条和步骤
        if (item.taskCount - item.acceptedTask <= 1) {//注意这里，还剩不到一份的时候，要特殊处理 start
            pb_jiaoduistatus.setProgressDrawable(mContext.resources.getDrawable(R.drawable.intelliedu_progressbar_myrecdetails))
        } else {
            pb_jiaoduistatus.setProgressDrawable(mContext.resources.getDrawable(R.drawable.intelliedu_progressbar_myrecdetails_normal))
        }//注意这里，还剩不到一份的时候，要特殊处理 end

        // Float division keeps the fraction: 4 of 5 gives 80, where integer division would give 0.
        // With taskCount 0 and no accepted tasks, the result is NaN, which toInt turns into 0.
        pb_jiaoduistatus.progress =
            ((item.acceptedTask.toFloat() / item.taskCount) * 100).toInt()
        //目录标识图标
        if (item.catalogStatus == 0) {
            //不可以看校对详情
            img_menuflag.setImageResource(R.mipmap.icon_bc_tasklist_menu_unenable)
        } else {
            //可以看校对详情
            img_menuflag.setImageResource(R.mipmap.icon_bc_tasklist_menu_enable)
        }
        //书籍简介图标
        if (item.introStatus == 0) {
            //不可以看校对详情
            img_breifinfo.setImageResource(R.mipmap.icon_bc_tasklist_briefinfo_unenable)
        } else {
            //可以看校对详情
            img_breifinfo.setImageResource(R.mipmap.icon_bc_tasklist_briefinfo_enable)
        }



        // The same bookseal image is shown while loading, when the load fails and when coverUrl is
        // null.
        Glide.with(mContext).load(item.coverUrl).error(
            com.priderex.intelligence_education.R.mipmap.icon_bookrec_myrec_item_bookseal)
            .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal).into(img_bookseal)


        // Limits the name to the screen width minus 193.5 dp converted to pixels. At density 3
        // this reserves about 580 px, which leaves roughly 500 px on a 1080 px wide screen.
        tv_bookname.maxWidth =
            ScreenHelper.getScreenWidth(mContext) - UIUtils.dip2px(mContext, 193.5)


    }
}
