/*
 * Binds each list item, cast to SearchProductionResultBean.ProductionRecords, into one management
 * card. The card shows a cover loaded with Glide, the title, a parent-child category, the creation
 * time, four counters and rows of operation buttons. The record's activeFlag decides which of the
 * four operation rows are visible. Every button and the detail area report a click through one
 * ClickListener, passing the adapter position, an integer action code and the record, so the host
 * screen does the real work. The listener is read only when a click happens, so setOnClickListener
 * works before or after binding; with none set, clicks are ignored.
 */
package com.priderex.intelligence_education.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.common.baseview.views.RoundAngleImageView
import com.priderex.common.bean.SearchProductionResultBean
import com.priderex.intelligence_education.R

class ProductionManageAdapter(data: MutableList<MultiItemEntity>?):
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    /**
     * This is the single host callback. It stays null until setOnClickListener is called, and each
     * later call replaces it.
     */
    private var mOnClickListener: ClickListener? = null

    init {
        // Only view type 0 is registered, so items must report item type 0 to be inflated with
        // this layout.
        addItemType(0,R.layout.production_manage_item_layout)
    }
    fun setOnClickListener(onClickListener: ClickListener){
        this.mOnClickListener = onClickListener
    }
    /**
     * A null helper throws at the !! below. A null item, or any MultiItemEntity that is not a
     * ProductionRecords, throws at the first cast.
     */
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        var mLlProductionDetail: LinearLayout = helper!!.itemView.findViewById(R.id.ll_production_detail)
        var mImgProductionCover: RoundAngleImageView = helper.itemView.findViewById(cn.com.zalbenex.priderex.R.id.img_live_cover)
        var mTxtProductionTitle: TextView = helper.itemView.findViewById(R.id.txt_live_title)
        var mTxtProductionClass: TextView = helper.itemView.findViewById(R.id.txt_live_class)
        var mTxtProductionCreateTime: TextView = helper.itemView.findViewById(R.id.txt_live_time)
        var mTxtProductionWatchNum: TextView = helper.itemView.findViewById(R.id.txt_watch_num)
        var mTxtProductionCommentNum: TextView = helper.itemView.findViewById(R.id.txt_comment_num)
        var mTxtProductionLikeNum: TextView = helper.itemView.findViewById(R.id.txt_like_num)
        var mTxtProductionCollectNum: TextView = helper.itemView.findViewById(R.id.txt_collect_num)

        var mLlProductOperation1: LinearLayout = helper.itemView.findViewById(R.id.ll_product_operation_1)
        var mLlProductOperation2: LinearLayout = helper.itemView.findViewById(R.id.ll_product_operation_2)
        var mLlProductOperation3: LinearLayout = helper.itemView.findViewById(R.id.ll_product_operation_3)
        var mTxtChecking: TextView = helper.itemView.findViewById(R.id.txt_checking)
        var mTxtButtonCheckingDelete: TextView = helper.itemView.findViewById(R.id.txt_button_checking_delete)
        var mTxtAbarbeitungReason: TextView = helper.itemView.findViewById(R.id.product_abarbeitung_reason)
        var mTxtAbarbeitungCompile: TextView = helper.itemView.findViewById(R.id.txt_product_abarbeitung_compile)
        var mTxtAbarbeitungDelete: TextView = helper.itemView.findViewById(R.id.txt_button_abarbeitung_delete)
        var mLlProductOperation4: LinearLayout = helper.itemView.findViewById(R.id.ll_product_operation_4)
        var mTxtProductionCompile: TextView = helper.itemView.findViewById(R.id.txt_button_compile)
        var mTxtProductionCommentManage: TextView = helper.itemView.findViewById(R.id.txt_button_comment_manage)
        var mTxtProductionCatalogManage: TextView = helper.itemView.findViewById(R.id.txt_button_catalog_manage)
        var mTxtProductionExpandManage: TextView = helper.itemView.findViewById(R.id.txt_button_expand_manage)
        var mTxtProductionDelete: TextView = helper.itemView.findViewById(R.id.txt_button_delete)

        // Uses imgUrl unless it is null or empty, and otherwise videoUrl. The default video mipmap
        // shows while loading, after a failed load, and when the chosen URL is null.
        Glide.with(mContext)
            .load(if (!(item as SearchProductionResultBean.ProductionRecords).imgUrl.isNullOrEmpty()) (item as SearchProductionResultBean.ProductionRecords).imgUrl else (item as SearchProductionResultBean.ProductionRecords).videoUrl)
            .error(R.mipmap.select_video_default)
            .fallback(R.mipmap.select_video_default)
            .placeholder(R.mipmap.select_video_default)
            .into(mImgProductionCover)
        mTxtProductionTitle.text = (item as SearchProductionResultBean.ProductionRecords).opusName
        // A null name becomes the text "null", so a record with no parent name and sortName "Math"
        // shows "null-Math".
        mTxtProductionClass.text = (item as SearchProductionResultBean.ProductionRecords).sortParentName
            .toString() + "-" + ((item as SearchProductionResultBean.ProductionRecords).sortName).toString()//分类显示为父类-子类
        mTxtProductionCreateTime.text=(item as SearchProductionResultBean.ProductionRecords).createTime
        mTxtProductionWatchNum.text = TextUtilsHelper.getNumStr((item as SearchProductionResultBean.ProductionRecords).watchOpusCount)
        mTxtProductionCommentNum.text = TextUtilsHelper.getNumStr((item as SearchProductionResultBean.ProductionRecords).commentOpusCount)
        mTxtProductionLikeNum.text = TextUtilsHelper.getNumStr((item as SearchProductionResultBean.ProductionRecords).likeOpusCount)
        mTxtProductionCollectNum.text = TextUtilsHelper.getNumStr((item as SearchProductionResultBean.ProductionRecords).collectionOpusCount)

        // Each branch sets all four rows, because a recycled holder keeps the visibility it had
        // for the record it showed before. Flag 6 shows only row 3 and flag 4 only row 4. Any
        // other value, including 0, shows rows 1 and 2 together.
        when((item as SearchProductionResultBean.ProductionRecords).activeFlag){
            6->{
                mLlProductOperation1.visibility = View.GONE
                mLlProductOperation2.visibility = View.GONE
                mLlProductOperation3.visibility = View.VISIBLE
                mLlProductOperation4.visibility = View.GONE
            }
            4->{
                mLlProductOperation1.visibility = View.GONE
                mLlProductOperation2.visibility = View.GONE
                mLlProductOperation3.visibility = View.GONE
                mLlProductOperation4.visibility = View.VISIBLE
            }
            else->{
                mLlProductOperation1.visibility = View.VISIBLE
                mLlProductOperation2.visibility = View.VISIBLE
                mLlProductOperation3.visibility = View.GONE
                mLlProductOperation4.visibility = View.GONE
            }
        }

        // The listener and helper.position are read when the click happens. The callback therefore
        // gets the holder's position at that moment, and a listener registered after binding still
        // fires. This button uses action code 1; the buttons below use 2 to 8.
        mTxtProductionCompile.setOnClickListener {
            if (mOnClickListener != null) {
                mOnClickListener!!.onClick(helper.position, 1, item as SearchProductionResultBean.ProductionRecords)
            }
        }
        mTxtProductionCommentManage.setOnClickListener {
            if (mOnClickListener != null) {
                mOnClickListener!!.onClick(helper.position, 2, item as SearchProductionResultBean.ProductionRecords)
            }
        }
        mTxtProductionCatalogManage.setOnClickListener {
            if (mOnClickListener != null) {
                mOnClickListener!!.onClick(helper.position, 3, item as SearchProductionResultBean.ProductionRecords)
            }
        }
        mTxtProductionExpandManage.setOnClickListener{
            if (mOnClickListener != null) {
                mOnClickListener!!.onClick(helper.position, 4, item as SearchProductionResultBean.ProductionRecords)
            }
        }
        mTxtProductionDelete.setOnClickListener{
            if (mOnClickListener != null) {
                mOnClickListener!!.onClick(helper.position, 5, item as SearchProductionResultBean.ProductionRecords)
            }
        }
        mTxtChecking.setOnClickListener{
            if (mOnClickListener != null) {
                mOnClickListener!!.onClick(helper.position, 6, item as SearchProductionResultBean.ProductionRecords)
            }
        }
        // This sends code 5, the same as the main delete button, so the listener cannot tell which
        // row's delete was tapped.
        mTxtButtonCheckingDelete.setOnClickListener{
            if (mOnClickListener != null) {
                mOnClickListener!!.onClick(helper.position, 5, item as SearchProductionResultBean.ProductionRecords)
            }
        }
        mTxtAbarbeitungReason.setOnClickListener{
            if (mOnClickListener != null) {
                mOnClickListener!!.onClick(helper.position, 7, item as SearchProductionResultBean.ProductionRecords)
            }
        }
        mTxtAbarbeitungCompile.setOnClickListener{
            if (mOnClickListener != null) {
                mOnClickListener!!.onClick(helper.position, 8, item as SearchProductionResultBean.ProductionRecords)
            }
        }
        // This is the third delete button, and it also sends code 5.
        mTxtAbarbeitungDelete.setOnClickListener{
            if (mOnClickListener != null) {
                mOnClickListener!!.onClick(helper.position, 5, item as SearchProductionResultBean.ProductionRecords)
            }
        }
        // Tapping the detail area sends code 10086, which is kept apart from the button codes 1 to
        // 8.
        mLlProductionDetail.setOnClickListener {
            if (mOnClickListener != null) {
                mOnClickListener!!.onClick(helper.position, 10086, item as SearchProductionResultBean.ProductionRecords)
            }
        }
    }

    /**
     * type is the action code chosen in convert. It is 1 to 4 for the compile, comment, catalog
     * and expand buttons, and 5 for any of the three delete buttons. It is 6 to 8 for the checking
     * and abarbeitung buttons, and 10086 for the detail area.
     */
    interface ClickListener {
        fun onClick(position: Int, type: Int, info: SearchProductionResultBean.ProductionRecords
        )
    }
}
