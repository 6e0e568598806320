/*
 * Shows one textbook category's task records as a paged list, with a tab strip that changes the
 * filter and sort order of the query. initData reads the category and tab titles and creates the
 * presenter. initView builds the list, the pager and the tabs, then starts the first load, so it
 * relies on initData having run first. refreshData and loadMoreData both call getTaskPoolList with
 * a page size of 10. The presenter answers through onsucess or onfailed, which replace or append
 * records in the shared listBase and decide whether more pages can load.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.priderex.common.Utils.UIUtils
import com.zalbenex.beans.kotlin.BCTaskListBean
import com.zalbenex.beans.kotlin.TaskRecord
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.BooksRecContact
import com.priderex.intelligence_education.present.BooksRecPresent
import com.priderex.intelligence_education.ui.activity.base.ListBaseActivity
import com.priderex.intelligence_education.ui.adapter.new2adapter.BCTaskAdapter
import com.priderex.intelligence_education.ui.fragment.new2fragment.BCEmptyFragment
import com.priderex.intelligence_education.utils.ToastHelper
import java.io.Serializable
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_bctasklist.*
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerGradientIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class BCTaskListActivity : ListBaseActivity<TaskRecord, BCTaskAdapter, BooksRecContact.IBooksRecPresent>(), BooksRecContact.IBooksRecView {


    /**
     * Set only by tab clicks and sent unchanged with every request: tab 0 sets 0, tab 2 sets 0,
     * and tab 1 alternates between 2 and 1.
     */
    var orderingRule=0     //排序规则（0默认排序 1时间顺 2时间逆）
    /**
     * Becomes 1 only when tab 2 is clicked; clicks on tabs 0 and 1 reset it to 0.
     */
    var flag=0         //是否显示手动领取任务（0所有任务 1手动领取任务）
    /**
     * 课本类别
     */
    private var category = ""

    /**
     * Wraps the listBase instance itself, so edits to listBase appear once notifyDataSetChanged
     * runs.
     */
    private var bcTaskAdapter: BCTaskAdapter? = null
    private var magicIndicator: MagicIndicator? = null
    /**
     * Holds one BCEmptyFragment per title, added in initVP, so the pager's page count matches the
     * tab count.
     */
    private var mFragmentList: MutableList<Fragment>? = null
    var mVpSchoolInfo: ViewPager? = null
    var titles: MutableList<String>? = null
    private var mBooksRecPresent: BooksRecContact.IBooksRecPresent? = null

    /**
     * On a refresh, the previous records are cleared before the new page is added; on a load-more,
     * the page is appended. Example: a refresh returns 10 records, so the page index goes from 1
     * to 2; the next load returns 4, paging stops, and the list holds 14.
     */
    override fun onsucess(obj: Any) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        val aicDetail = obj as BCTaskListBean
        if (isRefresh) {
            // Empties the list in place, keeping the same instance the adapter holds.
            listBase!!.removeAll(listBase!!)
            mRefreshLayout!!.finishRefresh()
        } else {
            mRefreshLayout!!.finishLoadMore()
        }

        // 10 is the page size sent in both requests. A full page advances mCurrentPageIndex so the
        // next loadMoreData asks for the following page. When the total is an exact multiple of
        // 10, one more request returns an empty page, and that ends paging.
        if (aicDetail.records.size < 10) {
            canLoadmore = false
        } else {
            //告诉父类可以加载更多
            canLoadmore = true
            ++mCurrentPageIndex
        }


        listBase!!.addAll(aicDetail.records)

        // The empty view is assigned only when nothing was loaded and is never cleared here.
        if (listBase!!.size <= 0) {
            bcTaskAdapter!!.emptyView = emptyView3
        }

        bcTaskAdapter!!.notifyDataSetChanged()
    }

    /**
     * Leaves listBase and mCurrentPageIndex untouched, so a repeated load-more asks for the same
     * page again.
     */
    override fun onfailed(msg: String) {
        ToastHelper.toastMultiShortCenter(msg)
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        if (isRefresh) {
            mRefreshLayout!!.finishRefresh()
        } else {
            mRefreshLayout!!.finishLoadMore()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_bctasklist

    override fun initView() {
        super.initView()
        magicIndicator = findViewById<MagicIndicator>(cn.com.zalbenex.priderex.R.id.magic_indicator)
        mVpSchoolInfo = findViewById<View>(R.id.vp_zero) as ViewPager
        rcy_bctask.layoutManager = LinearLayoutManager(this)
        // Shares listBase with the adapter; the cast requires listBase to be a MutableList.
        bcTaskAdapter = BCTaskAdapter(listBase as MutableList<TaskRecord>)
        // Passes the clicked record as a Serializable extra (the cast throws if it is not one),
        // along with fromTaskPool set to true.
        bcTaskAdapter!!.setOnItemClickListener { _, _, position ->
            val intent = Intent(this,BCTaskDetailsActivity::class.java)
            val item = listBase!!.get(position)
            intent.putExtra("currentBCItemInfo", item as Serializable)
            intent.putExtra("fromTaskPool",true)
            startActivity(intent)
        }
        rcy_bctask.adapter = bcTaskAdapter
        // initVP must run before initMagicIndicator, because ViewPagerHelper.bind works with the
        // pager and its adapter. refreshData(false) then shows the loading dialog for the first
        // page.
        initVP()
        initMagicIndicator()
        refreshData(false)

    }

    /**
     * Only a non-pull refresh shows the dialog. It restarts at page 1 with the current flag and
     * orderingRule.
     */
    override fun refreshData(isPull: Boolean) {
        if (!isPull)
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        isRefresh = true
        mCurrentPageIndex = 1
        mBooksRecPresent!!.getTaskPoolList(category,flag,orderingRule,mCurrentPageIndex,10, BooksRecContact.toViewT(this))
    }

    /**
     * Requests whatever page onsucess last advanced mCurrentPageIndex to.
     */
    override fun loadMoreData() {
        isRefresh = false
        mBooksRecPresent!!.getTaskPoolList(category,flag,orderingRule,mCurrentPageIndex,10, BooksRecContact.toViewT(this))
    }

    override fun initData() {
        super.initData()
        // The bcType extra supplies the category sent with every request.
        val stringExtra = intent.getStringExtra("bcType")
        this.category = stringExtra
        mBooksRecPresent = BooksRecPresent(this)
        mBooksRecPresent?.setLifeCycleOwner(this)
        titles = ArrayList()
        // The number of titles sets the number of pages and tabs; the click handler gives indices
        // 0, 1 and 2 their own query settings.
        titles!!.addAll(resources.getStringArray(R.array.activity_bc_tasklist).toList())
    }

    override fun clearRequest() {
    }

    private fun initVP() {
        mFragmentList = ArrayList()
        // getCount reads titles while getItem indexes mFragmentList; the loop below keeps the two
        // the same size.
        mVpSchoolInfo!!.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return mFragmentList!![position]
            }

            override fun getCount(): Int {
                return titles!!.size
            }
        }
        for (i in titles!!) {
            val myRecommendFragment = BCEmptyFragment()
            mFragmentList!!.add(myRecommendFragment)
        }
    }

    private fun initMagicIndicator() {
        val magicIndicator = findViewById<View>(cn.com.zalbenex.priderex.R.id.magic_indicator) as MagicIndicator
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the tabs across the strip's width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return if (titles == null) 0 else titles!!.size
            }

            // Builds one tab from view_bc_tab, with a title and a sort icon.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(this@BCTaskListActivity)
                commonPagerTitleView.setContentView(R.layout.view_bc_tab)
                val titleImg = commonPagerTitleView.findViewById<View>(R.id.img_sort) as ImageView
                val titleText = commonPagerTitleView.findViewById<View>(com.youth.banner.R.id.tv_title) as TextView
                titleText.text = titles!![index]
                commonPagerTitleView.setOnPagerTitleChangeListener ( object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

                    }

                    // The selected tab is dark and bold, and deselected tabs are lighter and
                    // normal; the pager drives this through the ViewPagerHelper binding.
                    override fun onSelected(index: Int, totalCount: Int) {
                        titleText.setTextColor(resources.getColor(R.color.common_color_333333))
                        titleText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        titleText.setTextColor(resources.getColor(R.color.common_color_666))
                        titleText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                })
                // Only tab 1 shows the sort icon.
                if (index == 1){
                    titleImg.visibility=View.VISIBLE
                }
                // A local variable per tab view, captured by the click listener, holding the next
                // direction. The first click on tab 1 sets orderingRule to 2 and shows the down
                // icon, the second sets 1 with the top icon, and so on. Visiting other tabs does
                // not reset it.
                var sort =2
                commonPagerTitleView.setOnClickListener {
                    // Only a click changes flag and orderingRule; swiping the pager moves the
                    // indicator but triggers no new query.
                    mVpSchoolInfo!!.currentItem = index
                    when(index){
                        1->{
                            when(sort){
                                1->{
                                    //调为正序
                                    titleImg.setImageResource(R.mipmap.icon_bc_timesort_top)
                                    sort=2
                                    flag=0
                                    orderingRule=1
                                }
                                2->{
                                    //调为倒序
                                    titleImg.setImageResource(R.mipmap.icon_bc_timesort_down)
                                    sort=1
                                    flag=0
                                    orderingRule=2
                                }
                            }
                        }
                        0->{
                            flag=0
                            orderingRule=0
                        }
                        2->{
                            flag=1
                            orderingRule=0
                        }
                    }
                    // Every click reloads from page 1 with the dialog, including a click on the
                    // tab that is already selected.
                    refreshData(false)
                }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerGradientIndicator(context)
                indicator.mode=2
                indicator.setColors(resources.getColor(R.color.common_color_btn_login))
                // Converts a 51dp by 3.5dp line to pixels.
                indicator.lineWidth=UIUtil.dip2px(this@BCTaskListActivity, 51.0).toFloat()
                indicator.lineHeight=UIUtil.dip2px(this@BCTaskListActivity, 3.5).toFloat()
                return indicator
            }
        }
        magicIndicator.navigator = commonNavigator
        // Binds the indicator so pager scrolling and selection move it and update the tab colours.
        ViewPagerHelper.bind(magicIndicator, mVpSchoolInfo!!)
    }
    /**
     * Base-class hooks: enables the common loading dialog used by showDialog and a title bar with
     * a fixed title.
     */
    override fun needCommonLoading(): Boolean {
        return true
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "教材校对"
    }
}
