/*
 * Collapses the slide-in watch-ad panel when its close control is tapped. The full panel slides
 * 170 pixels to the right over 500 ms. Only when that finishes is it hidden and the small
 * watch_ad_dialog_2 entry shown. mWatchADDialogStatus is cleared at once, before the animation
 * ends.
 */
package com.priderex.intelligence_education.ui.activity

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.priderex.common.Utils.LogUtils
import com.priderex.intelligence_education.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 *  描述：广告弹窗关闭操作监听
 */
class WatchAdDialogCloseListener(private val activity: WorldCupActivity) : View.OnClickListener{
    override fun onClick(view: View?) {
        LogUtils.e("点击了关闭弹窗")
        val slideOut: Animation = TranslateAnimation(0.0f, 170.0f, 0.0f, 0.0f)
        slideOut.duration = 500
        activity.findViewById<ConstraintLayout>(R.id.watch_ad_dialog).startAnimation(slideOut)

        // Setting the listener after startAnimation still works, because the animation only begins
        // on a later frame.
        slideOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                activity.findViewById<ConstraintLayout>(R.id.watch_ad_dialog).visibility = View.GONE
                activity.findViewById<ConstraintLayout>(R.id.watch_ad_dialog_2).visibility = View.VISIBLE
            }
        })
        activity.mWatchADDialogStatus = false
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
