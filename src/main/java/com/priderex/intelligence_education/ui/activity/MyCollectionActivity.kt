/*
 * Shows the user's collection as swipeable tabs. initData reads the tab titles from a string array
 * and builds one MyCollectionFragment per title, passing its position under "homeSearchResType".
 * initView then gives a ViewPager those fragments and puts a MagicIndicator tab strip over the
 * same titles, and ViewPagerHelper keeps the tabs and pages in step. The pager adapter reads
 * titles with !!, so initData has to fill titles before the pager asks for its page count.
 */
package com.priderex.intelligence_education.ui.activity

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

class MyCollectionActivity : BaseActivity(){
    override fun hasTitle(): Boolean = true

    override fun getTitleStr(): String = "我的收藏"

    override fun getLayoutId(): Int = R.layout.activity_mynewcollection

    override fun initView() {

        mVpContainer = findViewById<View>(R.id.vp_container) as ViewPager
        magicIndicator = findViewById(cn.com.zalbenex.priderex.R.id.magic_indicator_type)
        // The pager gets its adapter first; initMagicIndicator then binds the tab strip to this
        // same pager as its last step.
        initVP()
        initMagicIndicator()
    }
    /**
     * Holds the tab titles and stays null until initData runs; its size sets both the page count
     * and the tab count.
     */
    var titles: MutableList<String>? = null
    override fun initData() {
        titles = ArrayList()
        titles!!.addAll(resources.getStringArray(R.array.activity_mycollection).asList())
        mFragmentList = java.util.ArrayList()
        // Each title index becomes one page, so a three-entry array yields fragments with
        // homeSearchResType 0, 1 and 2, in the same order as the tabs.
        for (i in titles!!.indices) {
            val fragment= MyCollectionFragment()
            var bundle= Bundle()
            bundle.putInt("homeSearchResType",i)
            fragment.arguments=bundle
            mFragmentList!!.add(fragment)
        }


    }

    private fun initVP() {
        mVpContainer!!.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(i: Int): Fragment {
                return mFragmentList!![i]
            }

            override fun getCount(): Int {
                // The count comes from titles rather than mFragmentList, and the same loop builds
                // both lists, so they always have the same length.
                return titles!!.size
            }
        }
    }


    private var magicIndicator: MagicIndicator? = null
    private var mFragmentList: MutableList<Fragment>? = null

    protected var mVpContainer: ViewPager? = null

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        // With adjust mode off, the tabs are not stretched to fill the strip.
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Unlike the pager adapter, this returns zero tabs when titles is still null
                // instead of throwing.
                return if (titles == null) 0 else titles!!.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleSetSizeView(context)
                simplePagerTitleView.text = titles!![index]
                simplePagerTitleView.textSize = 14f
                // The selected tab is shown only by its size, 14 when not selected and 19 when
                // selected, because the normal and selected colors below use the same resource.
                simplePagerTitleView.selectTextSize = 19
                Log.d("textSize",(simplePagerTitleView.textSize).toString()+"     "+UIUtil.sp2px(context, 6.0f).toFloat().toString())
                simplePagerTitleView.normalColor = resources.getColor(R.color.common_color_hometab_unselect)
                simplePagerTitleView.selectedColor = resources.getColor(R.color.common_color_hometab_unselect)
                simplePagerTitleView.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(it: View?) {
                        // Tapping a tab moves the pager to that index, and the pager's page change
                        // then reaches the indicator through the bind at the end of this method.
                        mVpContainer!!.currentItem = index
                    }
                })
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {

                val indicator = LinePagerGradientIndicator(context)
                indicator.mode = 2
                indicator.setColors(resources.getColor(R.color.common_color_btn_login))
                // Width and height are both 0 dp, so the line indicator has no visible size on
                // this screen.
                indicator.lineWidth = UIUtil.dip2px(context,0.toDouble())
                indicator.lineHeight = UIUtil.dip2px(context,0.toDouble())

                return indicator
            }
        }
        magicIndicator!!.navigator = commonNavigator
        // Passes the pager's scroll and page-selection events to the indicator, so the highlighted
        // tab follows swipes.
        ViewPagerHelper.bind(magicIndicator, mVpContainer)
    }


}
