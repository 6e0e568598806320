/*
 * Hosts the live/video home screen as a tabbed pager whose tabs come from a navigation config
 * cached in shared preferences, or from three built-in defaults when nothing is cached. dealData
 * creates the presenter and the fixed child fragments, and dealView then wires the header buttons
 * and builds one page per config entry. dealView also asks the presenter for a fresh config and
 * caches it, so a fetched config only shapes the tabs the next time the view is built. A category
 * picked in ProductionClassActivity comes back through onActivityResult and is passed as a sort id
 * to the current tab. Switching tabs clears that sort id back to -1.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.dalrizo.live.adapter.LiveClassifyViewPageAdapter
import com.google.gson.Gson
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.SpUtil
import com.priderex.common.baseview.fragment.Base2BasePresentFragment
import com.priderex.common.bean.ProductionClassBean
import com.priderex.common.bean.VideoPageResult
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.activity.AnchorListActivity
import com.priderex.intelligence_education.ui.activity.ProductionClassActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.renvovan.rainbowchat.logic.alarm.AlarmsProvider
import java.util.Observable
import java.util.Observer
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView

/**
 * Tabs and category filtering are driven by the id of each NavigationInfoDtos entry: ids 1, 2, 3,
 * 4, 6 and 7 map to fixed child fragments, and any other id with a url gets a web-style
 * LiveHomeCommonFragment.
 */
class LiveHomeFragment : Base2BasePresentFragment<LiveContact.ILivePresent>() {



    /**
     * These lazy lookups dereference mContentView with !!, so the first access must come after the
     * base class has set it, or it throws.
     */
    private val img_anchor: ImageView by lazy { mContentView!!.findViewById(R.id.img_anchor) as ImageView }
    private val img_class: ImageView by lazy { mContentView!!.findViewById(R.id.img_class) as ImageView }
    private val mtxt_sortName: TextView by lazy { mContentView!!.findViewById(R.id.sortName) as TextView }
    private val magicIndicator: MagicIndicator by lazy { mContentView!!.findViewById(cn.com.zalbenex.priderex.R.id.magic_indicator_type) as MagicIndicator }
    val mVpBoktype: ViewPager by lazy { mContentView!!.findViewById(cn.com.zalbenex.priderex.R.id.vp_boktype) as ViewPager }


    /**
     * Only set to true in onResume here; nothing in this class sets it back to false.
     */
    var isShow: Boolean = false
    var mCommonNavigator: CommonNavigator? = null
    var mFragmentList: ArrayList<Fragment>? = null
    var productionClassBean: ProductionClassBean.SimpleProductionSubClassLabel? = null
    /**
     * Index of the selected tab, used on both NavigationInfoDtos and mFragmentList, which are
     * built as parallel lists with the same order and size.
     */
    private var openCoursechoosed = 0
    private var liveHomeLiveFragment: LiveHomeLiveFragment? = null
    private var liveHomeOpenCourseFragment: LiveHomeOpenCourseFragment? = null
    private var liveHomeWshareFragment: LiveHomeWshareFragment? = null
    private var liveHomeCommonFragment: LiveHomeCommonFragment? = null  // 通用的fragment
    private var productionListFragment: ProductionFragment? = null
    private var liveV3Fragment : LiveV3Fragment? = null  // 新直播
    private var liveV3AppointmentFragment: LiveV3AppointmentFragment?=null


    var pageResult: VideoPageResult = VideoPageResult() //页面请求返回结果
    var sp_videoPage: String = "sp_videoPage" //本地缓存 数据


    companion object {
        private const val TAG = "LiveHomeFragment"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_live
    }


