/*
 * Handles clicks on the right-hand bet button, using the same checks as the centre button: match
 * not ended, guessing started, 2-second debounce, dialog not already open. It then shows the
 * shared quiz dialog for the right option. The callbacks it installs settle a bet paid either in
 * AIC or in ad bets. Each updates the matching balance, raises the bet count, refreshes the three
 * labels, and re-queries the proportions for guessEventMatchId. All of this goes through
 * WorldCupActivity fields.
 */
package com.priderex.intelligence_education.ui.activity

import android.view.View
import android.widget.TextView
import com.priderex.common.ui.QuizDialog
import com.priderex.intelligence_education.R

/**
 * 右边竞猜按钮点击事件监听器
 */
internal class RightGuessClickListener(activity: WorldCupActivity) : View.OnClickListener {
    private val mActivity: WorldCupActivity = activity

    override fun onClick(v: View) {
        if (mActivity.isEnd) {
            return
        }

        if (!mActivity.isGuessStart) {
            return
        }

        // This fails if lastClickTime is null. Only clicks more than 2000 ms after the last
        // accepted one get through; for example, 2001 ms passes and 2000 ms is dropped.
        if (System.currentTimeMillis() - mActivity.lastClickTime!! <= 2000) {
            return
        }
        mActivity.lastClickTime = System.currentTimeMillis()

        // By this point the debounce timestamp has already been refreshed, even if the click stops
        // here.
        if (mActivity.quizDialog!!.isShowing) {
            return
        }

        // The right-hand option and the final 2 select this side. The centre button passes its own
        // option and 0.
        mActivity.quizDialog!!.setType(mActivity.guessEventInfo, mActivity.guessEventMatchRight!!, mActivity.mineaic, mActivity.usableBettingAd, 2)
        mActivity.quizDialog!!.show()
        // The callbacks are set after show() on every accepted click.
        mActivity.quizDialog!!.setOnClickListener(object : QuizDialog.OnClickListener {
            override fun onAICClick(amount: Int) {
                mActivity.quizDialog!!.dismiss()
                // The AIC balance is reduced by whatever amount the dialog reports, with no check
                // here against going negative.
                mActivity.mineaic = mActivity.mineaic.minus(amount)
                mActivity.findViewById<TextView>(R.id.txt_my_aic).text = mActivity.mineaic.toString()

                // The bet count changes only in the local guessMineData. The proportion query that
                // follows refreshes the shown shares.
                mActivity.guessMineData!!.bettingNumber = mActivity.guessMineData!!.bettingNumber + 1
                mActivity.findViewById<TextView>(R.id.txt_quiz_num).text = mActivity.guessMineData!!.bettingNumber.toString() + "次"
                //主动立即更新一次竞猜比例
                mActivity.queryGuessEventProportion(mActivity.guessEventMatchId)
            }

            override fun onADClick(amount: Int) {
                mActivity.quizDialog!!.dismiss()
                // This draws down the ad bet counter that watching ads refills through
                // AdWatchCallback.
                mActivity.usableBettingAd = mActivity.usableBettingAd.minus(amount)
                mActivity.findViewById<TextView>(R.id.txt_ad_quiz_num).text = mActivity.usableBettingAd.toString()
                // The count label is shown with the "次" suffix, the same as after an AIC bet.
                mActivity.guessMineData!!.bettingNumber = mActivity.guessMineData!!.bettingNumber + 1
                mActivity.findViewById<TextView>(R.id.txt_quiz_num).text = mActivity.guessMineData!!.bettingNumber.toString() + "次"

                //主动立即更新一次竞猜比例
                mActivity.queryGuessEventProportion(mActivity.guessEventMatchId)
            }

        })
    }
}
