/*
 * Builds balance history rows, view type 0, from BalanceDetailBean items. Each bind picks a type
 * label and a state text from rewardType and cashOutState, then shows the amount with a plus or
 * minus sign and a color that both follow flowType. Text and colors are set on recycled views on
 * every bind.
 */
package com.priderex.intelligence_education.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.bean.BalanceDetailBean
import com.priderex.intelligence_education.R

/**
 * 余额明细 item适配器
 * flowType=1为出账（提现），cashOutState=0为提现中 cashOutState=3为提现成功 cashOutState=2为提现失败
 */
class BalanceDetailAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    //flowType=1为出账（提现），cashOutState=0为提现中 cashOutState=3为提现成功 cashOutState=2为提现失败

    init {
        addItemType(0, R.layout.balance_detail_item_layout)
    }

    /**
     * Every branch sets text and color on a recycled view, but txt_reviewComments is filled only
     * for failed withdrawals and cleared otherwise.
     */
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // The cast throws unless every entity in the list is a BalanceDetailBean.
        var balanceDetailBean = item as BalanceDetailBean

        val txt_rewardType = helper!!.itemView.findViewById<TextView>(R.id.txt_rewardType)
        val txt_cashOutTime = helper!!.itemView.findViewById<TextView>(R.id.txt_cashOutTime)
        val txt_reviewComments = helper!!.itemView.findViewById<TextView>(R.id.txt_reviewComments)
        val txt_cashOut = helper!!.itemView.findViewById<TextView>(R.id.txt_cashOut)
        val txt_cashOutState = helper!!.itemView.findViewById<TextView>(R.id.txt_cashOutState)


        txt_reviewComments.text = ""
        // Only rewardType 1 is treated as a withdrawal. Any other value, including 0 or unexpected
        // codes, falls into the platform reward branch.
        if (balanceDetailBean.rewardType == 1) {//余额提现
            txt_rewardType.text = "余额提现"
            // In this branch, only states 0, 3 and 2 set the state text and color. Other state
            // values leave both as they were.
            if (balanceDetailBean.cashOutState == 0) {
                txt_cashOutState.text = "提现中"
                txt_cashOutState.setTextColor(mContext.resources.getColor(R.color.balance_red_state))
            } else if (balanceDetailBean.cashOutState == 3) {
                txt_cashOutState.text = "余额已提现到支付宝"
                txt_cashOutState.setTextColor(mContext.resources.getColor(R.color.common_color_333333))
            } else if (balanceDetailBean.cashOutState == 2) {
                txt_cashOutState.text = "提现失败"
                txt_cashOutState.setTextColor(mContext.resources.getColor(R.color.balance_red_state))

                // This is the only place the review comments are shown. It uses the same red as
                // the failed state so the two read together.
                txt_reviewComments.text = balanceDetailBean.reviewComments
                txt_reviewComments.setTextColor(mContext.resources.getColor(R.color.balance_red_state))
            }
        } else {//平台奖励
            txt_rewardType.text = "平台奖励"
            // Platform rewards handle only states 0 and 3, and both use the red state color,
            // unlike a completed withdrawal, which is gray.
            if (balanceDetailBean.cashOutState == 0) {
                txt_cashOutState.text = "【投票活动】奖励发放中"
                txt_cashOutState.setTextColor(mContext.resources.getColor(R.color.balance_red_state))
            } else if (balanceDetailBean.cashOutState == 3) {
                txt_cashOutState.text = "【投票活动】奖励已到账"
                txt_cashOutState.setTextColor(mContext.resources.getColor(R.color.balance_red_state))
            }
        }

        // The sign is chosen by flowType alone. 0 gives "+", and any other value gives "-". For
        // example, flowType 0 with cashOut 50 shows "+50", while flowType 1 shows "-50".
        txt_cashOut.text = (if (balanceDetailBean.flowType == 0) "+" else "-") + balanceDetailBean.cashOut
        // The color follows the same flowType test as the sign: red for incoming amounts, gray for
        // all others.
        if (balanceDetailBean.flowType == 0) {
            txt_cashOut.setTextColor(mContext.resources.getColor(R.color.balance_red))
        } else {
            txt_cashOut.setTextColor(mContext.resources.getColor(R.color.common_color_333333))
        }
        txt_cashOutTime.text = balanceDetailBean.cashOutTime
    }
}