    override fun dealData() {
        // dealView casts basePresent to LiveContact.ILivePresent, and initMagicIndicator uses the
        // child fragments below with !!, so both depend on this method having run first.
        basePresent = LivePresent(context as Activity)
        liveHomeLiveFragment = LiveHomeLiveFragment()

        liveHomeOpenCourseFragment = LiveHomeOpenCourseFragment()

        liveHomeWshareFragment = LiveHomeWshareFragment()


        liveV3Fragment = LiveV3Fragment()
        liveV3AppointmentFragment = LiveV3AppointmentFragment()

        liveHomeCommonFragment =LiveHomeCommonFragment()

        productionListFragment = ProductionFragment()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtils.e(requestCode.toString() + "  " + resultCode.toString())
        // 1 is the request code used by the img_class click. data is then expected to carry the
        // chosen label as JSON.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            val gson = Gson()
            // If resultCode is OK but no Intent came back, the !! on data throws here.
            productionClassBean = gson.fromJson(data!!.getStringExtra("SimpleProductionSubClassLabel"), ProductionClassBean.SimpleProductionSubClassLabel::class.java)
            LogUtils.e("获得的" + productionClassBean!!.sortName)
            // An empty or null sortName falls back to the label "全部"; an id of -1 also forces that
            // label inside setTxtSearchSortName.
            setTxtSearchSortName(productionClassBean!!.id, if (productionClassBean!!.sortName == null || productionClassBean!!.sortName.length == 0) "全部" else productionClassBean!!.sortName)

            //刷新当前页面内容
            when (pageResult.NavigationInfoDtos[openCoursechoosed].id) {
                // Only tabs 1, 6 and 7 take the picked sort id; tabs 2, 3 and 4 just reload, and
                // ids with no branch, such as a url tab with id 8, are not refreshed at all.
                1 -> {
                    liveV3Fragment?.setSortId(productionClassBean!!.id)
                    liveV3Fragment?.refreshData(true)
                }
                2 -> liveHomeLiveFragment?.refreshData(true)
                3 -> liveHomeOpenCourseFragment?.refreshData(true)
                4 -> liveHomeWshareFragment?.refreshData(true)
                // Url tabs each own a separate LiveHomeCommonFragment, so the page is fetched from
                // mFragmentList by position instead of from the liveHomeCommonFragment field.
                5 -> (mFragmentList!![openCoursechoosed] as? LiveHomeCommonFragment)?.refreshData(true)
                6 -> {
                    productionListFragment?.setSortId(productionClassBean!!.id)
                    productionListFragment?.refreshData(true)
                }
                7 -> { //预约
                    liveV3AppointmentFragment?.setSortId(productionClassBean!!.id)
                    liveV3AppointmentFragment?.refreshData(true)
                }
            }
        }
    }

    /**
     * Locks on this fragment instance, so two calls cannot build the listeners and pager at the
     * same time.
     */
    @Synchronized
    override fun dealView() {

        Log.d("liveHomeFragment", "dealView: liveHomeFragment")
        img_anchor.setOnClickListener {
            startActivity(Intent(context, AnchorListActivity::class.java))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        img_class.setOnClickListener {
            val intent = Intent(context, ProductionClassActivity::class.java)
            // Passing the current id and parentId lets the picker open on the category chosen last
            // time.
            intent.putExtra("showAll", true)
            if (productionClassBean != null) {
                intent.putExtra("classify", productionClassBean!!.id)
                intent.putExtra("ParentClassifyId", productionClassBean!!.parentId)
            }
            // Request code 1 is what onActivityResult checks to know the result came from this
            // picker.
            startActivityForResult(intent, 1)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val observer: Observer = object : Observer {
            override fun update(observable: Observable?, data: Any?) { //这里的data就是从被观察者传来的数据
                if (data != null) {
                    val alarmMessageDto = data as AlarmsProvider.AlarmMessageDto
                    Log.d("LiveHomeFragment", "直播状态更新:")
                }
            }
        }
        // Runs before queryAppPage, so the tabs built now come from the previously cached config,
        // or from getDefaultVideoPage on a first run.
        initMagicIndicator()
        //页面数据异步更新
        (basePresent as LiveContact.ILivePresent).queryAppPage(3, object : IBaseViewT<Any> {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onsucess(obj: Any) {
                LogUtils.e(obj.toString())
                // The fetched config is stored as JSON under sp_videoPage, which is where
                // getVideoPageFormSP reads it on a later build.
                SpUtil.getIns().putContent(sp_videoPage, Gson().toJson(obj))
            }

            override fun onfailed(msg: String) {}
        })
    }

    fun refreshData() {
        if (productionClassBean != null) {
            // Clears the chosen category on every tab switch; sortName is kept, but the -1 id
            // makes the header show "全部".
            productionClassBean!!.id = -1
            productionClassBean!!.parentId = -1
            setTxtSearchSortName(productionClassBean!!.id, if (productionClassBean!!.sortName == null || productionClassBean!!.sortName.length == 0) "全部" else productionClassBean!!.sortName)
        }
        //刷新当前页面内容
        when (pageResult.NavigationInfoDtos[openCoursechoosed].id) {
            // The same id dispatch as in onActivityResult, but tabs that take a sort id are given
            // -1 so they reload unfiltered.
            1 -> {
                liveV3Fragment?.setSortId(-1)
                liveV3Fragment?.refreshData(true)
            }
            2 -> liveHomeLiveFragment?.refreshData(true)
            3 -> liveHomeOpenCourseFragment?.refreshData(true)
            4 -> liveHomeWshareFragment?.refreshData(true)
            5 -> (mFragmentList!![openCoursechoosed] as? LiveHomeCommonFragment)?.refreshData(true)
            6 -> {
                productionListFragment?.setSortId(-1)
                productionListFragment?.refreshData(true)
            }
            7 -> {  //预约
                liveV3AppointmentFragment?.setSortId(-1)
                liveV3AppointmentFragment?.refreshData(true)
            }
        }
    }



    private fun initMagicIndicator() {
        //加载各个页面
        pageResult = getVideoPageFormSP()
        // Example: entries with ids [6, 1, 5 with empty url, 8 with url "x"] become [6, 1, 8],
        // giving three pages: productionListFragment, liveV3Fragment and a LiveHomeCommonFragment
        // for the url.
        pageResult.NavigationInfoDtos.removeAll { it.id !in listOf(1, 2, 3, 4, 6, 7) && it.url.isNullOrEmpty() }
        mFragmentList = ArrayList()
        for (i in 0 until pageResult.NavigationInfoDtos.size) {
            when (pageResult.NavigationInfoDtos[i].id) {
                1 -> {
                    mFragmentList!!.add(liveV3Fragment!!)
                }
                2 -> {
                    mFragmentList!!.add(liveHomeLiveFragment!!)
                }
                3 -> {
                    mFragmentList!!.add(liveHomeOpenCourseFragment!!)
                }
                4 -> {
                    mFragmentList!!.add(liveHomeWshareFragment!!)
                }
                6 -> {
                    mFragmentList!!.add(productionListFragment!!)
                }

                7 -> { //预约
                    mFragmentList!!.add(liveV3AppointmentFragment!!)
                }
                else -> {
                    // Entries with an unknown id and no url were removed above, so every entry
                    // left here has a url and gets a page.
                    if (pageResult.NavigationInfoDtos[i].url != null && pageResult.NavigationInfoDtos[i].url.isNotEmpty()) {
                        val url = pageResult.NavigationInfoDtos[i].url
                        // Each url tab gets its own LiveHomeCommonFragment; the field keeps the
                        // last one created.
                        liveHomeCommonFragment = LiveHomeCommonFragment()
                        liveHomeCommonFragment!!.setURL(url, pageResult.NavigationInfoDtos[i].type)
                        mFragmentList!!.add(liveHomeCommonFragment!!)
                    }
                }
            }
        }
        // The ViewPager adapter and the navigator below both read from the same lists, so tab
        // titles line up with pages by index.
        mVpBoktype.adapter = object : LiveClassifyViewPageAdapter(childFragmentManager, mFragmentList) {}
        mCommonNavigator = CommonNavigator(context)
        mCommonNavigator!!.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // pageResult is non-null, so this always returns the config size, which matches
                // the pages built.
                return if (pageResult == null) 0 else pageResult!!.NavigationInfoDtos.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                val colorTransitionPagerNewTitleView = ScaleTransitionPagerTitleView(context)
                colorTransitionPagerNewTitleView.text = pageResult.NavigationInfoDtos.get(index).name

                // Normal and selected colors are the same, so the only visible change on the
                // selected tab comes from the scale transition of this title view.
                colorTransitionPagerNewTitleView.textSize = 25F
                colorTransitionPagerNewTitleView.setNormalColor(context.resources.getColor(R.color.common_color_333333))
                colorTransitionPagerNewTitleView.setSelectedColor(context.resources.getColor(R.color.common_color_333333))
                colorTransitionPagerNewTitleView.setOnClickListener {
                    mVpBoktype.currentItem = index
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                return colorTransitionPagerNewTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Returning null means no indicator line is drawn under the tabs.
                return null
            }
        })
        magicIndicator.navigator = mCommonNavigator
        ViewPagerHelper.bind(magicIndicator, mVpBoktype, object : ViewPagerHelper.ViewPagerCallBack {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Each page change records the new index before refreshData, because refreshData reads
            // openCoursechoosed to pick which child to reload.
            override fun onPageSelected(position: Int) {
                openCoursechoosed = position
                refreshData()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Keeps one page on each side of the current page alive in the pager.
        mVpBoktype.offscreenPageLimit = 1
    }

    override fun onHiddenChanged(hidden: Boolean) {
        Log.d("LiveHomeFragment", "onHiddenChanged: $hidden")
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        isShow = true
        Log.d("LiveHomeFragment", "onResume: ")
    }


    /**
     * Forwards the double tap to every fixed child fragment that exists, whether or not it is on
     * screen; the url-based LiveHomeCommonFragment pages are not forwarded.
     */
    fun onDoubleTap() {
        if (liveHomeLiveFragment != null) liveHomeLiveFragment!!.onDoubleTap()
        if (liveHomeOpenCourseFragment != null) liveHomeOpenCourseFragment!!.onDoubleTap()
        if (liveHomeWshareFragment != null) liveHomeWshareFragment!!.onDoubleTap()
        if (liveV3Fragment != null) liveV3Fragment!!.onDoubleTap()
        if (liveV3AppointmentFragment != null) liveV3AppointmentFragment!!.onDoubleTap()
        if (productionListFragment != null) productionListFragment!!.onDoubleTap()
    }

    /**
     * 以同步方式获取
     */

    fun getVideoPageFormSP(): VideoPageResult  {
        // Starts from the default config, so an empty or missing cache still yields the three
        // built-in tabs.
        var pageResult : VideoPageResult = getDefaultVideoPage()
        val videoPageContent: String = SpUtil.getIns().getContent(sp_videoPage)
        if (TextUtils.isEmpty(videoPageContent)) {
            LogUtils.e("本地没有保存VideoPage")
        } else {
            LogUtils.e("本地已经保存了videoPage")
            // Gson throws JsonSyntaxException if the stored text is not valid JSON for
            // VideoPageResult, and that error is not caught here.
            pageResult = Gson().fromJson(
                videoPageContent,
                VideoPageResult::class.java
            )
        }
        return pageResult
    }

    fun getDefaultVideoPage(): VideoPageResult {
        val pageResult = VideoPageResult()

        // List order sets tab order: id 6 at index 0, then 1, then 7, so on a first run
        // openCoursechoosed 0 maps to productionListFragment.
        val type6 = VideoPageResult().PageItem()
        type6.id =6
        type6.name ="视频"
        pageResult.NavigationInfoDtos.add(type6)

        val type1 = VideoPageResult().PageItem()
        type1.id =1
        type1.name ="直播"
        pageResult.NavigationInfoDtos.add(type1)

        val  type7 = VideoPageResult().PageItem()
        type7.id =7
        type7.name ="预约"
        pageResult.NavigationInfoDtos.add(type7)
        return pageResult
    }


    fun setTxtSearchSortName(id:Int,name:String) {
        // -1 is the reset value used by refreshData, so it always shows the fallback label
        // whatever name is passed.
        if (id == -1) {
            mtxt_sortName.setText("全部")
        } else {
            mtxt_sortName.setText(name)
        }
    }

}
