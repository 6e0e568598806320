/*
 * Binds a mixed stock list into two row layouts. Type 1 rows are month summary headers built from
 * StockQueryMyStockAndroidEntity, and every other type is a single stock record from RecordXXXX.
 * Tapping a header's month label opens TimePickerActivity for a result, which comes back to the
 * hosting Activity under request code 100.
 */
package com.priderex.intelligence_education.ui.adapter.new2adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.ui.activity.TimePickerActivity
import com.zalbenex.beans.kotlin.RecordXXXX
import com.zalbenex.beans.kotlin.StockQueryMyStockAndroidEntity

import kotlin.math.abs

class StockNewAdapter(data: List<MultiItemEntity>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    init {
        addItemType(0, R.layout.item_aiclist_new)
        addItemType(1, R.layout.item_myaic2stock_date)
    }

    /**
     * The branch depends on itemType alone. An item of type 1 must be a
     * StockQueryMyStockAndroidEntity and any other item must be a RecordXXXX, or the casts fail.
     */
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        if (item!!.itemType == 1) {
            val tvDate = helper!!.itemView.findViewById<TextView>(R.id.tv_month)
            val tvInput = helper.itemView.findViewById<TextView>(R.id.tv_income)
            val tvOutput = helper.itemView.findViewById<TextView>(R.id.tv_output)
            tvDate.setOnClickListener(object :View.OnClickListener{
                // mContext is cast to Activity, so this adapter needs an Activity context to call
                // startActivityForResult.
                override fun onClick(v: View?) {
                    (mContext as Activity).startActivityForResult(
                        Intent(
                            mContext,
                            TimePickerActivity::class.java
                        ), 100
                    )
                }
            })
            tvDate.setText((item as StockQueryMyStockAndroidEntity).showStr)
            tvInput.setText("收入"+ (item as StockQueryMyStockAndroidEntity).totalInStock.toString())
            // Outgoing totals are shown without their sign, so a totalOutStock of -30 reads as
            // 支出30.
            tvOutput.setText("支出"+ abs((item as StockQueryMyStockAndroidEntity).totalOutStock))

        } else {
            val tvSource = helper!!.itemView.findViewById<TextView>(R.id.tv_source)
            val tvAmount = helper.itemView.findViewById<TextView>(R.id.tv_amount)
            val tvTime = helper.itemView.findViewById<TextView>(R.id.tv_time)
            val mImgIcon = helper.itemView.findViewById<ImageView>(R.id.img_icon)
           tvSource.setText((item as RecordXXXX).description)
            // Positive counts get an explicit plus: 5 shows as +5, while -3 and 0 show as they
            // are.
            tvAmount.text =
                if ((item as RecordXXXX).stockCount > 0) "+" + (item as RecordXXXX).stockCount else (item as RecordXXXX).stockCount.toString()+""
            tvTime.text = (item as RecordXXXX).stockTime
            mImgIcon.setImageResource( R.mipmap.icon_mystock_itembg)
        }
    }
}
