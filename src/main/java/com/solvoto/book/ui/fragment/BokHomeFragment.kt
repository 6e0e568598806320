/*
 * Drives a book home screen. Two text tabs switch a four-column grid between the latest and
 * hotspot lists of the view model's cached rec/sub data. Below the grid, a ViewPager holds one
 * HomeBokTypeFragment per category, with a MagicIndicator title strip bound to it. dealData
 * creates the page list; dealView wires the views, builds the pager and strip, may show cached
 * categories, then requests fresh data. The LiveData observers in initListener fill the grid and
 * rebuild the pages as responses arrive, pull-to-refresh repeats the requests, and the status
 * button flips the shared onlyOpt flag and asks the visible page to reload.
 */
package com.solvoto.book.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.fragment.BaseNewFragment
import com.priderex.common.ui.GridDividerDecoration
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.book.RecordBokBeanV2
import com.zalbenex.beans.kotlin.BokCategoryBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.solvoto.book.R
import com.solvoto.book.factory.BookRecViewModelFactory
import com.solvoto.book.ui.activity.BokDetailActivity
import com.solvoto.book.ui.adapter.HomeBokRecSubAdapter
import com.solvoto.book.vm.BookHomeViewModel

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerGradientIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleSetSizeView

/**
 * Handles clicks only for the status button; the tabs, grid items and titles use their own
 * lambdas.
 */
class BokHomeFragment : BaseNewFragment(), View.OnClickListener {
    protected var tv_tab_rec: TextView? = null
    protected var tv_tab_subscribe: TextView? = null

    protected lateinit var btn_opt_status: Button

    private var rcv_rec_sub: RecyclerView? = null
    private var homeBokRecSubAdapter: HomeBokRecSubAdapter? = null


    /**
     * Pages of vp_boktype in title order, created in dealData; the pager adapter and
     * dealBokCategories dereference it, so dealData must have run before either is used.
     */
    private var mFragmentList: MutableList<Fragment>? = null
    protected var vp_boktype: ViewPager? = null
    /**
     * Strip titles, null until the first category list is handled; title i names page i.
     */
    private var titles: MutableList<String>? = null

    protected val listType = ArrayList<MultiItemEntity>()
    private var mRefreshLayout: SmartRefreshLayout? = null

    private var magicIndicator: MagicIndicator? = null


    /**
     * Both are reset on pull-to-refresh, and initrefreshStatus ends the refresh only when both are
     * true.
     */
    private var topdatarefreshFinish = false
    private var bottomdatarefreshFinish = false

    /**
     * True while the 推荐 tab is selected and the grid shows latest; false means the 订阅 tab and
     * hotspot.
     */
    private var recBok: Boolean = true


