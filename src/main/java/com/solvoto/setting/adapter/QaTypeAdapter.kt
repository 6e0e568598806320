/*
 * Shows a row of type buttons, each labelled with its name and styled by its isSelected flag. A
 * tap only reports the row's adapter position to the listener given at construction; the adapter
 * never changes isSelected itself.
 */
package com.solvoto.setting.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.solvoto.setting.QAActivity
import com.solvoto.setting.R

class QaTypeAdapter(data: MutableList<MultiItemEntity>?, callback: OnMyItemClickListener) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    var mCallback: OnMyItemClickListener? = null

    init {
        mCallback = callback
        addItemType(0, R.layout.item_qatypelist)
    }

    override
    fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {

        item as QAActivity.TypeBean
        val btn_type = helper.itemView.findViewById<TextView>(R.id.btn_type)
        btn_type.text = item.typeName
        btn_type.setOnClickListener {
            // The position is read when the tap happens rather than at bind time, so it stays
            // current if rows have moved since binding.
            mCallback?.onClick(helper.adapterPosition)
        }
        // The background and text colour both follow isSelected: white text on the enabled shape,
        // grey text on the other one.
        btn_type.setBackgroundResource(
            if (item.isSelected)
                R.drawable.shape_btntype_enabled else R.drawable.shape_btntype_unabled
        )
        btn_type.setTextColor(
            if (item.isSelected)
                Color.parseColor("#FFFFFF") else Color.parseColor("#9F9F9F")
        )
    }


    interface OnMyItemClickListener {

        fun onClick(position: Int);
    }
}
