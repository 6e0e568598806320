/*
 * Counts down to the match start. On each tick it writes the remaining time into the countdown
 * label. When it finishes, it hides the countdown block and calls getGuessInfo(false) to load the
 * guess state.
 */
package com.priderex.intelligence_education.ui.activity

import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.intelligence_education.R
import kotlin.jvm.internal.Ref

/**
 * 比赛开始前的倒计时
 */
class GameStartCountDownTimer(private val activity: WorldCupActivity, private val matchStartSec: Ref.LongRef, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        // Hiding the block first means the countdown does not stay on screen while the guess info
        // loads.
        activity.findViewById<LinearLayout>(R.id.ll_countdown_game_start).visibility = View.GONE
        activity.getGuessInfo(false)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Milliseconds are cut down to whole seconds before formatting, so 90999 becomes 90.
        activity.findViewById<TextView>(R.id.txt_countdown_time).text = TextUtilsHelper.timeConversion((millisUntilFinished / 1000).toInt())
    }
}
