/*
 * Lists AIC records grouped under month headers, with two row layouts chosen by each item's type.
 * A header (type 1) shows the month and its income and expense totals, and tapping the month opens
 * a date picker. A record row (type 0) shows the source, the signed amount with its unit, and the
 * time. The hosting screen has to handle the picker's result and reload the list itself.
 */
package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.ui.activity.TimePickerActivity
import com.zalbenex.beans.kotlin.AicQueryMyAicAndroidEntity
import com.zalbenex.beans.kotlin.RecordMyAic

class AicListNewAdapter(data : List<MultiItemEntity>): BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    init {
        addItemType(0, R.layout.item_aiclist_new)
        // Type 1 is the month header, and any other type falls through to the record branch in
        // convert.
        addItemType(1, R.layout.item_myaic2stock_date)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {

        // The !! throws if a null item reaches convert, so the list must not hold nulls.
        if (item!!.getItemType() == 1) {
            val  mAicQueryMyAicAndroidEntity = item as AicQueryMyAicAndroidEntity
            val mTxtDate = helper!!.itemView.findViewById<TextView>(R.id.tv_month)
            val tv_income = helper.itemView.findViewById<TextView>(R.id.tv_income)
            val tv_output = helper.itemView.findViewById<TextView>(R.id.tv_output)
            // The context must be an Activity. The picker's result comes back to that Activity's
            // onActivityResult under request code 100, and this adapter does not receive it.
            mTxtDate.setOnClickListener(View.OnClickListener {
                (mContext as Activity).startActivityForResult(
                    Intent(mContext, TimePickerActivity::class.java), 100
                )
            })
            mTxtDate.setText(mAicQueryMyAicAndroidEntity.showStr)
            tv_income.setText("收入" + mAicQueryMyAicAndroidEntity.totalInAic)
            // The expense total is shown without its sign, so -30 becomes "支出30".
            tv_output.setText("支出" + Math.abs(mAicQueryMyAicAndroidEntity.totalOutAic))

        } else {
            var  mRecordMyAic = item as RecordMyAic
            val tv_source =  helper!!.itemView.findViewById<TextView>(R.id.tv_source)
            val tv_amount =  helper.itemView.findViewById<TextView>(R.id.tv_amount)
            val tv_time =  helper.itemView.findViewById<TextView>(R.id.tv_time)
            tv_source.setText(mRecordMyAic.description)
            // Only amounts above zero get a "+" prefix: 5 shows "+5", while -5 and 0 keep their
            // own text, followed by the AIC unit string.
            tv_amount.setText(if (mRecordMyAic.aicCount  > 0) "+" + mRecordMyAic.aicCount + mContext.getString(R.string.intelliedu_aic_str) else mRecordMyAic.aicCount.toString() + mContext.getString(R.string.intelliedu_aic_str))
            tv_time.setText(mRecordMyAic.aicTime)
        }
    }



}
