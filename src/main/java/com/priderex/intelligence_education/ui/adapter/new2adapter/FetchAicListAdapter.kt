package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.intelligence_education.R
import com.zalbenex.beans.kotlin.RecorderReceiveCenter

/**
 * The claim center's rows (item type 0, RecorderReceiveCenter): what was earned, when, how much,
 * and a claim entry that hands the row's AIC id and count to the listener.
 */
class FetchAicListAdapter(data: List<MultiItemEntity>) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    private var mFetchAICLisener: FetchAICLisener? = null

    init {
        addItemType(0, R.layout.item_fetchaiclist)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val record = item as RecorderReceiveCenter
        helper.itemView.findViewById<TextView>(R.id.tv_type).text = record.description
        helper.itemView.findViewById<TextView>(R.id.tv_time).text = record.aicTime
        helper.itemView.findViewById<TextView>(R.id.tv_aic_count).text =
                "+" + record.aicCount + mContext.getString(R.string.intelliedu_aic_str)
        val tvAic = helper.itemView.findViewById<TextView>(R.id.tv_aic)
        tvAic.text = "领取"
        tvAic.setOnClickListener {
            mFetchAICLisener?.onFetchAIC(record.aicId, record.aicCount)
        }
    }

    fun setOnFocusLisener(fetchAICLisener: FetchAICLisener) {
        mFetchAICLisener = fetchAICLisener
    }

    interface FetchAICLisener {
        fun onFetchAIC(id: String, aicCount: Int)
    }
}
