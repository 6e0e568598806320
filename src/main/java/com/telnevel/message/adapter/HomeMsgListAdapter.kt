/*
 * Binds message-summary rows of MsgBottomIntroBean into a multi-item quick adapter. Every row uses
 * the item_message_bottom layout, registered as item type 0. For each row, convert fills the time,
 * intro and unread badge, then picks a title and icon by comparing the bean's type with MainVM's
 * BOTTOMTYPE constants. Row taps and delete taps go to two optional listener fields, which are set
 * through the setter methods. Both listeners read helper.adapterPosition at click time, so they
 * get the row's current position rather than the one it had when bound.
 */
package com.telnevel.message.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.priderex.common.Utils.TextUtilsHelper
import com.telnevel.message.R
import com.telnevel.message.vm.MainVM
import com.zalbenex.beans.message.MsgBottomIntroBean

class HomeMsgListAdapter(data: MutableList<MsgBottomIntroBean>) :
        BaseMultiItemQuickAdapter<MsgBottomIntroBean, BaseViewHolder>(data) {

    /**
     * Type 0 is the only layout registered here, so beans are expected to report item type 0.
     */
    init {
        addItemType(0, R.layout.item_message_bottom)
    }

    override fun convert(helper: BaseViewHolder?, item: MsgBottomIntroBean?) {
        // On a null holder or item the method returns early, and a recycled view keeps whatever it
        // showed before.
        if (helper == null || item == null) return
        val img_icon = helper.itemView.findViewById<ImageView>(R.id.img_icon)
        val tv_title = helper.itemView.findViewById<TextView>(R.id.tv_title)
        val tv_info = helper.itemView.findViewById<TextView>(R.id.tv_info)
        val tv_time = helper.itemView.findViewById<TextView>(R.id.tv_time)
        val tv_num = helper.itemView.findViewById<TextView>(R.id.tv_num)
        val tv_delete = helper.itemView.findViewById<TextView>(R.id.tv_delete)
        val ctl_item = helper.itemView.findViewById<ConstraintLayout>(R.id.ctl_item)

        // The listener field is read at click time, so a listener set after binding still gets the
        // click.
        ctl_item.setOnClickListener {
            mOnItemClickListener?.onItemClick(this,it,helper.adapterPosition)
        }

        tv_time.text =  TextUtilsHelper.getPernalizeTimeStr(item.time)
        tv_info.text = item.intro

        // A count of 5 shows the badge with getDotNumStr(5). A count of zero or less hides the
        // badge with INVISIBLE, which still keeps its space in the layout.
        if (item.count>0){
            tv_num.visibility = View.VISIBLE
            tv_num.text = TextUtilsHelper.getDotNumStr(item.count)
        }else{
            tv_num.visibility = View.INVISIBLE
        }

        // The when has no else branch. An unknown type leaves the title and icon from the view's
        // previous binding.
        when(item.type){
            MainVM.BOTTOMTYPE_SYSTEM->{
                tv_title.text = mContext.getString(R.string.str_system_alert)
                img_icon.setImageResource(R.drawable.ic_system_alert)
            }
            MainVM.BOTTOMTYPE_OPERATION->{
                tv_title.text = mContext.getString(R.string.str_operation_notify)
                img_icon.setImageResource(R.drawable.ic_msg_operation)
            }
            MainVM.BOTTOMTYPE_FEEDBACK->{
                tv_title.text = mContext.getString(R.string.str_feedback)
                img_icon.setImageResource(R.drawable.ic_msg_feedback)
            }
            MainVM.BOTTOMTYPE_SUB->{
                tv_title.text = mContext.getString(R.string.str_sub_meg)
                img_icon.setImageResource(R.drawable.ic_msg_sub)
            }
        }
        // Only the position is reported. Removing the item from the data is left to the listener.
        tv_delete.setOnClickListener {
            mOnDeleteClickListener?.onDelete(helper.adapterPosition)
        }
    }

    /**
     * Both fields are null by default, and until one is set the matching taps do nothing.
     */
    var mOnDeleteClickListener: OnDeleteClickListener? = null
    var mOnItemClickListener: OnItemClickListener? = null
    interface OnDeleteClickListener {
        fun onDelete(position: Int)
    }
    interface OnItemClickListener {
        fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int)
    }
    fun setOnDeleteClickListener(onDeleteClickListener: OnDeleteClickListener) {
        mOnDeleteClickListener = onDeleteClickListener
    }
    fun setOnMyItemClickListener(onItemClickListener: OnItemClickListener){
        mOnItemClickListener = onItemClickListener
    }
}
