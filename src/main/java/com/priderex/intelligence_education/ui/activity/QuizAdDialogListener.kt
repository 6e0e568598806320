/*
 * Handles a confirmed bet from the quiz dialog, paid either with AIC or with chances earned from
 * ads. Both handlers dismiss the dialog and take the stake off a balance held by outer's activity.
 * They then add one to guessMineData.bettingNumber, rewrite the affected labels and re-query
 * proportions for guessEventMatchId. quizDialog and guessMineData must be non-null, or the !!
 * throws.
 */
package com.priderex.intelligence_education.ui.activity

import android.widget.TextView
import com.priderex.common.ui.QuizDialog
import com.priderex.intelligence_education.R

/**
 *  描述：竞猜弹窗点击监听
 */
class QuizAdDialogListener(private val outer: QuizAdClickListener) : QuizDialog.OnClickListener {
    /**
     * AIC path: with mineaic 100 and a stake of 20 the label shows "80"; the subtraction is
     * unchecked, so a larger stake gives a negative number.
     */
    override fun onAICClick(bettingNumber: Int) {
        outer.activity.quizDialog!!.dismiss()
        //更新我的aic显示数据
        outer.activity.mineaic = outer.activity.mineaic - bettingNumber
        outer.activity.findViewById<TextView>(R.id.txt_my_aic).text = outer.activity.mineaic.toString()
        //更新竞猜次数信息
        outer.activity.guessMineData!!.bettingNumber =
            outer.activity.guessMineData!!.bettingNumber + 1
        // The count goes up by one per bet whatever the stake, so 3 becomes "4次".
        outer.activity.findViewById<TextView>(R.id.txt_quiz_num).text =
            outer.activity.guessMineData!!.bettingNumber.toString() + "次"
        //更新比分等显示数据
        outer.activity.queryGuessEventProportion(outer.activity.guessEventMatchId)
    }

    /**
     * Same steps, but the stake comes off usableBettingAd and its label.
     */
    override fun onADClick(bettingNumber: Int) {
        outer.activity.quizDialog!!.dismiss()
        //更新我的广告竞猜次数显示数据
        outer.activity.usableBettingAd = outer.activity.usableBettingAd - bettingNumber
        outer.activity.findViewById<TextView>(R.id.txt_ad_quiz_num).text =
            outer.activity.usableBettingAd.toString()
        //更新竞猜次数信息
        outer.activity.guessMineData!!.bettingNumber =
            outer.activity.guessMineData!!.bettingNumber + 1
        outer.activity.findViewById<TextView>(R.id.txt_quiz_num).text =
            outer.activity.guessMineData!!.bettingNumber.toString() + "次"
        //更新比分等显示数据
        outer.activity.queryGuessEventProportion(outer.activity.guessEventMatchId)
    }

}
