/*
 * Shows a titled screen of swipeable pages, one BCCheckListFragment per entry in a string-array
 * resource, with a MagicIndicator tab strip above a ViewPager. initData builds the titles and
 * fragments and passes each fragment its own index. initView then attaches the pager adapter and
 * the tab navigator and binds them together. initView dereferences both lists with !!, so initData
 * must already have filled them. Tapping a tab switches the page and tells that page's fragment to
 * refresh.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import android.util.Log

import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.ui.fragment.new2fragment.BCCheckListFragment

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerGradientIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerNewTitleView

class BCMyCheckListctivity : BaseActivity() {
    private var magicIndicator: MagicIndicator? = null
    private var mVpSchoolInfo: ViewPager? = null
    /**
     * Kept index-aligned with titles: fragment i was built with myrecType i and sits under
     * titles[i].
     */
    private var mFragmentList: MutableList<Fragment>? = null
    private var titles: MutableList<String>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_myrecommend
    }

    override fun getTitleStr(): String {
        return "已校对列表"
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun initView() {
        magicIndicator = findViewById(cn.com.zalbenex.priderex.R.id.magic_indicator)
        mVpSchoolInfo = findViewById(R.id.vp_myrec)

        mVpSchoolInfo!!.offscreenPageLimit = 1
        initVP()

        initMagicIndicator()
        // Raising the limit to the page count keeps every page alive once created, so pages are
        // not rebuilt when swiping back and forth. For example, three titles give a limit of 3.
        mVpSchoolInfo!!.offscreenPageLimit = mFragmentList!!.size
    }


    private fun initVP() {
        // getItem hands back the prebuilt instance at that position instead of creating a new one,
        // so the fragment the tab click casts and refreshes is the same one the pager shows.
        mVpSchoolInfo!!.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(i: Int): Fragment {
                return mFragmentList!![i]
            }

            override fun getCount(): Int {
                return mFragmentList!!.size
            }

        }
    }

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Returns 0 while titles is still null, so the navigator builds no tabs before
                // initData has run.
                return if (titles == null) 0 else titles!!.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerNewTitleView(context)
                simplePagerTitleView.text = titles!![index]
                simplePagerTitleView.textSize = 14f
                Log.d("textSize", simplePagerTitleView.textSize.toString() + "     " + UIUtil.sp2px(context, 6.0f).toFloat().toString())
                simplePagerTitleView.normalColor = resources.getColor(R.color.common_color_666)
                simplePagerTitleView.selectedColor = resources.getColor(R.color.common_color_333333)
                simplePagerTitleView.setOnClickListener {
                    mVpSchoolInfo!!.currentItem = index
                    // The cast holds because initData only ever adds BCCheckListFragment instances
                    // to mFragmentList.
                    val fragment = mFragmentList!![index]
                    (fragment as BCCheckListFragment).refreshData(false)
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerGradientIndicator(context)
                indicator.mode = 2
                indicator.setColors(resources.getColor(R.color.common_color_btn_login))
                // The 51 dp width is converted to pixels for the current screen. On a display with
                // density 2.0, it comes to about 102 px.
                indicator.lineWidth = UIUtil.dip2px(this@BCMyCheckListctivity, 51.0).toFloat()

                indicator.lineHeight = UIUtil.dip2px(this@BCMyCheckListctivity, 3.5).toFloat()
                return indicator
            }
        }
        magicIndicator!!.setNavigator(commonNavigator)
        // Binding forwards the pager's scroll and selection events to the indicator, so the
        // highlighted tab follows swipes as well as clicks.
        ViewPagerHelper.bind(magicIndicator, mVpSchoolInfo!!)
    }

    override fun initData() {
        mFragmentList = mutableListOf()
        titles = mutableListOf()
        // The length of this array alone decides how many tabs and fragments are created. An empty
        // array leaves the pager with no pages.
        val stringArray = resources.getStringArray(R.array.activity_bc_mychecklist_titles)
        titles!!.addAll(stringArray.toList())
        val size = titles!!.size
        for (i in 0 until size)
        {
            val myRecommendFragment = BCCheckListFragment()
            val bundle = Bundle()
            // Each fragment's argument is its position, so it can tell which tab it belongs to.
            bundle.putInt("myrecType",i)
            myRecommendFragment.arguments = bundle
            mFragmentList!!.add(myRecommendFragment)
        }


    }
}
