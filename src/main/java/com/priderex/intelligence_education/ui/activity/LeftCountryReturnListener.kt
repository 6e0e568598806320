/*
 * Handles a tap on the left team's guess button in the world-cup screen. A tap is dropped when the
 * event has ended, when guessing hasn't started, when two seconds haven't passed since the last
 * accepted tap, or when the quiz dialog is already open. Otherwise it fills the shared quiz dialog
 * with the left match and the user's balances and shows it. A bet paid from mineaic or from
 * usableBettingAd lowers that field on the activity, adds one to the bet count, refreshes the
 * on-screen numbers and asks for new guess proportions.
 */
package com.priderex.intelligence_education.ui.activity

import android.view.View
import android.widget.TextView
import com.priderex.common.ui.QuizDialog
import com.priderex.intelligence_education.R

/**
 * 左边竞猜按钮点击事件监听器 (written after RightGuessClickListener: the left team's match, option index 1)
 */
internal class LeftCountryReturnListener(activity: WorldCupActivity) : View.OnClickListener {
    private val mActivity: WorldCupActivity = activity

    override fun onClick(v: View) {
        if (mActivity.isEnd) {
            return
        }

        if (!mActivity.isGuessStart) {
            return
        }
        // The window is 2000 ms inclusive, so a tap exactly 2 s after the last one is still
        // ignored. A dropped tap returns before the timestamp update, so it doesn't restart the
        // window.
        if (System.currentTimeMillis() - mActivity.lastClickTime!! <= 2000) {
            return
        }
        mActivity.lastClickTime = System.currentTimeMillis()

        if (mActivity.quizDialog!!.isShowing) {
            return
        }

        mActivity.quizDialog!!.setType(mActivity.guessEventInfo, mActivity.guessEventMatchLeft!!, mActivity.mineaic, mActivity.usableBettingAd, 1)
        mActivity.quizDialog!!.show()
        mActivity.quizDialog!!.setOnClickListener(object : QuizDialog.OnClickListener {
            override fun onAICClick(amount: Int) {
                mActivity.quizDialog!!.dismiss()
                mActivity.mineaic = mActivity.mineaic.minus(amount)
                mActivity.findViewById<TextView>(R.id.txt_my_aic).text = mActivity.mineaic.toString()
                mActivity.guessMineData!!.bettingNumber = mActivity.guessMineData!!.bettingNumber + 1
                mActivity.findViewById<TextView>(R.id.txt_quiz_num).text = mActivity.guessMineData!!.bettingNumber.toString() + "次"
                //主动立即更新一次竞猜比例
                mActivity.queryGuessEventProportion(mActivity.guessEventMatchId)
            }

            override fun onADClick(amount: Int) {
                mActivity.quizDialog!!.dismiss()
                mActivity.usableBettingAd = mActivity.usableBettingAd.minus(amount)
                mActivity.findViewById<TextView>(R.id.txt_ad_quiz_num).text = mActivity.usableBettingAd.toString()
                mActivity.guessMineData!!.bettingNumber = mActivity.guessMineData!!.bettingNumber + 1
                mActivity.findViewById<TextView>(R.id.txt_quiz_num).text = mActivity.guessMineData!!.bettingNumber.toString() + "次"

                //主动立即更新一次竞猜比例
                mActivity.queryGuessEventProportion(mActivity.guessEventMatchId)
            }

        })
    }
}
