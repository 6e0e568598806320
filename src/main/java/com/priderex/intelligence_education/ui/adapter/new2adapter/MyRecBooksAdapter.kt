/*
 * Binds recommended-book records into expandable cards. Each card shows book fields, a
 * proofreading line chosen by proofStatus, and a review icon and colour set chosen by status. An
 * arrow toggles a detail section that holds two nested lists, recommenders and proofreaders, both
 * drawn by Rec2CheckAdapter and told apart by a type flag set before the adapter is attached.
 * Deleting a rejected record goes to a DelNotPassListener that the host registers.
 */
package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.intelligence_education.R
import com.zalbenex.beans.kotlin.MyRecBokListBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 教材/书名/ISBN
 * 我的推荐条目
 * */
class MyRecBooksAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data)  {
    private var mType = 0;
    /**
     * Stays null until setOnDelNotPassListener is called. The delete click reads this field when
     * it fires, so a listener registered after binding still reaches rows that are already shown.
     */
    private var delNotpassListener: DelNotPassListener? = null

    init {
        // Only view type 0 is registered, so every item in the list is expected to report item
        // type 0.
        this.addItemType(0, R.layout.item_myrec);
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // The cast smart-casts item for the rest of the method. Any other MultiItemEntity
        // implementation throws ClassCastException here.
        item as MyRecBokListBean.RecordsBean
        val imgStatus = helper.itemView.findViewById<ImageView>(R.id.img_status)
        val imgDisplay = helper.itemView.findViewById<ImageView>(R.id.img_display)
        val llDetail = helper.itemView.findViewById<LinearLayout>(R.id.ll_detail)
        val rcvRec = helper.itemView.findViewById<RecyclerView>(R.id.rcv_rec)
        val rcvrCheck = helper.itemView.findViewById<RecyclerView>(R.id.rcv_check)
        val tvSplitline = helper.itemView.findViewById<TextView>(R.id.tv_splitline)

        val tv_booktype = helper.itemView.findViewById<TextView>(R.id.tv_booktype)
        val tv_bookname = helper.itemView.findViewById<TextView>(R.id.tv_bookname)
        val tv_isbn = helper.itemView.findViewById<TextView>(R.id.tv_isbn)
        val tv_myposition = helper.itemView.findViewById<TextView>(R.id.tv_myposition)
        val tv_expectaic = helper.itemView.findViewById<TextView>(R.id.tv_expectaic)
        val img_bookseal = helper.itemView.findViewById<ImageView>(R.id.img_bookseal)
        val tv_checkinfo = helper.itemView.findViewById<TextView>(R.id.tv_checkinfo)
        val tv_delete = helper.itemView.findViewById<TextView>(R.id.tv_delete)

        // The raw numbers written to tv_myposition and tv_expectaic below are replaced by
        // formatted strings further down.
        tv_booktype.text = item.category
        tv_bookname.text = item.name
        tv_isbn.text = "ISBN ${item.isbn}"
        tv_myposition.text = item.recoCount.toString()
        tv_expectaic.text = item.aicMoney.toString()

        // proofStatus 0 shows grey placeholder text, and 1 shows the remaining proof count in
        // orange. Values 2 and 3 show fixed blue text. Any other value shows the remaining count
        // in blue.
        if (item.proofStatus == 0){
            tv_checkinfo.text = "暂无校对信息"
            tv_checkinfo.setTextColor(mContext.resources.getColor(R.color.intelliedu_color_black999))
        }else if (item.proofStatus == 1){
            // remainProofCount fills the placeholder in the resource's format pattern.
            tv_checkinfo.text = String.format(mContext.resources.getString(R.string.intelliedu_str_jiaoduicom),
                    item.remainProofCount)
            tv_checkinfo.setTextColor(mContext.resources.getColor(R.color.intelliedu_color_fb560a))
        }else if (item.proofStatus == 2){
            tv_checkinfo.setTextColor(mContext.resources.getColor(R.color.intelliedu_color_2696FF))
            tv_checkinfo.text = "平台校对中"
        }else if (item.proofStatus == 3){
            tv_checkinfo.setTextColor(mContext.resources.getColor(R.color.intelliedu_color_2696FF))
            tv_checkinfo.text = "审核通过"
        }else{
            tv_checkinfo.setTextColor(mContext.resources.getColor(R.color.intelliedu_color_2696FF))
            tv_checkinfo.text = String.format(mContext.resources.getString(R.string.intelliedu_str_jiaoduicom),
                    item.remainProofCount)
        }

        // This overwrites the plain recoCount text set above with the formatted version. The same
        // happens for aicMoney on the next statement.
        tv_myposition.text = String.format(mContext.resources.getString(R.string.intelliedu_str_sortofrec),
                item.recoCount)
        tv_expectaic.text = String.format(mContext.resources.getString(R.string.intelliedu_str_cangetaic),
                item.aicMoney)


        // The bookseal icon serves as placeholder, error and fallback image. A null coverPath
        // therefore shows the icon instead of an empty view.
        Glide.with(mContext).load(item.coverPath).error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal).into(img_bookseal)