    /**
     * Created on first use and scoped to this fragment through the factory, so bookSubRecTemp
     * stays available for tab switches.
     */
    val viewModle: BookHomeViewModel by lazy {
        ViewModelProvider(this, BookRecViewModelFactory()).get(BookHomeViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_bok


    override fun dealData() {
        mFragmentList = ArrayList()
        // empties listBase
        listBase.removeAll(listBase!!)
    }

    override fun dealView() {
        btn_opt_status = mContentView!!.findViewById(R.id.btn_opt_status)
        btn_opt_status.setOnClickListener(this)

        tv_tab_subscribe = mContentView!!.findViewById(R.id.tv_tab_subscribe)
        mRefreshLayout = mContentView!!.findViewById(R.id.refreshLayout)
        // Only pull-down refresh is enabled; nothing loads more on scroll.
        mRefreshLayout!!.setEnableLoadMore(false)
        tv_tab_rec = mContentView!!.findViewById(R.id.tv_tab_rec)
        mRefreshLayout!!.setOnRefreshListener { it ->
            bottomdatarefreshFinish = false
            topdatarefreshFinish = false
            refreshData();
        }
        tv_tab_subscribe!!.setOnClickListener { view ->
            if (recBok) {
                recBok = false
                tv_tab_rec!!.setTextSize(14f)
                tv_tab_rec!!.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                tv_tab_subscribe!!.setTextSize(19f)
                tv_tab_subscribe!!.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                // Uses the cached response, so switching tabs sends no request; with no cached
                // hotspot the grid keeps its current items.
                if (viewModle.bookSubRecTemp != null && viewModle.bookSubRecTemp!!.hotspot != null) {
                    homeBokRecSubAdapter!!.setNewData(viewModle.bookSubRecTemp!!.hotspot as ArrayList<MultiItemEntity>)
                    homeBokRecSubAdapter!!.notifyDataSetChanged()
                }
            }

        }
        tv_tab_rec!!.setOnClickListener {
            if (recBok) {
                return@setOnClickListener
            }
            recBok = true
            tv_tab_rec!!.setTextSize(19f)
            tv_tab_rec!!.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            tv_tab_subscribe!!.setTextSize(14f)
            tv_tab_subscribe!!.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

            if (viewModle.bookSubRecTemp != null && viewModle.bookSubRecTemp!!.latest != null) {
                homeBokRecSubAdapter!!.setNewData(viewModle.bookSubRecTemp!!.latest as ArrayList<MultiItemEntity>)
                homeBokRecSubAdapter!!.notifyDataSetChanged()
            }
        }
        magicIndicator = mContentView!!.findViewById(R.id.magic_indicator_type)
        rcv_rec_sub = mContentView!!.findViewById(R.id.rcv_rec_sub)
        vp_boktype = mContentView!!.findViewById(R.id.vp_boktype)
        val mGridDividerDecoration = GridDividerDecoration(1)
        // Divider height is 0 dp, so grid items sit flush.
        mGridDividerDecoration.setDividerHeight(UIUtils.dip2px(context, 0.0))
        rcv_rec_sub!!.layoutManager = GridLayoutManager(context, 4)
        rcv_rec_sub!!.addItemDecoration(mGridDividerDecoration)
        homeBokRecSubAdapter = HomeBokRecSubAdapter(ArrayList<MultiItemEntity>())
        rcv_rec_sub!!.adapter = homeBokRecSubAdapter
        // Each grid item is cast to RecordBokBeanV2, and its bookId goes to the detail screen as a
        // string extra under bokId.
        homeBokRecSubAdapter!!.setOnItemClickListener { adapter, view, position ->
            var intent = Intent(context, BokDetailActivity::class.java)
            var recordBokBean = adapter.data[position] as RecordBokBeanV2
            intent.putExtra("bokId", recordBokBean.bookId.toString())
            startActivity(intent)
        }
        // The pager and strip must exist before getCacheData, because dealBokCategories notifies
        // both of their adapters.
        initVP()
        initMagicIndicator()

        // Cached categories are shown first, and the category observer replaces them when the
        // fresh response arrives.
        getCacheData()
        refreshData()
    }

    override fun initListener() {

        // Stops the refresh animation on any category response, but rebuilds the pages only on
        // code 200, where data is dereferenced as non-null.
        viewModle.bookCategoryR.observe(this, Observer {
            val bookCategoryR =
                (it as ResponseBean<MutableList<BokCategoryBean>>)
            this.view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                .finishRefresh()
            if (bookCategoryR.code == 200) {
                dealBokCategories(bookCategoryR.data!!)
            }
        })
        // the latest (推荐) and hot (订阅) books of the grid above the types, kept for the two tabs
        viewModle.bookSubRecR.observe(this, Observer {
            // A failed or empty response leaves the previous grid and cache untouched.
            if (it.code != 200 || it.data == null) return@Observer
            viewModle.bookSubRecTemp = it.data!!
            // Shows whichever list matches the selected tab.
            homeBokRecSubAdapter!!.setNewData((if (recBok) it.data!!.latest else it.data!!.hotspot) as ArrayList<MultiItemEntity>)
        })
    }

    private fun getCacheData() {
        // Falls back to cached categories only while both lists of bookSubRecTemp are empty.
        if (viewModle.bookSubRecTemp.hotspot.size <= 0 && viewModle.bookSubRecTemp!!.latest.size <= 0) {
            var bokTypeCache: MutableList<BokCategoryBean>? = viewModle!!.getBokTypeCache().toMutableList()
            dealBokCategories(bokTypeCache)
        }
    }

    fun refreshData() {
        viewModle.getBokCategories()
        viewModle.getBokRecSub()
    }

    /**
     * Rebuilds all pages from a category list; null leaves them unchanged. Example: categories A
     * and B give titles 全部, A, B and three pages with index 0, 1 and 2. Page 2 gets B's id and
     * name, and page 0 gets an empty id.
     */
    private fun dealBokCategories(obj: MutableList<BokCategoryBean>?) {
        if (obj != null) {
            titles = ArrayList()
            // Removes the old child fragments from the child manager so they don't stay attached
            // once the list is replaced.
            var ft = childFragmentManager.beginTransaction()
            mFragmentList!!.forEach {
                ft.remove(it)
            }
            ft.commit()
            mFragmentList!!.removeAll(mFragmentList!!)
            titles!!.add("全部")
            obj.forEach {
                titles!!.add(it.name)
            }
            for (index in 0 until titles!!.size) {
                var fragment = HomeBokTypeFragment()
                val bundle = Bundle()
                if (index == 0) {
                    bundle.putString("id", "")
                    bundle.putString("name", "全部")
                    bundle.putInt("index", index)
                } else {
                    // Category index is shifted by one because of the leading 全部 title.
                    bundle.putString("id", obj[index - 1].id)
                    bundle.putString("name", obj[index - 1].name)
                    bundle.putInt("index", index)
                }
                Log.d("id", "id:" + bundle.getString("id") + "  name:" + bundle.getString("name"))
                fragment.arguments = bundle
                mFragmentList!!.add(fragment)


            }
            // Both adapters must be notified, or the pager and strip keep the old count.
            vp_boktype!!.adapter!!.notifyDataSetChanged()
            commonNavigator.adapter.notifyDataSetChanged()
        }
    }

    /**
     * Ends the pull-to-refresh animation once both the top and bottom flags are set.
     */
    private fun initrefreshStatus() {
        if (bottomdatarefreshFinish && topdatarefreshFinish)
            this.view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                .finishRefresh()

    }

    /**
     * Restores the 推荐 tab as selected, with the same styling as tapping it.
     */
    private fun initTitleStatus() {
        recBok = true
        tv_tab_rec!!.setTextSize(19f)
        tv_tab_rec!!.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        tv_tab_subscribe!!.setTextSize(14f)
        tv_tab_subscribe!!.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

    }

    /**
     * Serves pages straight from mFragmentList, so the count and order always follow the last
     * dealBokCategories call.
     */
    private fun initVP() {
        vp_boktype!!.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return mFragmentList!![position]
            }

            override fun getCount(): Int {
                return mFragmentList!!.size
            }

            // pages are rebuilt whenever the category list changes
            override fun getItemPosition(`object`: Any): Int {
                return PagerAdapter.POSITION_NONE
            }

            // Fragment.hashCode is identity-based, so each new page instance gets its own id and
            // pager tag. With position ids, the adapter would find the old fragment under the same
            // tag and reattach it instead of calling getItem.
            override fun getItemId(position: Int): Long {
                return mFragmentList!![position]!!.hashCode().toLong()
            }
        }
    }

