/*
 * Supplies the tab titles and underline indicator for a MagicIndicator navigator, reading the
 * titles list and view pager from the owning OpenCourseRollBackActivity. Tapping a title moves
 * that pager to the tapped index and records the click for analytics.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Context
import com.priderex.intelligence_education.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerGradientIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerNewTitleView

class TitleIndicatorAdapter(private val activity: OpenCourseRollBackActivity) : CommonNavigatorAdapter() {
    /**
     * A null titles list yields a count of zero, so the navigator shows no tabs.
     */
    override fun getCount(): Int = if (activity.titles == null) 0 else activity.titles!!.size

    override fun getTitleView(context: Context, i: Int): IPagerTitleView {
        return ColorTransitionPagerNewTitleView(context).apply {
            text = activity.titles!![i]
            // Only the tab at index 3 uses the smaller 12f text size; every other tab uses 14f.
            if(i == 3) {
                textSize = 12f
            } else {
                textSize = 14f
            }
            // The normal and selected colors use the same resource, so a tab's text color does not
            // change when it is selected.
            normalColor = activity.resources.getColor(R.color.common_color_hometab_unselect)
            selectedColor = activity.resources.getColor(R.color.common_color_hometab_unselect)
            setOnClickListener {
                activity.vpWorks!!.currentItem = i
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

    }

    override fun getIndicator(context: Context): IPagerIndicator? {
        return LinePagerGradientIndicator(context).apply {
            setMode(2)
            setColors(activity.resources.getColor(R.color.common_color_btn_login))
            // The line width and height are given in dp and converted to pixels for the activity's
            // screen density.
            setLineWidth(UIUtil.dip2px(activity, 51.0))
            setLineHeight(UIUtil.dip2px(activity, 3.5))
        }
    }

}
