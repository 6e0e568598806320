/*
 * Feeds a MagicIndicator navigator. The count and title texts are read from the activity's titles
 * on every call, so the list must not change between getCount and getTitleView, and a tab switch
 * goes through the activity's vpWorks pager.
 */
package cn.dalrizo.live.ui

import android.content.Context
import cn.dalrizo.live.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

/**
 * The tab strip of MyLiveManagerActivity: one title per entry of its titles; a tap shows that page.
 */
class InitMagicIndicatorAdapter(private val activity: MyLiveManagerActivity) : CommonNavigatorAdapter() {
    /**
     * The navigator asks for titles 0 up to this count minus one, and an empty titles list makes
     * no tab.
     */
    override fun getCount(): Int = activity.titles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = ClipPagerTitleView(context)
        titleView.text = activity.titles[index]
        // Unselected titles are drawn grey, and the selected one takes the accent color, the same
        // color as the indicator line.
        titleView.setTextColor(context.resources.getColor(R.color.common_color_C8C8C8))
        titleView.setClipColor(context.resources.getColor(R.color.colorAccent))
        // vpWorks must be set before a tab is tapped, because the !! throws while it is still
        // null.
        titleView.setOnClickListener { activity.vpWorks!!.currentItem = index }
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_WRAP_CONTENT makes the line as wide as the title text rather than the whole tab.
        indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
        indicator.setColors(context.resources.getColor(R.color.colorAccent))
        return indicator
    }
}
