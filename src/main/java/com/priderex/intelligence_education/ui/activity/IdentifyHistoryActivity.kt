/*
 * Hosts two record-list fragments in a view pager, with a tab strip above it. initData fills the
 * fragment list and the pager adapter reads that list, so initData must have run before the pager
 * asks for pages, or it would report zero pages. The titles list and the fragments list are
 * matched by index, so both must keep the same length and order. Tapping a title moves the pager,
 * and ViewPagerHelper.bind feeds the pager's scrolls back to the indicator so the two stay in
 * step.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.priderex.common.baseview.activity.Base2Activity
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.databinding.ActivityIdentifyHistoryBinding
import com.priderex.intelligence_education.ui.fragment.new2fragment.IdentifyHistoryLimitTimeListFragment
import com.priderex.intelligence_education.ui.fragment.new2fragment.IdentifyHistoryLongTimeListFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerNewTitleView

/**
 * The user's identity records (from Mine): one page for the limited-time records and one for the
 * long-term ones, switched by the indicator above the pager.
 */
class IdentifyHistoryActivity : Base2Activity<ActivityIdentifyHistoryBinding>() {
    private val titles = listOf("限时", "长期")
    /**
     * Filled in initData. Index 0 is the limited-time list and index 1 the long-term list,
     * matching the order of titles.
     */
    private val fragments = mutableListOf<Fragment>()

    override fun getTitleStr(): String = "认证记录"

    override fun hasTitle(): Boolean = true

    override fun initData() {
        fragments.add(IdentifyHistoryLimitTimeListFragment())
        fragments.add(IdentifyHistoryLongTimeListFragment())
    }

    override fun initView() {
        // FragmentPagerAdapter first looks for a fragment the manager already holds, so getItem is
        // consulted only when a page is first built.
        viewBinding.vpBokdetail.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = fragments[position]
            override fun getCount(): Int = fragments.size
        }
        val navigator = CommonNavigator(this)
        // Adjust mode spreads the two titles across the full width instead of letting them scroll.
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerNewTitleView(context)
                titleView.text = titles[index]
                titleView.normalColor = resources.getColor(R.color.common_color_666)
                titleView.selectedColor = resources.getColor(R.color.common_color_333333)
                titleView.setOnClickListener { viewBinding.vpBokdetail.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(resources.getColor(R.color.common_color_btn_login))
                return indicator
            }
        }
        viewBinding.magicIndicator.navigator = navigator
        ViewPagerHelper.bind(viewBinding.magicIndicator, viewBinding.vpBokdetail)
    }
}
