/*
 * Handles clicks on the centre bet button. It first checks that the match has not ended, that
 * guessing has started, and that no accepted click happened in the last 2 seconds. It then opens
 * the activity's shared quiz dialog for the centre option, together with the user's AIC balance
 * and ad bet count. The listener it attaches settles a confirmed bet: it deducts the amount from
 * the chosen currency, raises the bet count, updates the labels, and asks for fresh bet
 * proportions. All of this state is read from and written to WorldCupActivity fields.
 */
package com.priderex.intelligence_education.ui.activity

import android.view.View
import android.widget.TextView
import com.priderex.common.ui.QuizDialog
import com.priderex.intelligence_education.R

/**
 * 中间竞猜按钮点击事件监听器
 */
internal class CenterGuessClickListener(activity: WorldCupActivity) : View.OnClickListener {
    private val mActivity: WorldCupActivity = activity

    override fun onClick(v: View) {
        if (mActivity.isEnd) {
            return
        }

        if (!mActivity.isGuessStart) {
            return
        }

        // lastClickTime must not be null. With a last accepted click at 10000 ms, a click at 11500
        // ms (1500 ms later) is dropped. Because the timestamp is updated only when a click passes
        // this check, dropped clicks do not extend the window.
        if (System.currentTimeMillis() - mActivity.lastClickTime!! <= 2000) {
            return
        }
        mActivity.lastClickTime = System.currentTimeMillis()

        // The click is already counted for the debounce, so a tap while the dialog is open still
        // restarts the 2-second window.
        if (mActivity.quizDialog!!.isShowing) {
            return
        }
        // Passing guessEventMatchCenter and the final 0 is all that separates this from the
        // right-hand button, which passes its own match option and 2.
        mActivity.quizDialog!!.setType(mActivity.guessEventInfo, mActivity.guessEventMatchCenter!!, mActivity.mineaic, mActivity.usableBettingAd, 0)
        mActivity.quizDialog!!.show()
        // The listener is attached after show(), once per accepted click.
        mActivity.quizDialog!!.setOnClickListener(object : QuizDialog.OnClickListener {
            override fun onAICClick(amount: Int) {
                mActivity.quizDialog!!.dismiss()
                // The amount is subtracted as given, with no lower bound checked here.
                mActivity.mineaic = mActivity.mineaic.minus(amount)
                mActivity.findViewById<TextView>(R.id.txt_my_aic).text = mActivity.mineaic.toString()
                // The bet count is raised only on the local copy. The refresh below asks for new
                // proportions so the shares update at once.
                mActivity.guessMineData!!.bettingNumber = mActivity.guessMineData!!.bettingNumber + 1
                mActivity.findViewById<TextView>(R.id.txt_quiz_num).text = mActivity.guessMineData!!.bettingNumber.toString() + "次"
                //主动立即更新一次竞猜比例
                mActivity.queryGuessEventProportion(mActivity.guessEventMatchId)
            }

            override fun onADClick(amount: Int) {
                mActivity.quizDialog!!.dismiss()
                // An ad-funded bet draws down the same counter that AdWatchCallback tops up.
                mActivity.usableBettingAd = mActivity.usableBettingAd.minus(amount)
                mActivity.findViewById<TextView>(R.id.txt_ad_quiz_num).text = mActivity. usableBettingAd.toString()

                mActivity.guessMineData!!.bettingNumber = mActivity.guessMineData!!.bettingNumber + 1
                mActivity.findViewById<TextView>(R.id.txt_quiz_num).text = mActivity.guessMineData!!.bettingNumber.toString()+"次"

                //主动立即更新一次竞猜比例
                mActivity.queryGuessEventProportion(mActivity.guessEventMatchId)

            }

        })
    }
}
