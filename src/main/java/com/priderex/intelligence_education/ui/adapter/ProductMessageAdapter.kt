/*
 * Binds product notification rows in a multi-item list that uses a single row type, 0, with each
 * entity cast to ProductMessageBean. In convert, rows whose dataType is not 19 show only their
 * msgData text. Type-19 rows parse msgData with Gson into a content object, and that object
 * supplies the title, explanation, time, unread dot and rectification link. Taps on the link and
 * on the whole row go to one listener registered through setOnClickListener, and they are dropped
 * while no listener is set.
 */
package com.priderex.intelligence_education.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.priderex.common.bean.ProductMessageBean
import com.priderex.intelligence_education.R
import com.priderex.common.Utils.LogUtils

class ProductMessageAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Stays null until setOnClickListener is called, and both click handlers use safe calls, so a
     * tap before registration does nothing.
     */
    private var mOnClickListener: ClickListener? = null

    init {
        // Items must report item type 0 to be bound with this row layout.
        addItemType(0, R.layout.product_message_item_layout)
    }

    interface ClickListener {
        fun onClick(position: Int, info: ProductMessageBean, isJump: Int)
        fun onItemClick(position: Int, info: ProductMessageBean)
    }

    fun setOnClickListener(onClickListener: ClickListener) {
        mOnClickListener = onClickListener
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // This is an unchecked cast, so any other MultiItemEntity in the list throws
        // ClassCastException when it is bound.
        val productMessageBean = item as ProductMessageBean
        LogUtils.e(productMessageBean.msgData.toString())

        val ll_all_layout = helper!!.itemView.findViewById<LinearLayout>(R.id.ll_all_layout)
        val img_point_red = helper.itemView.findViewById<ImageView>(R.id.img_point_red)
        val txt_message_status = helper.itemView.findViewById<TextView>(R.id.txt_message_status)
        val txt_product_name = helper.itemView.findViewById<TextView>(R.id.txt_product_name)
        val txt_reason = helper.itemView.findViewById<TextView>(R.id.txt_reason)
        val ll_jump = helper.itemView.findViewById<LinearLayout>(R.id.ll_jump)
        val txt_jump_type = helper.itemView.findViewById<TextView>(R.id.txt_jump_type)
        val txt_time = helper.itemView.findViewById<TextView>(R.id.txt_time)

        // Only dataType 19 carries JSON content. Any other type shows the raw msgData text and
        // hides the detail views. The red dot is hidden for these types.
        if (productMessageBean.dataType != 19) {
            img_point_red.visibility = View.GONE
            txt_message_status.text = productMessageBean.msgData.toString()
            txt_product_name.visibility = View.GONE
            txt_reason.visibility = View.GONE
            txt_jump_type.visibility = View.GONE
            txt_time.visibility = View.GONE
        } else {
            // An activeFlag of 0 shows the red dot, and any other value hides it.
            if (productMessageBean.activeFlag == 0) {
                img_point_red.visibility = View.VISIBLE
            } else {
                img_point_red.visibility = View.GONE
            }

            // The inner ProductMessageContent class needs an outer ProductMessageBean instance, so
            // one is created here only to get the target class for Gson.
            val productMessageContent = Gson().fromJson(productMessageBean.msgData.toString(), ProductMessageBean().ProductMessageContent().javaClass)
            // The !! throws if Gson yields null, for example when msgData converts to the text
            // "null".
            txt_message_status.text = productMessageContent!!.title
            txt_product_name.visibility = View.VISIBLE
            txt_product_name.text = productMessageContent.explain
            txt_time.visibility = View.VISIBLE
            txt_time.text = productMessageBean.createTime
            // Values other than 1, 2 and 3 match no branch, so txt_jump_type and txt_reason keep
            // whatever visibility and text the reused view already had.
            when (productMessageContent.operationType) {
                1, 3 -> {
                    txt_jump_type.visibility = View.GONE
                    txt_reason.visibility = View.GONE
                    // The text is cleared as well as hidden, so a reused row does not carry an old
                    // reason.
                    txt_reason.text = ""
                }
                2 -> {
                    //操作类型  1 恭喜通过
                    //      2 驳回
                    //      3 恭喜您的VIP已开通
                    txt_jump_type.visibility = View.VISIBLE
                    txt_reason.visibility = View.VISIBLE
                    txt_jump_type.text = "去整改>"
                    txt_reason.text = "原因：${productMessageContent.remarks}"
                }
            }
            // The link listener is attached only on type-19 rows, and it passes the parsed isJump
            // value to the callback.
            ll_jump.setOnClickListener {
                // helper.position is read when the tap happens, not when the row is bound.
                mOnClickListener?.onClick(helper.position, productMessageBean, productMessageContent.isJump)
            }
        }

        // Set on every row whatever its dataType, so the whole-row tap always reaches onItemClick.
        ll_all_layout.setOnClickListener {
            mOnClickListener?.onItemClick(helper.position, productMessageBean)
        }
    }
}
