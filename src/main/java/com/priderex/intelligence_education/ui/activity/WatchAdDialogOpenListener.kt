/*
 * Does the reverse of the close listener: it shows the full watch-ad panel and slides it in from
 * 170 pixels to the right over 500 ms. The panel is made visible before the animation starts,
 * since a GONE view would not draw it. The small watch_ad_dialog_2 entry is hidden from
 * onAnimationStart.
 */
package com.priderex.intelligence_education.ui.activity

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.priderex.intelligence_education.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 *  描述：广告弹窗打开操作监听
 */
class WatchAdDialogOpenListener(private val activity: WorldCupActivity) : View.OnClickListener{
    override fun onClick(view: View?) {
        val slideIn: Animation = TranslateAnimation(170.0f, 0.0f, 0.0f, 0.0f)
        slideIn.duration = 500 //设置动画持续时间

        activity.findViewById<ConstraintLayout>(R.id.watch_ad_dialog).visibility = View.VISIBLE
        activity.findViewById<ConstraintLayout>(R.id.watch_ad_dialog).startAnimation(slideIn)

        slideIn.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) {
                // The small collapsed entry is hidden as soon as the slide starts, while the full
                // panel is made visible before the slide begins.
                activity.findViewById<ConstraintLayout>(R.id.watch_ad_dialog_2).visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            // The panel is already visible from the click, so this only confirms the final state.
            override fun onAnimationEnd(animation: Animation) {
                activity.findViewById<ConstraintLayout>(R.id.watch_ad_dialog).visibility = View.VISIBLE
            }
        })
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
