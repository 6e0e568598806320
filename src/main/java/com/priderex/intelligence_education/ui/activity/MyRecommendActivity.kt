/*
 * Shows the user's recommendations as swipeable tabs. initData reads the titles from a string
 * array and builds one MyRecommendFragment per title, passing its position under "myrecType".
 * initView puts those fragments into a ViewPager, tops it with a MagicIndicator tab strip over the
 * same titles, and keeps every page in memory. initView reads mFragmentList with !!, so initData
 * has to run first.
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
import com.priderex.intelligence_education.ui.fragment.new2fragment.MyRecommendFragment

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerGradientIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerNewTitleView

class MyRecommendActivity : BaseActivity(){
    override fun getLayoutId(): Int = R.layout.activity_myrecommend

    override fun initView() {
        magicIndicator = findViewById(cn.com.zalbenex.priderex.R.id.magic_indicator)
        mVpSchoolInfo = findViewById<View>(R.id.vp_myrec) as ViewPager
        initVP()
        initMagicIndicator()
        // Setting the offscreen limit to the page count keeps every fragment alive while the user
        // switches tabs, so no page is rebuilt on return.
        mVpSchoolInfo!!.offscreenPageLimit = mFragmentList!!.size
    }

    private fun initVP() {
        mVpSchoolInfo!!.adapter = object : FragmentPagerAdapter(supportFragmentManager) {

            override fun getItem(i: Int): Fragment {
                return mFragmentList!![i]
            }

            override fun getCount(): Int {
                // mFragmentList and titles come from the same loop, so this count always matches
                // the tab count.
                return mFragmentList!!.size
            }
        }

    }

    private var magicIndicator: MagicIndicator? = null




    private var mFragmentList: MutableList<Fragment>? = null

    var mVpSchoolInfo: ViewPager? = null
    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        // Adjust mode stretches the tabs to share the strip's width evenly.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Returns zero tabs while titles is still null, where the other adapter would
                // throw.
                return if (titles == null) 0 else titles!!.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerNewTitleView(context)
                simplePagerTitleView.text = titles!![index]
                simplePagerTitleView.textSize = 14f
                Log.d("textSize",(simplePagerTitleView.textSize).toString()+"     "+UIUtil.sp2px(context, 6.0f).toFloat().toString())
                simplePagerTitleView.normalColor = resources.getColor(R.color.common_color_666)
                // Each tab stays at text size 14, and the selected tab is shown by changing from
                // the normal color to this selected color.
                simplePagerTitleView.selectedColor = resources.getColor(R.color.common_color_333333)
                simplePagerTitleView.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(it: View?) {
                        // A tap moves the pager to that tab, and the bound indicator then follows
                        // the pager's page change.
                        mVpSchoolInfo!!.currentItem = index
                    }
                })
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerGradientIndicator(context)
                indicator.mode = 2
                indicator.setColors(resources.getColor(R.color.common_color_btn_login))
                // The line under the selected tab is 51 dp wide and 3.5 dp tall, converted to
                // pixels for the screen's density.
                indicator.setLineWidth(UIUtil.dip2px(this@MyRecommendActivity,51.toDouble()))
                indicator.setLineHeight(UIUtil.dip2px(this@MyRecommendActivity,3.5))
                return indicator
            }
        }
        magicIndicator!!.navigator = commonNavigator
        // Passes the pager's scroll and page-selection events to the tab strip, so the line and
        // the colors follow swipes.
        ViewPagerHelper.bind(magicIndicator, mVpSchoolInfo!!)
    }

    override fun initData() {
        mFragmentList = java.util.ArrayList()
        titles=ArrayList()
        titles!!.addAll(resources.getStringArray(R.array.activity_myrec_titles).asList())
        // One fragment per title, in title order, so a two-entry array yields fragments with
        // myrecType 0 and 1.
        for (i in titles!!.indices) {
            val fragment= MyRecommendFragment()
            var bundle= Bundle()
            bundle.putInt("myrecType",i)
            fragment.arguments=bundle
            mFragmentList!!.add(fragment)
        }
    }

    /**
     * Holds the tab titles and stays null until initData runs; the tab adapter guards for that
     * null, while titles!! in initData does not.
     */
    var titles: MutableList<String>? = null

    override fun getTitleStr(): String = "我的推荐"

    override fun hasTitle(): Boolean =  true
}
