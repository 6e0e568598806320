/*
 * Shows search results in two tabs, production and anchor, as child fragments in a ViewPager with
 * a MagicIndicator title strip above it. dealData loads the tab titles and finds or creates the
 * two children; dealView then finds the views and wires the pager adapter and the indicator, and
 * both read the lists dealData built. Selecting a page calls refreshData(false) on that child,
 * while refreshData() calls refreshData(true) on both. changeFragment, getCurrentType and initVp
 * drive or read the pager from outside.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.priderex.common.baseview.fragment.BaseNewFragment
import com.priderex.intelligence_education.R
import java.util.ArrayList
import java.util.Arrays
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerGradientIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleSetSizeView

class HomeSearchResultFragment : BaseNewFragment() {

    /**
     * Null until dealData runs; it holds the instance restored by the child manager or a new one.
     */
    var homeSearchProductionFragment: SearchProductionFragment? = null

    var homeSearchAnchorFragment: SearchAnchorFragment? = null
    /**
     * Index in this list is the pager position: 0 production, 1 anchor. onPageSelected casts on
     * that order.
     */
    private var mFragmentList: MutableList<Fragment>? = null
    private var magicIndicator: MagicIndicator? = null

    /**
     * Pages are counted from this list but served from mFragmentList, so the string array and the
     * fragment list must have the same length.
     */
    var titles: MutableList<String>? = null
    override fun dealData() {
        titles = ArrayList()
        titles!!.addAll(Arrays.asList(*resources.getStringArray(R.array.activity_homesearch_type_new)))

        mFragmentList= mutableListOf()
        // After a recreation the child manager holds the restored tabs, which the pager shows again.
        homeSearchProductionFragment = childFragmentManager.fragments.filterIsInstance<SearchProductionFragment>().firstOrNull() ?: SearchProductionFragment()
        homeSearchAnchorFragment = childFragmentManager.fragments.filterIsInstance<SearchAnchorFragment>().firstOrNull() ?: SearchAnchorFragment()

        // Production is added first so it is page 0; swapping these two lines would break the
        // casts in onPageSelected.
        mFragmentList!!.add(homeSearchProductionFragment!!)
        mFragmentList!!.add(homeSearchAnchorFragment!!)
    }

    override fun getLayoutId() = R.layout.layout_common_tab_list

    /**
     * Null until dealView runs; changeFragment and getCurrentType dereference it with !! and throw
     * before then.
     */
    protected var mVpContainer: ViewPager? = null
    override fun dealView() {
        mVpContainer = getMContentView()!!.findViewById(
            R.id.vp_container
        )
        magicIndicator = getMContentView()!!.findViewById(cn.com.zalbenex.priderex.R.id.magic_indicator_type)
        initVP()
        initMagicIndicator()
    }


    private fun initVP() {
        mVpContainer!!.let {
            // Built on childFragmentManager, so the tab fragments live inside this fragment and
            // are found there again after a recreation.
            val mAdapter: FragmentPagerAdapter =
                object : FragmentPagerAdapter(
                    childFragmentManager
                ) {
                    override fun getItem(position: Int): Fragment {
                        return mFragmentList!![position]
                    }

                    override fun getCount(): Int {
                        return titles!!.size
                    }
                }
            it.adapter = mAdapter

        }

    }

    /**
     * 设置指示器
     */
    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(context)
        // With adjust mode off, titles keep their natural width and the strip scrolls instead of
        // splitting the width evenly.
        commonNavigator.setAdjustMode(false)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Returns 0 if asked before dealData has filled titles.
                return if (titles == null) 0 else titles!!.size
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                val simplePagerTitleView: ColorTransitionPagerTitleSetSizeView =
                    ColorTransitionPagerTitleSetSizeView(
                        context
                    )

                simplePagerTitleView.text = titles!![index]
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.setSelectTextSize(19)
                // Debug log only; it changes nothing on screen.
                Log.d(
                    "textSize",
                    simplePagerTitleView.textSize.toString() + "     " + UIUtil.sp2px(
                        context,
                        6.toFloat()
                    ).toFloat()
                        .toString()
                )
                // Normal and selected colors use the same resource, so the title color stays the
                // same whichever tab is selected.
                simplePagerTitleView.normalColor = resources.getColor(R.color.common_color_hometab_unselect)
                simplePagerTitleView.selectedColor =
                    resources.getColor(R.color.common_color_hometab_unselect)
                // Switching the pager page is enough; the binding below then moves the indicator
                // and fires onPageSelected.
                simplePagerTitleView.setOnClickListener { mVpContainer!!.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerGradientIndicator(context)
                indicator.run {
                    mode = 2
                    setColors(this@HomeSearchResultFragment.resources.getColor(R.color.common_color_btn_login))
                    // Both sizes are 0 dp, which converts to 0 px.
                    lineWidth = UIUtil.dip2px(context, 0.0).toFloat()
                    lineHeight = UIUtil.dip2px(context, 0.0).toFloat()
                }
                return indicator

            }
        }
        magicIndicator!!.navigator = commonNavigator
        // Forwards pager scroll and selection events to the indicator and to this callback.
        ViewPagerHelper.bind(magicIndicator, mVpContainer, object :
            ViewPagerHelper.ViewPagerCallBack {

            override fun onPageSelected(position: Int) {
                // Position 0 is production, and any other position is taken as anchor, which fits
                // the two-entry list.
                if(position==0){
                    (mFragmentList!![0] as SearchProductionFragment).refreshData(false)
                }else{
                    (mFragmentList!![position] as SearchAnchorFragment).refreshData(false)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })
    }

    /**
     * Type is the pager index, as getCurrentType returns it: 0 production, 1 anchor; the pager
     * keeps a larger index to its last page.
     */
    fun changeFragment(type: Int) {
        // Types outside 0 to 3 match no branch and leave the current page unchanged.
        when (type) {
            0 ->
                mVpContainer!!.currentItem = 0
            1 ->
                mVpContainer!!.currentItem = 1
            2 ->
                mVpContainer!!.currentItem = 2
            3 ->
                mVpContainer!!.currentItem = 3


        }
    }


    /**
     * Passes true here, unlike the false sent on page selection; it throws if dealData has not run
     * yet.
     */
    fun refreshData() {
        homeSearchProductionFragment!!.refreshData(true)
        homeSearchAnchorFragment!!.refreshData(true)
    }

    fun getCurrentType(): Int {
        // Returns the pager index, so 0 is production and 1 is anchor, matching changeFragment.
        return mVpContainer!!.getCurrentItem()
    }


    fun initVp(){
       // The safe call makes this do nothing before dealView has found the pager.
       mVpContainer?.currentItem = 0
    }
}