        // The beans are copied into new MultiItemEntity lists so that the nested adapter's
        // constructor accepts them.
        var listRec: MutableList<MultiItemEntity> = ArrayList<MultiItemEntity>()
        var listCheck: MutableList<MultiItemEntity> = ArrayList<MultiItemEntity>()
        listRec.addAll(item.recoPersonMsgDtos)
        listCheck.addAll(item.proofPersonMsgDtos)

        // Each bind builds new layout managers and nested adapters for both inner lists.
        initRecDetail(rcvRec, rcvrCheck, listRec, listCheck)

        // The listener is reassigned on every bind. Expansion is read from llDetail's current
        // visibility and is not stored per record, so a recycled view keeps whatever state it last
        // had.
        imgDisplay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (llDetail.visibility == View.VISIBLE){
                    llDetail.visibility = View.GONE
                    imgDisplay.setImageResource(R.mipmap.icon_myrec_item_arrow_down)
                    tvSplitline.visibility = View.GONE
                }else{
                    llDetail.visibility = View.VISIBLE
                    tvSplitline.visibility = View.VISIBLE
                    imgDisplay.setImageResource(R.mipmap.icon_myrec_item_arrow_up)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })

        // Statuses 0 to 2 differ only in the icon, plus the reward text for status 2. Status 3
        // greys the text, hides the reward and shows delete. Other values match no branch and
        // leave the recycled view's previous styling.
        when (item.status) {
            0 -> {
                //待审核
                imgStatus.setImageResource(R.mipmap.icon_myrec_item_status_waitforcheck)
                tv_bookname.setTextColor(mContext.resources.getColor(R.color.intelliedu_color_black333))
                tv_isbn.setTextColor(mContext.resources.getColor(R.color.intelliedu_color_black333))
                tv_myposition.setTextColor(mContext.resources.getColor(R.color.intelliedu_color_black333))
                tv_delete.visibility = View.GONE
                tv_expectaic.visibility = View.VISIBLE
            }
            1 -> {
                //1待校对
                imgStatus.setImageResource(R.mipmap.icon_myrec_item_status_waitforjiaodui)
                tv_bookname.setTextColor(mContext.resources.getColor(R.color.intelliedu_color_black333))
                tv_isbn.setTextColor(mContext.resources.getColor(R.color.intelliedu_color_black333))
                tv_myposition.setTextColor(mContext.resources.getColor(R.color.intelliedu_color_black333))
                tv_delete.visibility = View.GONE
                tv_expectaic.visibility = View.VISIBLE
            }
            2 -> {
                //审核通过
                tv_expectaic.text = String.format(mContext.resources.getString(R.string.intelliedu_str_cangetaic_has),
                        item.aicMoney)
                imgStatus.setImageResource(R.mipmap.icon_myrec_item_status_hasrecommend)
                tv_bookname.setTextColor(mContext.resources.getColor(R.color.intelliedu_color_black333))
                tv_isbn.setTextColor(mContext.resources.getColor(R.color.intelliedu_color_black333))
                tv_myposition.setTextColor(mContext.resources.getColor(R.color.intelliedu_color_black333))
                tv_delete.visibility = View.GONE
                tv_expectaic.visibility = View.VISIBLE
            }
            3 -> {
                //审核未通过
                imgStatus.setImageResource(R.mipmap.icon_myrec_item_status_notpass)
                tv_bookname.setTextColor(mContext.resources.getColor(R.color.intelliedu_color_black999))
                tv_isbn.setTextColor(mContext.resources.getColor(R.color.intelliedu_color_black999))
                tv_myposition.setTextColor(mContext.resources.getColor(R.color.intelliedu_color_black999))
                tv_delete.visibility = View.VISIBLE
                tv_expectaic.visibility = View.GONE

                // A click listener is attached only for status 3. In the other statuses tv_delete
                // is GONE, so any leftover listener cannot be reached.
                tv_delete.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // With no registered listener, the click only records the tracking event.
                        if (delNotpassListener != null){
                            delNotpassListener!!.ondelPressed(item.recommendId)
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                })

            }
        }
    }

    /**
     * Fills the detail section. setType must run before the adapter is attached so that the first
     * convert call already sees the right mode: 0 for recommenders and 1 for proofreaders.
     */
    private fun initRecDetail(rcvRec: RecyclerView, rcvrCheck: RecyclerView, listRec: List<MultiItemEntity>, listCheck: List<MultiItemEntity>) {
        rcvRec.layoutManager = LinearLayoutManager(mContext)
        var adapter = Rec2CheckAdapter(listRec)
        adapter.setType(0)
        rcvRec.adapter = adapter

        rcvrCheck.layoutManager = LinearLayoutManager(mContext)
        var checkAdapter = Rec2CheckAdapter(listCheck)
        checkAdapter.setType(1)
        rcvrCheck.adapter = checkAdapter
    }

    fun setRecType(type: Int) {
        mType = type;
    }

    /**
     * The host receives the recommendId of a rejected record whose delete button was pressed.
     */
    fun setOnDelNotPassListener(delNotpassListener: DelNotPassListener){
        this.delNotpassListener = delNotpassListener
    }

    interface DelNotPassListener{
        fun ondelPressed(recommendId: String)
    }

    /**
     * Draws one person row for either inner list. adapterType decides which bean each item is cast
     * to, so the flag must match the list's contents or convert throws ClassCastException.
     */
    class Rec2CheckAdapter(data: List<MultiItemEntity>) :
            BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
        var adapterType = 0
        fun setType(type: Int) {
            adapterType = type
        }

        init {
            addItemType(0, R.layout.item_reccheck)
        }

        override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
            // helper is force-unwrapped, so a null holder throws NullPointerException.
            val img_headicon = helper!!.itemView.findViewById<View>(cn.com.zalbenex.priderex.R.id.img_headicon) as ImageView
            val tvNickName = helper.itemView.findViewById<View>(cn.com.zalbenex.priderex.R.id.tv_nickname) as TextView
            val tv_sort = helper.itemView.findViewById<View>(R.id.tv_sort) as TextView
            val tv_time = helper.itemView.findViewById<View>(com.solvoto.school.R.id.tv_time) as TextView
            val tv_checkstatus = helper.itemView.findViewById<View>(R.id.tv_checkstatus) as TextView

            // The font is looked up on every bind and applied to the nickname and time.
            val tf = ResourcesCompat.getFont(mContext, R.font.helvetica)
            tvNickName.typeface = tf
            tv_time.typeface = tf

            // Type 0 shows the rank and time and hides the check status. Every other type does the
            // reverse.
            if (adapterType == 0){
                tv_sort.visibility = View.VISIBLE
                tv_checkstatus.visibility = View.GONE
                tv_time.visibility = View.VISIBLE
                item as MyRecBokListBean.RecordsBean.RecoPersonMsgBean

                Glide.with(mContext).load(item.file).error(R.mipmap.icon_default_headicon)
                        .fallback(R.mipmap.icon_default_headicon)
                        .placeholder(R.mipmap.icon_default_headicon).into(img_headicon)

                tvNickName.text = item.nickName
                // Rows are numbered in descending order. With 5 items, position 0 shows "5." and
                // position 4 shows "1.".
                tv_sort.text = "${data.size - helper.position}."
                tv_time.text = item.recommendTime
            }else{
                tv_sort.visibility = View.GONE
                tv_checkstatus.visibility = View.VISIBLE
                tv_time.visibility = View.GONE
                item as MyRecBokListBean.RecordsBean.ProofPersonMsgBean

                Glide.with(mContext).load(item.file).error(R.mipmap.icon_default_headicon)
                        .fallback(R.mipmap.icon_default_headicon)
                        .placeholder(R.mipmap.icon_default_headicon).into(img_headicon)

                tvNickName.text = item.nickName
                // modifyStatus values other than 0, 1 and 2 leave the text that the recycled view
                // already held.
                when(item.modifyStatus){
                    0->{
                        tv_checkstatus.text = "未校对"
                    }
                    1->{
                        tv_checkstatus.text = "通过"
                    }
                    2->{
                        tv_checkstatus.text = "已修改"
                    }
                }
            }
        }
    }

}
