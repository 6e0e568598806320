/*
 * Handles the result of an ad-watch request. On success it adds the event's exchange ratio to the
 * activity's usable ad bet count, on the UI thread, and shows the new total. On failure it only
 * logs.
 */
package com.priderex.intelligence_education.ui.activity

import android.widget.TextView
import com.priderex.common.Utils.LogUtils
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R

/**
 *  看广告获得广告竞猜数的回调
 */
class AdWatchCallback(private val activity: WorldCupActivity) : IBaseViewT<Any> {

    override fun onFinish() {
        super.onFinish()
    }

    override fun onsucess(any: Any) {
        activity.runOnUiThread {
            var uba = activity.usableBettingAd
            // guessEventInfo must be set before a success arrives. For example, a usable count of
            // 3 with an exchange ratio of 2 becomes 5.
            uba = uba.plus(activity.guessEventInfo!!.exchangeRatio)
            activity.usableBettingAd = uba
            activity.findViewById<TextView>(R.id.txt_ad_quiz_num).text = uba.toString()
        }

    }

    override fun onfailed(s: String) {
        LogUtils.e("看广告获得广告竞猜数失败")

    }

}
