/*
 * Binds task records to list rows. Each row shows an icon picked from five by row position, the
 * task name, its credit value, and either a progress count or a finished state. Items are cast to
 * TaskBean in convert, so the list must hold only TaskBean objects of item type 0.
 */
package com.priderex.intelligence_education.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.bean.TaskBean
import com.priderex.intelligence_education.R

class TaskAdapter(data: MutableList<out MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data){

    init {

        addItemType(0,R.layout.task_item_layout)

    }
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {

        val taskBean = item as TaskBean
        val position = helper!!.position


        val img_task_type = helper.itemView.findViewById<ImageView>(R.id.img_task_type)
        val txt_task_name = helper.itemView.findViewById<TextView>(R.id.txt_task_name)
        val txt_task_award = helper.itemView.findViewById<TextView>(R.id.txt_task_aic)
        val img_task_progress = helper.itemView.findViewById<ImageView>(R.id.img_task_status)
        val txt_task_progress = helper.itemView.findViewById<TextView>(R.id.txt_task_progress)

        // Task icons cycle through five images by position
        if (helper.position == 0) {
            img_task_type.setImageResource(R.mipmap.icon_task_1)
        } else {
            // Adding 1 before the modulo maps positions 0 to 4 to remainders 1, 2, 3, 4, 0 and so
            // to icons 1 to 5. Position 5 gives 1 again and starts the cycle over.
            val remainder = (helper.position + 1) % 5
            when (remainder) {
                1 -> {
                    img_task_type.setImageResource(R.mipmap.icon_task_1)
                }

                2 ->
                    img_task_type.setImageResource(R.mipmap.icon_task_2)
                3 ->
                    img_task_type.setImageResource(R.mipmap.icon_task_3)

                4 ->
                    img_task_type.setImageResource(R.mipmap.icon_task_4)
                0 ->
                    img_task_type.setImageResource(R.mipmap.icon_task_5)

                else -> {
                    // This is reached only for positions below -1, since Kotlin's % keeps the sign
                    // of the left operand.
                    img_task_type.setImageResource(R.mipmap.icon_task_1)
                }

            }
        }
        txt_task_name.text = taskBean.name
        txt_task_award.text = taskBean.certify.toString() + "学分"

        // A task counts as finished once taskFinishNum reaches useNum, e.g. 3 of 3 or 4 of 3. Both
        // branches set the same four views, so a recycled row never keeps the other state.
        if (taskBean.taskFinishNum>=taskBean.useNum){
            txt_task_progress.text = "已完成"
            txt_task_progress.setTextColor(mContext.resources.getColor(R.color.common_color_C8C8C8))

            img_task_progress.setImageResource(R.mipmap.icon_task_finish)
            txt_task_name.setTextColor(mContext.resources.getColor(R.color.common_color_999999))

        }
        else{
            // For 1 finished out of 3, this shows "1/3".
            txt_task_progress.text = taskBean.taskFinishNum.toString() + "/" + taskBean.useNum.toString()
            txt_task_progress.setTextColor(mContext.resources.getColor(R.color.white))
            txt_task_name.setTextColor(mContext.resources.getColor(R.color.common_color_333333))

            img_task_progress.setImageResource(R.mipmap.icon_task_unfinished)
        }

    }
}
