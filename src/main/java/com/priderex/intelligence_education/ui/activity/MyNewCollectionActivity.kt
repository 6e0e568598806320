/*
 * Shows the user's collections as swipeable tabs, one page for each entry of a string-array
 * resource. initData reads the titles and builds one MyCollectionFragment for each, passing its
 * index as the "homeSearchResType" argument. initView then puts those fragments into a ViewPager
 * and builds a scrollable MagicIndicator tab bar from the same titles. ViewPagerHelper binds the
 * two so that swiping and tapping stay in step. initView uses the lists made in initData, so
 * initData must run first.
 */
package com.priderex.intelligence_education.ui.activity

import com.priderex.intelligence_education.ui.activity.base.BaseNewActivity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import android.util.Log
import android.view.View

import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.ui.fragment.new2fragment.MyCollectionFragment

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerGradientIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleSetSizeView

class MyNewCollectionActivity :BaseNewActivity() {

    protected var mVpContainer: ViewPager? = null
    private var magicIndicator: MagicIndicator? = null
    /**
     * Held in the same order as titles, so index i in the pager, the tab bar and the fragment
     * argument all refer to one tab.
     */
    private var mFragmentList: MutableList<Fragment>? = null


    internal var titles: MutableList<String>? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_mynewcollection
    }

    override fun initView() {
        mVpContainer = findViewById<ViewPager>(R.id.vp_container)
        magicIndicator = findViewById<MagicIndicator>(cn.com.zalbenex.priderex.R.id.magic_indicator_type)
        initVP()
        initMagicIndicator()

    }

    override fun initData() {

        // The number of titles in the resource sets the number of pages; an empty array gives a
        // pager and a tab bar with no items.
        titles = ArrayList()
        val strings = resources
                .getStringArray(R.array.activity_mycollection)
        titles!!.addAll(strings.toList())

        mFragmentList = ArrayList()
        val size = titles!!.size
        for (i in 0 until size) {
            val homeSearchResTypeFragment = MyCollectionFragment()

            val bundle = Bundle()
            // Each fragment gets only its position, for example 0 for the first title, and is
            // expected to choose what it loads from that index.
            bundle.putInt("homeSearchResType", i)

            homeSearchResTypeFragment.arguments = bundle

            mFragmentList!!.add(homeSearchResTypeFragment)
        }

    }


    private fun initVP() {
        // Pages come from the prebuilt list rather than being made in getItem, so the adapter
        // returns the same fragment objects that received their arguments.
        mVpContainer!!.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return mFragmentList!![position]
            }

            override fun getCount(): Int {
                // The count comes from titles, not from mFragmentList; both have the same size
                // because initData builds one fragment for each title.
                return titles!!.size
            }
        }
    }

    private fun initMagicIndicator() {

        val commonNavigator = CommonNavigator(this)
        // With adjust mode off, the tabs keep their own widths and the bar can scroll, rather than
        // being stretched to fill the screen.
        commonNavigator.setAdjustMode(false)


        commonNavigator.adapter = object : CommonNavigatorAdapter() {


            override fun getCount(): Int {
                // Returns 0 while the titles are null, so the navigator can be asked for its count
                // before initData has run.
                return if (titles == null) 0 else titles!!.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                val simplePagerTitleView = ColorTransitionPagerTitleSetSizeView(context)
                simplePagerTitleView.text = titles!![index]
                simplePagerTitleView.textSize = 14f
                // Titles use size 14 and grow to 19 when selected; normal and selected colors use
                // the same resource, so only the size marks the current tab.
                simplePagerTitleView.setSelectTextSize(19)

                Log.d("textSize", simplePagerTitleView.textSize.toString() + "     " +
                        UIUtil.sp2px(context, 6.0f).toFloat().toString())

                simplePagerTitleView.normalColor = resources.getColor(R.color.common_color_hometab_unselect)
                simplePagerTitleView.selectedColor = resources.getColor(R.color.common_color_hometab_unselect)
                simplePagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Tapping a tab moves the pager, and the bound indicator follows the page
                        // change.
                        mVpContainer!!.currentItem = index
                    }
                })
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerGradientIndicator(context)
                indicator.mode = 2
                indicator.setColors(resources.getColor(R.color.common_color_btn_login))

                // Line width and height are both converted from 0.0 dp.
                indicator.lineWidth = UIUtil.dip2px(context, 0.0).toDouble()
                indicator.lineHeight = UIUtil.dip2px(context, 0.0).toDouble()
                return indicator
            }
        }
        magicIndicator!!.navigator = commonNavigator
        // Links page scroll and selection events from the pager to the indicator, which must
        // already have its navigator set on the line before.
        ViewPagerHelper.bind(magicIndicator, mVpContainer)


    }

    override fun hasTitle() = true
    /**
     * The title is a fixed string here rather than a string resource, unlike MyFocusNewActivity.
     */
    override fun getTitleStr() = "我的收藏"
}
