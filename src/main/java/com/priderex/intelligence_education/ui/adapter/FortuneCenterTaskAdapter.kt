/*
 * Binds each task row of a fortune-center list from a TaskTaskDto. It shows the task name, the AIC
 * amount and the rule text, plus a claim button that is enabled only when the amount is positive.
 * A go-do-it link appears only for unfinished tasks, with wording picked by task type. Both
 * buttons pass the holder's position to the one listener stored in mTaskBtnClickListener, then
 * report the click to the Sensors Data auto-track helper. The listener is read at tap time, so it
 * may be registered after rows are bound.
 */
package com.priderex.intelligence_education.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.intelligence_education.R
import com.zalbenex.beans.kotlin.TaskTaskDto
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class FortuneCenterTaskAdapter(data: MutableList<MultiItemEntity>?) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    /**
     * Null until setOnTaskBtnClickListener is called; the click lambdas use ?. so a tap with no
     * listener only does the tracking call.
     */
    private var mTaskBtnClickListener: TaskBtnClickListener? = null

    /**
     * Runs each time a row is bound or rebound, and every item is cast to TaskTaskDto. Views are
     * recycled, so visibility and enabled state are set in both branches below rather than only
     * when they change.
     */
    protected override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        val dto: TaskTaskDto = item as TaskTaskDto
        val tvType: TextView? = helper?.itemView?.findViewById(R.id.tv_type)
        val tvAicAmount: TextView? = helper?.itemView?.findViewById(R.id.tv_aicamount)
        val tvRule: TextView? = helper?.itemView?.findViewById(R.id.tv_rule)
        val tvMission: TextView? = helper?.itemView?.findViewById(R.id.tv_mission)
        val tvBtn: TextView? = helper?.itemView?.findViewById(R.id.tv_getaic)
        val imgCompleted: ImageView? = helper?.itemView?.findViewById(R.id.img_completed)
        if (tvType != null) {
            tvType.text = (item as TaskTaskDto).name
        }
        if (tvAicAmount != null) {
            tvAicAmount.text = (item as TaskTaskDto).aicMoney.toString() + "AIC"
        }
        if (tvRule != null) {
            tvRule.text = (item as TaskTaskDto).priceIntroduce
        }

        //设置监听
        tvMission?.setOnClickListener { v: View? ->
            mTaskBtnClickListener?.onCompleteClick(helper!!.position)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        //设置监听
        tvBtn!!.setOnClickListener { v: View? ->
            mTaskBtnClickListener?.onFetchClick(helper!!.position)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }


        // Both branches keep the same "领取" label. For example, aicMoney 5 shows "5AIC" with an
        // active button, while 0 or less disables the button and hides the amount.
        if (item.aicMoney > 0) {
            tvBtn.text = "领取"
            tvBtn.isEnabled = true
            tvAicAmount!!.visibility = View.VISIBLE
        } else {
            tvBtn.isEnabled = false
            tvBtn.text = "领取"
            tvAicAmount!!.visibility = View.GONE
        }

        //完成 去完成
        if ((item as TaskTaskDto).status) {
            if (tvMission != null) {
                tvMission.visibility = View.GONE
            }
        } else {
            //未完成
            tvMission?.visibility = View.VISIBLE
        }

        // Types 2, 3 and 4 share the certify label. A type outside 1–8 matches no branch and sets
        // no text here.
        when ((item as TaskTaskDto).type) {
            1 -> {
                //注册任务类型
                tvMission!!.text = "去注册>>"
            }
            2 -> {
                //认证任务类型
                tvMission!!.text = "去认证>>"
            }
            3 -> {
                //认证任务类型
                tvMission!!.text = "去认证>>"
            }
            4 -> {
                //认证任务类型
                tvMission!!.text = "去认证>>"
            }
            5 -> {
                //邀请好友任务类型
                tvMission!!.text = "去邀请>>"
            }
            6 -> {
                //评论任务类型
                tvMission!!.text = "去评论>>"
            }
            7 -> {
                //发布任务类型
                tvMission!!.text = "去发布>>"
            }
            8 -> {
                //直播任务类型
                tvMission!!.text = "去直播>>"
            }
        }
    }


    //回调点击监听
    interface TaskBtnClickListener {
        /**
         * Both callbacks receive the holder position taken at tap time, used as an index into the
         * adapter's data.
         */
        fun onFetchClick(positon: Int)
        fun onCompleteClick(positon: Int)
    }

    public fun setOnTaskBtnClickListener(taskBtnClickListener: TaskBtnClickListener) {
        this.mTaskBtnClickListener = taskBtnClickListener
    }

    companion object {
        val GETAIC = 0
        var DOTASK = 1
            private set
        var COMPLETE = 2
    }

    init {
        // Registers item_fortunecentertask as the layout for view type 0, the only type this
        // adapter maps.
        addItemType(0, R.layout.item_fortunecentertask)
    }
}
