/*
 * Opens the quiz dialog from the portrait-mode bet button and wires its bet callbacks back to the
 * activity. A click does nothing if the event has ended, if guessing has not started, or if the
 * dialog is already showing. Every path, the early exits included, reports the click to the
 * Sensors analytics helper. Otherwise the dialog is filled from the activity's event data and
 * balances, shown, and given a new listener. Its two handlers repeat the steps in
 * QuizAdDialogListener: dismiss, deduct the stake, count the bet, refresh the labels and re-query
 * proportions.
 */
package com.priderex.intelligence_education.ui.activity

import android.view.View
import android.widget.TextView
import com.priderex.common.ui.QuizDialog
import com.priderex.intelligence_education.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 *  描述：竖屏竞猜按钮监听器
 */
class QuizButtonClickListener(private val activity: WorldCupActivity) : View.OnClickListener{
    override fun onClick(view: View?) {
        if (activity.isEnd) {//判断竞猜是否结束
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        if (!activity.isGuessStart) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        // The isShowing check stops a second tap from refilling the dialog while it is open.
        if (activity.quizDialog!!.isShowing) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        // The balances passed in are read at click time, and guessEventMatchLeft must be non-null
        // here or the !! throws.
        activity.quizDialog!!.setType(
            activity.guessEventInfo,
            activity.guessEventMatchLeft!!,
            activity.mineaic, activity.usableBettingAd, 1
        )
        activity.quizDialog!!.show()
        // A new listener is attached on each opening, and it reads the activity's fields when a
        // button fires, not when it is created.
        activity.quizDialog!!.setOnClickListener(object : QuizDialog.OnClickListener {
            override fun onAICClick(bettingNumber: Int) {
                activity.quizDialog!!.dismiss()
                //更新我的aic显示数据
                activity.mineaic = activity.mineaic - bettingNumber
                // For example, mineaic 50 and a stake of 10 gives "40".
                activity.findViewById<TextView>(R.id.txt_my_aic).text =
                    activity.mineaic.toString()
                //更新竞猜次数信息
                activity.guessMineData!!.bettingNumber =
                    activity.guessMineData!!.bettingNumber + 1
                activity.findViewById<TextView>(R.id.txt_quiz_num).text =
                    activity.guessMineData!!.bettingNumber.toString() + "次"
                //更新比分等显示数据
                activity.queryGuessEventProportion(activity.guessEventMatchId)
            }

            override fun onADClick(bettingNumber: Int) {
                activity.quizDialog!!.dismiss()
                //更新我的广告竞猜次数显示数据
                activity.usableBettingAd = activity.usableBettingAd - bettingNumber
                activity.findViewById<TextView>(R.id.txt_ad_quiz_num).text =
                    activity.usableBettingAd.toString()
                //更新竞猜次数信息
                activity.guessMineData!!.bettingNumber =
                    activity.guessMineData!!.bettingNumber + 1
                activity.findViewById<TextView>(R.id.txt_quiz_num).text =
                    activity.guessMineData!!.bettingNumber.toString() + "次"
                //更新比分等显示数据
                activity.queryGuessEventProportion(activity.guessEventMatchId)
            }
        })
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
