/*
 * Two-tab screen: a ViewPager holds the two fragments, and two TextViews act as its tab bar. The
 * link runs both ways: tapping a tab moves the pager, and a page change recolors the tabs.
 * initData has nothing to load, since each fragment fetches its own list.
 */
package com.solvoto.book.ui.activity

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.priderex.common.baseview.activity.BaseActivity
import com.solvoto.book.R
import com.solvoto.book.ui.fragment.IllegalFragment
import com.solvoto.book.ui.fragment.MyReportRecordFragment

/**
 * 平台共建 (Mine's service entry 105, and the link on the report's CommitSuccessActivity): the user's
 * book reports with their progress (MyReportRecordFragment) and the violation records
 * (IllegalFragment), one tab each.
 */
class PlatformBuildActivity : BaseActivity() {

    /**
     * Built once, on first access. Index 0 is the reports page and index 1 the violations page,
     * matching the order of tabs.
     */
    private val mFragmentList: List<Fragment> by lazy { listOf(MyReportRecordFragment(), IllegalFragment()) }

    override fun getLayoutId(): Int = R.layout.activity_platform_build

    override fun initData() {
    }

    override fun initView() {
        val viewPager = findViewById<ViewPager>(R.id.vp_platform_build)
        val tabs = listOf(findViewById<TextView>(R.id.txt_tab_report), findViewById<TextView>(R.id.txt_tab_illegal))
        // getItem hands back the same instances from mFragmentList whenever the adapter needs a
        // page, rather than new ones.
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = mFragmentList[position]
            override fun getCount() = mFragmentList.size
        }
        // onPageSelected fires only on a change, so the tab colors at start come from the layout,
        // not from this listener.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Example: on page 1, tab 1 takes common_color_btn_login and tab 0 takes
                // common_color_hometab_unselect.
                tabs.forEachIndexed { index, tab ->
                    tab.setTextColor(resources.getColor(if (index == position) R.color.common_color_btn_login else R.color.common_color_hometab_unselect))
                }
            }
        })
        // Setting currentItem fires onPageSelected, so a tap recolors the tabs through the
        // listener above.
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { viewPager.currentItem = index } }
    }

    override fun hasTitle(): Boolean = true

    override fun getTitleStr(): String = getString(R.string.knot_start_platform_build_title)
}
