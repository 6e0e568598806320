/*
 * Shows two order lists as fragments in a ViewPager, with two radio buttons kept in step with the
 * current page. initData first looks up the views and builds the fragment list. It then calls
 * initVP, which installs the pager adapter and the listeners that link paging to the buttons.
 * Swiping reaches the buttons through onPageSelected, and tapping a button moves the pager. Both
 * paths set both checked states explicitly, so exactly one button stays checked.
 */
package com.solvoto.video.activity

import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.priderex.common.Utils.LogUtils
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.baseview.activity.BaseNewActivity
import com.solvoto.video.R
import com.solvoto.video.adapter.MyOrdersListAdapter
import com.solvoto.video.factory.VideoVMFactory
import com.solvoto.video.fragment.OrderCourseListFrament
import com.solvoto.video.fragment.OrderSponsorListFrament
import com.solvoto.video.vm.MyOrdersViewModel

class MyOrdersActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_my_order
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BaseNewActivity.BACKTYPE_BACK
    }

    /**
     * These are filled by findViewById in initData, and the !! uses in initVP depend on that
     * lookup having run first.
     */
    internal var txt_sponsor_order: RadioButton? = null
    internal var txt_course_order: RadioButton? = null

    override fun getTitleStr(): String {
        return "我的订单"
    }

    internal var vpWorks: ViewPager? = null

    override fun initView() {
    }

    private var mAdapter: MyOrdersListAdapter? = null
    val viewModel: MyOrdersViewModel by lazy {
        ViewModelProvider(this, VideoVMFactory()).get(MyOrdersViewModel::class.java)
    }

    override fun initData() {
        txt_sponsor_order = findViewById(R.id.txt_sponsor_order)
        txt_course_order = findViewById(R.id.txt_course_order)
        vpWorks = findViewById(R.id.vp_works)

        // The order of insertion fixes the page indexes: 0 is the sponsor list and 1 is the course
        // list, matching the button handlers and onPageSelected.
        mFragmentList = ArrayList()
        orderSponsorListFrament = OrderSponsorListFrament()
        orderCourseListFrament = OrderCourseListFrament()
        mFragmentList!!.add(orderSponsorListFrament!!)
        mFragmentList!!.add(orderCourseListFrament!!)
        // initVP must run after mFragmentList is filled, because the adapter reads it for getItem
        // and getCount.
        initVP()
    }

    var orderSponsorListFrament: OrderSponsorListFrament? = null
    var orderCourseListFrament: OrderCourseListFrament? = null

    private var mFragmentList: MutableList<Fragment>? = null

    private fun initVP() {

        // FragmentPagerAdapter calls getItem only for pages its fragment manager has not created
        // yet, and here it hands back the prebuilt instances from mFragmentList.
        vpWorks!!.adapter = object : FragmentPagerAdapter(supportFragmentManager) {

            override fun getItem(i: Int): Fragment {
                return mFragmentList!![i]
            }

            override fun getCount(): Int {
                return mFragmentList!!.size
            }
        }

        vpWorks!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                LogUtils.e("所选的页面" + position)
                // Any position other than 0 checks the course button; with two pages, that means
                // position 1.
                if (position == 0) {
                    txt_sponsor_order!!.isChecked = true
                    txt_course_order!!.isChecked = false
                } else {
                    txt_sponsor_order!!.isChecked = false
                    txt_course_order!!.isChecked = true
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // A smooth scroll to page 0; if the page actually changes, onPageSelected also fires and
        // sets the same checked states again.
        txt_sponsor_order!!.setOnClickListener { v ->
            vpWorks!!.setCurrentItem(0, true)
            txt_sponsor_order!!.isChecked = true
            txt_course_order!!.isChecked = false
        }

        txt_course_order!!.setOnClickListener { v ->
            vpWorks!!.setCurrentItem(1, true)
            txt_sponsor_order!!.isChecked = false
            txt_course_order!!.isChecked = true
        }
    }
}
