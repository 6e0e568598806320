/*
 * Hosts four management fragments in a view pager under a tab strip, with titles and fragments
 * matched by index. initData builds the fragments and gives the works page its starting filter
 * before the pager exists. initView then wires the pager, the navigator and their two-way binding.
 * Every page is kept alive once created, so switching tabs doesn't rebuild them.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.priderex.common.baseview.activity.Base2Activity
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.databinding.ActivityProductionCenterLayoutBinding
import com.priderex.intelligence_education.ui.fragment.MyCatalogManageFragment
import com.priderex.intelligence_education.ui.fragment.MyCommentManageFragment
import com.priderex.intelligence_education.ui.fragment.MyExpandManageFragment
import com.priderex.intelligence_education.ui.fragment.ProductionManageFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerNewTitleView

/**
 * The creator's production management (from Mine, after a release that needs review, and from the
 * product messages): the works, catalogs, expands and comments pages. The "currentType" extra (5 under
 * review, 6 rejected) is the filter the works page loads first.
 */
class ProductionCenterActivity : Base2Activity<ActivityProductionCenterLayoutBinding>() {
    private val titles = listOf("作品", "目录", "拓展", "评论")
    /**
     * The order must follow titles: works, catalogs, expands, comments. The list is filled once in
     * initData.
     */
    private val fragments = mutableListOf<Fragment>()

    override fun getTitleStr(): String = "作品管理"

    override fun hasTitle(): Boolean = true

    override fun initData() {
        val productionManageFragment = ProductionManageFragment()
        // Set on the fragment before it is attached to the pager. With no extra the value is 0.
        productionManageFragment.currentType = intent.getIntExtra("currentType", 0)
        fragments.add(productionManageFragment)
        fragments.add(MyCatalogManageFragment())
        fragments.add(MyExpandManageFragment())
        fragments.add(MyCommentManageFragment())
    }

    override fun initView() {
        // A limit of 4 keeps up to four pages on each side of the current one, which covers every
        // page, so none is destroyed and rebuilt on a swipe.
        viewBinding.vpWorks.offscreenPageLimit = fragments.size
        viewBinding.vpWorks.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = fragments[position]
            override fun getCount(): Int = fragments.size
        }
        val navigator = CommonNavigator(this)
        // Adjust mode shares the width among the four titles instead of letting the strip scroll.
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerNewTitleView(context)
                titleView.text = titles[index]
                titleView.normalColor = resources.getColor(R.color.common_color_666)
                titleView.selectedColor = resources.getColor(R.color.common_color_333333)
                // Tapping a title only moves the pager; the bound helper then moves the indicator.
                titleView.setOnClickListener { viewBinding.vpWorks.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(resources.getColor(R.color.common_color_btn_login))
                return indicator
            }
        }
        viewBinding.magicIndicator.navigator = navigator
        // bind forwards the pager's scroll and selection events to the indicator. Without it the
        // line would stay under the first tab.
        ViewPagerHelper.bind(viewBinding.magicIndicator, viewBinding.vpWorks)
    }
}