    lateinit var commonNavigator: CommonNavigator
    private fun initMagicIndicator() {
        commonNavigator = CommonNavigator(context)
        // Titles keep their natural width and scroll instead of being stretched evenly across the
        // strip.
        commonNavigator.setAdjustMode(false)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Reports zero titles until the first category list sets titles.
                return if (titles == null) 0 else titles!!.size

            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView =
                    ColorTransitionPagerTitleSetSizeView(context)
                simplePagerTitleView.text = titles!![index]
                simplePagerTitleView.textSize = 17f
                // A selected title grows from 17 to 20.
                simplePagerTitleView.selectTextSize = 20
                Log.d(
                    "textSize",
                    simplePagerTitleView.textSize.toString() + "     " + UIUtil.sp2px(
                        context,
                        6f
                    ).toFloat().toString()
                )
                simplePagerTitleView.setNormalColor(resources.getColor(R.color.common_color_hometab_unselect))
                simplePagerTitleView.setSelectedColor(resources.getColor(R.color.common_color_hometab_unselect))
                simplePagerTitleView.setOnClickListener(View.OnClickListener {
                    // Tapping a title moves the pager to that page.
                    vp_boktype!!.currentItem = index
                })
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator =
                    LinePagerGradientIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(resources.getColor(R.color.common_color_btn_login))
                // Line width and height are both 0 dp.
                indicator.lineWidth = UIUtil.dip2px(context, 0.0)
                indicator.lineHeight = UIUtil.dip2px(context, 0.0)
                return indicator
            }
        })
        magicIndicator!!.setNavigator(commonNavigator)
        // Keeps the strip's selection and scroll in step with the pager.
        ViewPagerHelper.bind(magicIndicator, vp_boktype)
    }


    override fun onClick(v: View?) {
        if (v!!.id == R.id.btn_opt_status) {
            // onlyOpt lives in the companion, so its value is shared by every instance and
            // outlives this fragment.
            onlyOpt = !onlyOpt
            if (onlyOpt) {
                btn_opt_status.setBackgroundResource(R.drawable.book_shape_bgd2696ff_cor12)
                btn_opt_status.setTextColor(Color.parseColor("#ffffff"))
            } else {
                btn_opt_status.setBackgroundResource(R.drawable.book_shape_bgdceeff_cor12)
                btn_opt_status.setTextColor(Color.parseColor("#2696FF"))
            }
            // Only the visible page is told to reload here.
            updateChildData()
        }
        // Reports every click that reaches this listener, not only the status button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Assumes the page at currentItem is a HomeBokTypeFragment, which holds for every page
     * dealBokCategories builds.
     */
    private fun updateChildData() {
        // With no pages yet, there is nothing to refresh.
        if (mFragmentList!!.size <= 0) return
        Log.d("updateChildData", vp_boktype!!.currentItem.toString() + "   " + mFragmentList!![vp_boktype!!.currentItem].isDetached.toString())
        (mFragmentList!![vp_boktype!!.currentItem]!! as HomeBokTypeFragment).refreshData(false);
    }

    companion object {
        /**
         * Starts false and is toggled only in onClick.
         */
        var onlyOpt = false
    }
}
