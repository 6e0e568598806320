/*
 * Builds a tabbed picker of book categories with a search box. The presenter loads the categories,
 * and the success callback fills titles and mFragmentList in step: a leading "全部" tab, then one
 * LiveChooceBokFragment per category. It then wires the ViewPager and the MagicIndicator tab strip
 * to those lists. Both adapters read the two lists by index, so they must stay the same length.
 * basePresent, created in initData, must exist before initView runs.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.fragment.new2fragment.LiveChooceBokFragment
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.kotlin.BokCategoryBean

import kotlinx.android.synthetic.main.activity_live_choosebok.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerGradientIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleSetSizeView

class LiveChoiceBokActivity : Base2BasePresentActivity<LiveContact.ILivePresent>() {
    /**
     * Stays null until the categories load. Entry i is the page for titles[i].
     */
    private var mFragmentList: MutableList<Fragment>? = null
    var titles: MutableList<String>? = null
    override fun getLayoutId(): Int = R.layout.activity_live_choosebok
    /**
     * Returns the raw, untrimmed text, or an empty string when nothing is typed.
     */
    fun getKeyWord():String{
        return et_keyword.text.toString()
    }

    override fun initView() {
        // Only the search key triggers a refresh, and only for the visible tab; other tabs keep
        // their old results until refreshed. Before categories load, mFragmentList is null and the
        // search key refreshes nothing.
        et_keyword.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event -> //判断是否是搜索键
            if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 搜索结束
                (mFragmentList?.get(vp_boktype.currentItem) as LiveChooceBokFragment?)?.refreshData(false)
            }
            // Returning false leaves the action unconsumed, so the default IME handling still
            // runs.
            false
        })
        fl_back.setOnClickListener {
            finish()
        }
        // The request is sent once. If it fails, no tabs or pages are ever built.
        basePresent!!.getBokCategories(object :IBaseView{
            override fun clearRequest() {

            }
            override fun onsucess(obj: Any) {
                // Example: categories [A, B] give titles ["全部", "A", "B"], so tab i maps to
                // category i-1.
                titles = ArrayList<String>()
                titles!!.add("全部")
                // The cast also smart-casts obj, so the loop below can index it directly.
                for (i in 0 until (obj as List<BokCategoryBean>).size) {
                    titles!!.add((obj as List<BokCategoryBean>)[i].name)
                }
                mFragmentList = ArrayList()
                for (i in titles!!.indices) {
                    val homeBokTypeFragment = LiveChooceBokFragment()
                    val bundle = Bundle()
                    // Tab 0 has no category entry, so it gets fixed arguments instead of reading
                    // obj.
                    if (i == 0) {
                        bundle.putString("id", "")
                        bundle.putString("name", "全部")
                        bundle.putBoolean("chooceFlag", true)
                        bundle.putInt("index", i)
                    }else{
                        // The offset of one skips the synthetic "全部" title at index 0.
                        bundle.putString("id", obj[i-1].id)
                        bundle.putString("name", obj[i-1].name)
                        bundle.putBoolean("chooceFlag", true)
                        bundle.putInt("index", i)
                    }
                    homeBokTypeFragment.arguments = bundle
                    mFragmentList!!.add(homeBokTypeFragment)
                }
                // The pager gets its adapter before the indicator is bound to it in
                // initMagicIndicator.
                initVP()
                initMagicIndicator()
            }

            override fun onfailed(msg: String) {
                ToastHelper.toastMultiShort(msg)
            }

        })

    }

    /**
     * 初始化ViewPager
     */
    private fun initVP() {
        vp_boktype!!.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                // Returns the prebuilt instance rather than creating a new one. The manager may
                // reuse an earlier fragment for that position.
                return mFragmentList!![position]
            }

            override fun getCount(): Int {
                // Matches mFragmentList's size because both lists are filled by the same loop.
                return titles!!.size
            }
        }
    }

    /**
     * 初始化 标题
     */
    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        // With adjust mode off, tabs keep their own widths and the strip scrolls instead of
        // splitting the width evenly.
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int { // 返回tab的个数
                return if (titles == null) 0 else titles!!.size
            }

            override fun getTitleView(context: Context,
                                      index: Int): IPagerTitleView { // 自定义tab的样式
                val simplePagerTitleView = ColorTransitionPagerTitleSetSizeView(context)
                simplePagerTitleView.text = titles!![index]
                simplePagerTitleView.textSize = 14F
                simplePagerTitleView.selectTextSize = 19
                Log.d("textSize",simplePagerTitleView.getTextSize().toString()+"     "+UIUtil.sp2px(context, 6.0f).toFloat().toString())
                simplePagerTitleView.normalColor = resources.getColor(R.color.common_color_hometab_unselect)
                // Both colors use the same resource, so selection changes only the size (14 to
                // 19), not the color.
                simplePagerTitleView.selectedColor = resources.getColor(R.color.common_color_hometab_unselect)
                simplePagerTitleView.setOnClickListener {
                    // Tapping a title moves the pager, and the bound indicator follows the page
                    // change.
                    vp_boktype!!.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator { // 自定义tab下的指示器
                val indicator = LinePagerGradientIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(resources.getColor(R.color.common_color_btn_login))
                // A width and height of 0 dp mean the line indicator draws nothing visible.
                indicator.setLineWidth(UIUtil.dip2px(context, 0.0))
                indicator.setLineHeight(UIUtil.dip2px(context, 0.0).toDouble())
                return indicator
            }
        }
        magic_indicator_type!!.setNavigator(commonNavigator)
        // Forwards the pager's scroll and selection events to the tab strip.
        ViewPagerHelper.bind(magic_indicator_type, vp_boktype)
    }

    override fun initData() {
        // initView dereferences this with !!, so it must be set first.
        basePresent = LivePresent(this)
    }
}
