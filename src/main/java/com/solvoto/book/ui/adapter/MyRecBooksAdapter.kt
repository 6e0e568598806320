/*
 * Binds a user's recommended books into expandable rows, each showing category, name, ISBN, a
 * formatted rank and AIC amount, a cover, a proofreading line and a status badge. For each row,
 * convert copies the record's recommender and proofreader lists into two nested lists. Each nested
 * list is driven by its own Rec2CheckAdapter, whose type flag selects which bean it casts to and
 * which views it shows. Tapping the arrow expands or collapses the detail block. Rows in status 3
 * show a delete text that reports the record's recommendId to the DelNotPassListener registered
 * through setOnDelNotPassListener, which is read at click time.
 */
package com.solvoto.book.ui.adapter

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
import com.zalbenex.beans.kotlin.MyRecBokListBean
import com.solvoto.book.R

/**
 * Every element of data must be a MyRecBokListBean.RecordsBean, because convert casts each item to
 * it; only item type 0 has a layout, registered in init.
 */
class MyRecBooksAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(
    data
) {
    private var mType = 0
    /**
     * Null until setOnDelNotPassListener runs; the delete click checks it when tapped, so with no
     * listener the tap does nothing.
     */
    private var delNotpassListener: DelNotPassListener? = null
    /**
     * Looks up every row view afresh on each bind, then fills texts and the proofreading line,
     * then the cover and nested lists, then status-dependent colours and the delete button. Views
     * are recycled, so each branch sets the colour and visibility it needs rather than relying on
     * layout defaults.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val imgStatus = helper.itemView.findViewById<ImageView>(R.id.img_status)
        val imgDisplay = helper.itemView.findViewById<ImageView>(R.id.img_display)
        val llDetail = helper.itemView.findViewById<LinearLayout>(R.id.ll_detail)
        val rcvRec = helper.itemView.findViewById<RecyclerView>(R.id.rcv_rec)
        val rcvrCheck = helper.itemView.findViewById<RecyclerView>(R.id.rcv_check)
        val tvSplitline = helper.itemView.findViewById<TextView>(R.id.tv_splitline)
        val tvBooktype = helper.itemView.findViewById<TextView>(R.id.tv_booktype)
        val tvBookname = helper.itemView.findViewById<TextView>(R.id.tv_bookname)
        val tvIsbn = helper.itemView.findViewById<TextView>(R.id.tv_isbn)
        val tvMyposition = helper.itemView.findViewById<TextView>(R.id.tv_myposition)
        val tvExpectaic = helper.itemView.findViewById<TextView>(R.id.tv_expectaic)
        val imgBookSeal = helper.itemView.findViewById<ImageView>(R.id.img_bookseal)
        val tvCheckinfo = helper.itemView.findViewById<TextView>(R.id.tv_checkinfo)
        val tvDelete = helper.itemView.findViewById<TextView>(R.id.tv_delete)
        // The cast smart-casts item for the rest of the method; an item of any other class throws
        // ClassCastException here.
        tvBooktype.text = (item as MyRecBokListBean.RecordsBean).category
        tvBookname.text = item.name
        tvIsbn.text = "ISBN " + item.isbn
        // These two raw numbers are overwritten further down by the formatted rank and AIC
        // strings, so only those reach the screen.
        tvMyposition.text = item.recoCount.toString()
        tvExpectaic.text = item.aicMoney.toString()
        // proofStatus picks text and colour: 0 gives grey fixed text, 1 orange formatted text, 2
        // and 3 blue fixed texts, and any other value blue formatted text. Both formatted cases
        // put remainProofCount into the jiaoduicom resource, so a count of 2 fills its placeholder
        // with 2.
        if (item.proofStatus == 0) {
            tvCheckinfo.text = "暂无校对信息"
            tvCheckinfo.setTextColor(mContext.getResources().getColor(R.color.intelliedu_color_black999))
        } else if (item.proofStatus == 1) {
            var string = mContext.getResources().getString(R.string.intelliedu_str_jiaoduicom)
            string =
                String.format(string, item.remainProofCount)
            tvCheckinfo.text = string
            tvCheckinfo.setTextColor(mContext.getResources().getColor(R.color.intelliedu_color_fb560a))
        } else if (item.proofStatus == 2) {
            tvCheckinfo.setTextColor(mContext.getResources().getColor(R.color.intelliedu_color_2696FF))
            tvCheckinfo.text = "平台校对中"
        } else if (item.proofStatus == 3) {
            tvCheckinfo.setTextColor(mContext.getResources().getColor(R.color.intelliedu_color_2696FF))
            tvCheckinfo.text = "审核通过"
        } else {
            tvCheckinfo.setTextColor(mContext.getResources().getColor(R.color.intelliedu_color_2696FF))
            var string = mContext.getResources().getString(R.string.intelliedu_str_jiaoduicom)
            string =
                String.format(string, item.remainProofCount)
            tvCheckinfo.text = string
        }
        // Replaces the raw recoCount set earlier with the sortofrec resource filled with
        // recoCount.
        var sort = mContext.getResources().getString(R.string.intelliedu_str_sortofrec)
        sort = String.format(sort, item.recoCount)
        tvMyposition.text = sort
        // Status 2 below replaces this text again with the cangetaic_has resource.
        var cangetaic = mContext.getResources().getString(R.string.intelliedu_str_cangetaic)
        cangetaic = String.format(cangetaic, item.aicMoney)
        tvExpectaic.text = cangetaic
        // error, fallback and placeholder all use the seal icon, so a failed load, a null
        // coverPath or a load still in progress all show it.
        Glide.with(mContext)
            .load(item.coverPath)
            .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .into(imgBookSeal)
        // Fresh lists on each bind; addAll copies the element references, so the nested adapters
        // hold their own lists rather than the bean's.
        val listRec = ArrayList<MultiItemEntity>()
        val listCheck = ArrayList<MultiItemEntity>()
        listRec.addAll(item.recoPersonMsgDtos)
        listCheck.addAll(item.proofPersonMsgDtos)
        initRecDetail(rcvRec, rcvrCheck, listRec, listCheck);
        // toggles the expandable recommender/proofreader detail section
        imgDisplay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The expanded state lives only in llDetail's visibility; the arrow icon and split
                // line follow it, down when collapsed and up when expanded.
                if (llDetail.visibility == View.VISIBLE) {
                    llDetail.visibility = View.GONE
                    imgDisplay.setImageResource(R.mipmap.icon_myrec_item_arrow_down)
                    tvSplitline.visibility = View.GONE
                } else {
                    llDetail.visibility = View.VISIBLE
                    tvSplitline.visibility = View.VISIBLE
                    imgDisplay.setImageResource(R.mipmap.icon_myrec_item_arrow_up)
                }
            }
        })
        // status drives the badge and text colours: 0, 1 and 2 use dark text with delete hidden
        // and AIC shown, while 3 greys the text, hides AIC and shows delete. Any other value
        // leaves these views as they were last bound.
        when (item.status) {
            0 -> {
                imgStatus.setImageResource(R.mipmap.icon_myrec_item_status_waitforcheck)
                tvBookname.setTextColor(mContext.getResources().getColor(R.color.intelliedu_color_black333))
                tvIsbn.setTextColor(mContext.getResources().getColor(R.color.intelliedu_color_black333))
                tvMyposition.setTextColor(mContext.getResources().getColor(R.color.intelliedu_color_black333))
                tvDelete.setVisibility(View.GONE)
                tvExpectaic.setVisibility(View.VISIBLE)
            }
            1 -> {
                imgStatus.setImageResource(R.mipmap.icon_myrec_item_status_waitforjiaodui)
                tvBookname.setTextColor(mContext.getResources().getColor(R.color.intelliedu_color_black333))
                tvIsbn.setTextColor(mContext.getResources().getColor(R.color.intelliedu_color_black333))
                tvMyposition.setTextColor(mContext.getResources().getColor(R.color.intelliedu_color_black333))
                tvDelete.setVisibility(View.GONE)
                tvExpectaic.setVisibility(View.VISIBLE)
            }
            2 -> {
                // Status 2 replaces the expected-AIC text with the cangetaic_has resource filled
                // with aicMoney.
                var string = mContext.getResources().getString(R.string.intelliedu_str_cangetaic_has)
                string = String.format(string, item.aicMoney)
                tvExpectaic.text = string
                imgStatus.setImageResource(R.mipmap.icon_myrec_item_status_hasrecommend)
                tvBookname.setTextColor(mContext.getResources().getColor(R.color.intelliedu_color_black333))
                tvIsbn.setTextColor(mContext.getResources().getColor(R.color.intelliedu_color_black333))
                tvMyposition.setTextColor(mContext.getResources().getColor(R.color.intelliedu_color_black333))
                tvDelete.setVisibility(View.GONE)
                tvExpectaic.setVisibility(View.VISIBLE)
            }
            3 -> {
                imgStatus.setImageResource(R.mipmap.icon_myrec_item_status_notpass)
                tvBookname.setTextColor(mContext.getResources().getColor(R.color.intelliedu_color_black999))
                tvIsbn.setTextColor(mContext.getResources().getColor(R.color.intelliedu_color_black999))
                tvMyposition.setTextColor(mContext.getResources().getColor(R.color.intelliedu_color_black999))
                tvDelete.setVisibility(View.VISIBLE)
                tvExpectaic.setVisibility(View.GONE)
                // Set on every status-3 bind and capturing this row's item, so the recommendId
                // sent is that of the record currently bound to the row.
                tvDelete.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (delNotpassListener != null) {
                            delNotpassListener!!.ondelPressed(item.recommendId)
                        }
                    }
                })
            }
        }
    }

    /**
     * Gives each nested list its own LinearLayoutManager and a new Rec2CheckAdapter, type 0 for
     * recommenders and type 1 for proofreaders. Called from every convert, so nested adapters are
     * rebuilt each time a row is bound.
     */
    private fun initRecDetail(
        rcvRec: RecyclerView,
        rcvrCheck: RecyclerView,
        listRec: List<MultiItemEntity>,
        listCheck: List<MultiItemEntity>
    ) {
        rcvRec.layoutManager = LinearLayoutManager(mContext)
        val rec2CheckAdapter = Rec2CheckAdapter(listRec)
        rec2CheckAdapter.setType(0)
        rcvRec.adapter = rec2CheckAdapter
        rcvrCheck.layoutManager = LinearLayoutManager(mContext)
        val checkAdapter = Rec2CheckAdapter(listCheck)
        checkAdapter.setType(1)
        rcvrCheck.adapter = checkAdapter
    }

    fun setRecType(type: Int) {
        mType = type
    }

    /**
     * One class serves both nested lists. adapterType is set by setType right after construction
     * and before the RecyclerView binds, and it decides the bean cast and which views are shown.
     * Only item type 0 is registered, with item_reccheck.
     */
    class Rec2CheckAdapter(data: List<MultiItemEntity>) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
        var adapterType = 0

        override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
            val imgHeadicon = helper!!.itemView.findViewById<View>(R.id.img_headicon) as ImageView
            val tvNickName = helper.itemView.findViewById<View>(R.id.tv_nickname) as TextView
            val tvSort = helper.itemView.findViewById<View>(R.id.tv_sort) as TextView
            val tvTime = helper.itemView.findViewById<View>(R.id.tv_time) as TextView
            val tvCheckStatus = helper.itemView.findViewById<View>(R.id.tv_checkstatus) as TextView
            // The helvetica font is looked up on every bind and applied to the nickname and time.
            val face = ResourcesCompat.getFont(mContext, R.font.helvetica)
            tvNickName.typeface = face
            tvTime.typeface = face
            // Type 0 casts to RecoPersonMsgBean and shows rank and time; any other type casts to
            // ProofPersonMsgBean and shows the check status instead. A list whose beans don't
            // match the type throws ClassCastException.
            if (adapterType == 0) {
                tvSort.visibility = View.VISIBLE
                tvCheckStatus.visibility = View.GONE
                tvTime.visibility = View.VISIBLE
                Glide.with(mContext)
                    .load((item as MyRecBokListBean.RecordsBean.RecoPersonMsgBean).file)
                    .error(R.mipmap.icon_default_headicon)
                    .fallback(R.mipmap.icon_default_headicon)
                    .placeholder(R.mipmap.icon_default_headicon)
                    .into(imgHeadicon)
                tvNickName.text = item.nickName
                // numbered in reverse order of position
                tvSort.text = (data.size - helper.position).toString() + "."
                tvTime.text = item.recommendTime
            } else {
                tvSort.visibility = View.GONE
                tvCheckStatus.visibility = View.VISIBLE
                tvTime.visibility = View.GONE
                Glide.with(mContext)
                    .load((item as MyRecBokListBean.RecordsBean.ProofPersonMsgBean).file)
                    .error(R.mipmap.icon_default_headicon)
                    .fallback(R.mipmap.icon_default_headicon)
                    .placeholder(R.mipmap.icon_default_headicon)
                    .into(imgHeadicon)
                tvNickName.text = item.nickName
                // modifyStatus 0, 1 and 2 each map to a fixed label; any other value sets no text
                // here.
                when (item.modifyStatus) {
                    0 -> tvCheckStatus.text = "未校对"
                    1 -> tvCheckStatus.text = "通过"
                    2 -> tvCheckStatus.text = "已修改"
                }
            }
        }

        init {
            addItemType(0, R.layout.item_reccheck)
        }

        /**
         * convert reads adapterType on every bind, so a change takes effect from the next bind.
         */
        fun setType(type: Int) {
            adapterType = type
        }
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    fun setOnDelNotPassListener(delNotpassListener: DelNotPassListener) {
        this.delNotpassListener = delNotpassListener
    }

    /**
     * Receives the recommendId of a status-3 record whose delete text was tapped.
     */
    interface DelNotPassListener {
        fun ondelPressed(recommendId: String)
    }

    /**
     * Maps item type 0 to item_myrec; each item reports its type through MultiItemEntity.
     */
    init {
        addItemType(0, R.layout.item_myrec)
    }
}
