/*
 * Binds proofreading-task records of type MyCheckListRecorderBean into item_bc_mychecklist rows.
 * Each row gets book fields, formatted counts and coin text, a cover image and a status icon
 * chosen by taskStatus. Each row also holds its own RecyclerView, backed by the nested
 * Rec2CheckAdapter, which is set to type 1 before it is attached and lists the record's
 * pressCorrectorInfoDTOList. Clicking the arrow collapses or expands the detail section in place.
 * Rec2CheckAdapter also serves RecoPersonMsgBean entries when its type stays 0, so adapterType
 * decides which cast and which views each inner row uses.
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
import com.zalbenex.beans.kotlin.MyCheckListRecorderBean
import com.zalbenex.beans.kotlin.MyRecBokListBean

/**
 * Every entity in data must be a MyCheckListRecorderBean, because convert casts it without
 * checking; any other MultiItemEntity throws ClassCastException.
 */
class BCMyCheckListAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    private var mType: Int = 0
    private var delNotpassListener: DelNotPassListener? = null

    init {
        // Entities whose itemType is 0 are inflated with this row layout; no other type is
        // registered here.
        addItemType(0, R.layout.item_bc_mychecklist)
    }

    /**
     * Runs on each bind, recycled views included, so a view that is written only in some branches
     * keeps whatever the previous row left in it.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val imgStatus = helper.itemView.findViewById<ImageView>(com.priderex.intelligence_education.R.id.img_status)
        val imgDisplay = helper.itemView.findViewById<ImageView>(R.id.img_display)
        val llDetail = helper.itemView.findViewById<LinearLayout>(R.id.ll_detail)
        val rcv_Check = helper.itemView.findViewById<RecyclerView>(R.id.rcv_check)
        val tvSplitline = helper.itemView.findViewById<TextView>(R.id.tv_splitline)
        val tv_booktype = helper.itemView.findViewById<TextView>(R.id.tv_booktype) //书籍 分类
        val tv_bookname = helper.itemView.findViewById<TextView>(R.id.tv_bookname) //书名
        val tv_isbn = helper.itemView.findViewById<TextView>(R.id.tv_isbn) // isbn
        val tv_checkpersons = helper.itemView.findViewById<TextView>(R.id.tv_checkpersons)
        val tv_expectaic = helper.itemView.findViewById<TextView>(R.id.tv_expectaic)
        val img_bookseal = helper.itemView.findViewById<ImageView>(R.id.img_bookseal)
        val tvCheckinfo = helper.itemView.findViewById<TextView>(R.id.tv_checkinfo)//查看校对信息
        val tvDelete = helper.itemView.findViewById<TextView>(R.id.tv_delete)
        tv_booktype.text = (item as MyCheckListRecorderBean).categoryName
        tv_bookname.text = item.name
        tv_isbn.text = "ISBN ${item.isbn}"
        //预计获得书币
        tv_expectaic.text = item.predictAic.toString()

        //设置 校对信息 和 获得书币 的样式信息start

        var str = mContext.resources.getString(R.string.intelliedu_str_jiaoduicom_renyuan)
        // The template receives two values in order: the accepted task count, then the total task
        // count.
        str = String.format(
            str,
            item.acceptedTask,
            item.taskCount
        )
        tv_checkpersons.text = str

        // This formatted text replaces the raw number written just above; for finished tasks, the
        // status branch below replaces it again.
        var expectAicText = mContext.resources.getString(R.string.intelliedu_str_cangetaic)
        expectAicText = String.format(expectAicText, item.predictAic)
        tv_expectaic.text = expectAicText
        //设置 校对信息 和 获得书币 的样式信息end

        Glide.with(mContext).load(item.coverUrl).error(
            com.priderex.intelligence_education.R.mipmap.icon_bookrec_myrec_item_bookseal
        ).fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal).into(img_bookseal)

        //设置校对人员信息start
        val listCheck = arrayListOf<MultiItemEntity>()
        // A new list is built on every bind, so each nested adapter gets its own copy of the
        // corrector entries, typed as MultiItemEntity.
        listCheck.addAll(item.pressCorrectorInfoDTOList)
        // A new layout manager and a new inner adapter are created on every bind; the previous
        // ones are not reused.
        initRecDetail(rcv_Check, listCheck)
        //设置校对人员信息end

        imgDisplay.setOnClickListener {
            // The expanded state is read from the detail view itself, not stored on the item, so a
            // recycled row starts in whatever state its last occupant left it.
            if (llDetail.visibility == View.VISIBLE) {
                llDetail.visibility = View.GONE
                imgDisplay.setImageResource(R.mipmap.icon_myrec_item_arrow_down) //收起
                tvSplitline.visibility = View.GONE
            } else {
                llDetail.visibility = View.VISIBLE
                tvSplitline.visibility = View.VISIBLE
                imgDisplay.setImageResource(R.mipmap.icon_myrec_item_arrow_up)
            }//展开详情

        }
        // Status 0 and 1 keep the "can get" coin text and change only the icon, while status 2
        // also switches to the "has got" text. Any other value changes neither, so the icon stays
        // as the layout or the previous row set it.
        when (item.taskStatus) {

            0 -> {//校对中
                imgStatus.setImageResource(R.mipmap.icon_bc_mychecklist_checking)
            }
            1 -> {//等待通知
                imgStatus.setImageResource(R.mipmap.icon_bc_mychecklist_waitbc1)
            }

            2 -> {//已完成
                var strHasGet = mContext.resources.getString(R.string.intelliedu_str_cangetaic_has)
                strHasGet = String.format(strHasGet, item.predictAic)
                tv_expectaic.text = strHasGet
                imgStatus.setImageResource(R.mipmap.icon_bc_mybclist_complete)
            }
        }

    }


    private fun initRecDetail(
        rcvRec: RecyclerView,
        listRec: List<MultiItemEntity>
    ) {
        rcvRec.layoutManager = LinearLayoutManager(mContext)
        val recRecordAdapter = Rec2CheckAdapter(listRec)
        // setType(1) comes before the adapter is attached, so the very first bind already takes
        // the corrector branch and casts entries to PressCorrectorInfoDTOListBean.
        recRecordAdapter.setType(1)
        rcvRec.adapter = recRecordAdapter
    }

    fun setRecType(type: Int) {
        mType = type
    }

    fun setOnDelNotPassListener(delNotpassListener: DelNotPassListener) {
        this.delNotpassListener = delNotpassListener
    }

    /**
     * Shows one row per person. With adapterType 0 it expects RecoPersonMsgBean entries and shows
     * an ascending rank and a time; with any other value it expects PressCorrectorInfoDTOListBean
     * entries and shows a descending rank and a status label.
     */
    class Rec2CheckAdapter(data: List<MultiItemEntity>) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
        var adapterType: Int = 0

        init {
            addItemType(0, R.layout.item_reccheck)
        }

        /**
         * helper is forced non-null, so a null holder throws. item is cast inside each branch, so
         * entries must match the bean kind that adapterType selects.
         */
        override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
            val imgHeadicon = helper!!.itemView.findViewById<ImageView>(R.id.img_headicon)
            val imgIsMe = helper.itemView.findViewById<ImageView>(R.id.img_isme)
            val tvNickName = helper.itemView.findViewById<TextView>(R.id.tv_nickname)
            val tv_sort = helper.itemView.findViewById<TextView>(R.id.tv_sort)
            val tv_time = helper.itemView.findViewById<TextView>(R.id.tv_time)
            val tv_checkstatus = helper.itemView.findViewById<TextView>(R.id.tv_checkstatus)
            // The font is looked up again on every bind and applied to the nickname and time
            // views.
            val typeface = ResourcesCompat.getFont(mContext, R.font.helvetica)
            tvNickName.typeface = typeface
            tv_time.typeface = typeface
            //设置我的校对页相关数据 start 区分是以前的 2代还是新的 3代
            if (adapterType == 0) {//前面的2代
                tv_sort.visibility = View.VISIBLE
                tv_checkstatus.visibility = View.GONE
                tv_time.visibility = View.VISIBLE
                Glide.with(mContext).load((item as MyRecBokListBean.RecordsBean.RecoPersonMsgBean).file)
                    .error(R.mipmap.icon_default_headicon).fallback(R.mipmap.icon_default_headicon)
                    .placeholder(R.mipmap.icon_default_headicon).into(imgHeadicon)

                tvNickName.text =
                    item.nickName //昵称 昵称 昵称
                // The rank counts up from the top: layout position 0 shows 1, and position 2 shows
                // 3.
                tv_sort.text = (helper.layoutPosition + 1).toString() //排序序号
                tv_time.text =
                    item.recommendTime//推荐时间
            } else {//是3代
                tv_sort.visibility = View.VISIBLE
                tv_checkstatus.visibility = View.VISIBLE
                tv_time.visibility = View.GONE
                // The rank counts down: with 3 entries, position 0 shows "3." and position 2 shows
                // "1.".
                tv_sort.text = (data.size - helper.layoutPosition).toString() + "."
                // Only flag 1 makes the marker visible. Nothing here hides it, so any other flag
                // leaves its visibility as it was found.
                if ((item as MyCheckListRecorderBean.PressCorrectorInfoDTOListBean).flag == 1) {
                    imgIsMe.visibility = View.VISIBLE
                }

                Glide.with(mContext).load(item.headPortrait)
                    .error(R.mipmap.icon_default_headicon).fallback(R.mipmap.icon_default_headicon)
                    .placeholder(R.mipmap.icon_default_headicon).into(imgHeadicon)
                tvNickName.text =
                    item.nickName //昵称 昵称 昵称
                // Values 1 to 3 map to modified, proofread and task-accepted; any other value
                // leaves the label's previous text in place.
                when (item.modifyStatus) {
                    1 -> {
                        tv_checkstatus.text = "已修改"
                    }
                    2 -> {
                        tv_checkstatus.text = "已校对"
                    }

                    3 -> {
                        tv_checkstatus.text = "已接受任务"
                    }
                }
            }

            //设置我的校对页相关数据 end 区分是以前的 2代还是新的 3代

        }

        /**
         * Read on every convert call, so a change affects only rows bound after it is made.
         */
        fun setType(type: Int) {
            adapterType = type
        }
    }

    /**
     * Callback that receives a recommendation id; the outer adapter keeps one instance, set
     * through setOnDelNotPassListener.
     */
    interface DelNotPassListener {
        fun ondelPressed(recommendId: String)
    }
}
