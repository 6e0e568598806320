/*
 * Builds a book home screen with two parts: a swipeable row of category pages, and a four-column
 * grid that shows either a "latest" or a "hotspot" list of books. dealView binds the views, wires
 * the pull-to-refresh and the two tab labels, then calls refreshData. refreshData sends two
 * presenter requests: the category result rebuilds the titles, child fragments, ViewPager adapter
 * and indicator, and the rec/sub result fills the grid. listBase is handed to the grid adapter, so
 * every change to it is followed by notifyDataSetChanged. The refresh spinner stops only after
 * both requests have reported back, whether they succeeded or failed.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.priderex.common.bean.kotlin.BokCategoryBean
import com.priderex.common.bean.kotlin.HomeSubRecBokListBean
import com.priderex.common.bean.kotlin.RecordBokBean
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.activity.BokDetailActivity
import com.priderex.intelligence_education.ui.adapter.new2adapter.HomeBokRecSubAdapter
import com.priderex.common.ui.GridDividerDecoration
import com.priderex.intelligence_education.utils.ToastHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerGradientIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleSetSizeView

class BokHomeFragment : BaseNewFragment() {
    /**
     * Holds the last rec/sub response, so switching tabs swaps the grid between latest and hotspot
     * without a new request; dealData starts it with two empty lists.
     */
    private var temList: HomeSubRecBokListBean? = null
    private var magicIndicator: MagicIndicator? = null
    /**
     * Tab titles for the pager; index 0 is the fixed entry and index i > 0 is category i-1, so it
     * stays the same length as mFragmentList.
     */
    internal var titles: MutableList<String>? = null
    private var mFragmentList: MutableList<Fragment>? = null
    private var mLivePresent: LiveContact.ILivePresent? = null
    private var mRefreshLayout: SmartRefreshLayout? = null
    private var rcv_rec_sub: RecyclerView? = null
    private var homeBokRecSubAdapter: HomeBokRecSubAdapter? = null
    protected var vp_boktype: ViewPager? = null
    protected var tv_tab_rec: TextView? = null
    protected var tv_tab_subscribe: TextView? = null
    /**
     * Set by the category callback and reset on pull-to-refresh; initrefreshStatus waits for this
     * flag and bottomdatarefreshFinish to both be true.
     */
    private var topdatarefreshFinish=false
    private var bottomdatarefreshFinish=false
    protected val listType: ArrayList<MultiItemEntity> = ArrayList()
    override fun getLayoutId(): Int {
        return R.layout.fragment_home_bok
    }

    override fun dealData() {
        temList= HomeSubRecBokListBean(ArrayList(),ArrayList())
        mLivePresent = LivePresent(null)
        mFragmentList = ArrayList()

        // Removing every element of listBase from itself empties it, so the grid starts empty
        // until the rec/sub response arrives.
        val removeAll = listBase.removeAll(listBase)
    }

    override fun dealView() {

       tv_tab_subscribe= mContentView!!.findViewById<TextView>(R.id.tv_tab_subscribe)
        // Pull-to-refresh only; load-more is turned off just below.
        mRefreshLayout = mContentView!!.findViewById(cn.com.zalbenex.priderex.R.id.refreshLayout)
        mRefreshLayout!!.setEnableLoadMore(false)
        tv_tab_rec= mContentView!!.findViewById<TextView>(R.id.tv_tab_rec)
        mRefreshLayout!!.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Both flags are cleared before the reload, so the spinner keeps going until both
                // new responses come back, not just the first.
                bottomdatarefreshFinish=false
                topdatarefreshFinish=false
                refreshData()
            }
        })

       tv_tab_subscribe!!.setOnClickListener(object :View.OnClickListener{
           override fun onClick(v: View?) {
               // Already on the subscribe tab, so there is nothing to restyle or reload; otherwise
               // the bold 19sp style moves to this label and the grid switches to the cached
               // hotspot list.
               if(!recBok) {
                   return
               }
               else{
                   recBok = false
                   tv_tab_rec!!.setTextSize(14f);
                   tv_tab_rec!!.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                   tv_tab_subscribe!!.setTextSize(19f);
                   tv_tab_subscribe!!.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                   if(temList!=null&&temList!!.hotspot!=null){
                       listBase.removeAll(listBase)
                      listBase.addAll(temList!!.hotspot)
                       homeBokRecSubAdapter!!.notifyDataSetChanged()
                   }
               }
           }
       }
        )
        tv_tab_rec!!.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Mirror of the subscribe handler: it acts only when the subscribe tab is active,
                // then restores the latest list from temList.
                if(recBok) {
                    return
                }
                else{
                    recBok = true
                    tv_tab_rec!!.setTextSize(19f);
                    tv_tab_rec!!.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tv_tab_subscribe!!.setTextSize(14f);
                    tv_tab_subscribe!!.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    if(temList!=null&&temList!!.latest!=null){
                        listBase.removeAll(listBase)
                        listBase.addAll(temList!!.latest)
                        homeBokRecSubAdapter!!.notifyDataSetChanged()
                    }
                }
            }
        }
        )
        magicIndicator = mContentView!!.findViewById(cn.com.zalbenex.priderex.R.id.magic_indicator_type)
        rcv_rec_sub = mContentView!!.findViewById(R.id.rcv_rec_sub)
        vp_boktype = mContentView!!.findViewById(cn.com.zalbenex.priderex.R.id.vp_boktype)
        val mGridDividerDecoration = GridDividerDecoration(1)
        mGridDividerDecoration.setDividerHeight(UIUtils.dip2px(context, 0.0))
        // Four columns; the divider is built with a height of 0 dp.
        rcv_rec_sub!!.setLayoutManager(GridLayoutManager(context, 4))
        rcv_rec_sub!!.addItemDecoration(mGridDividerDecoration)
        // The adapter gets listBase itself, so the tab handlers and refreshData update the grid by
        // changing that list in place and notifying.
        homeBokRecSubAdapter= HomeBokRecSubAdapter(listBase)
        rcv_rec_sub!!.adapter=homeBokRecSubAdapter
        homeBokRecSubAdapter!!.onItemClickListener=object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                val intent = Intent(context, BokDetailActivity::class.java)
                // position indexes listBase, which holds whichever list is showing, and the item
                // is cast to RecordBokBean and sent to the detail screen under the key
                // "RecordBokBean".
                intent.putExtra("RecordBokBean",listBase[position] as RecordBokBean )
                startActivity(intent)
            }
        }
        refreshData()

    }

    fun refreshData() {
        // With no presenter, neither request is sent and neither finish flag gets set.
        mLivePresent?:return
        mLivePresent!!.getBokCategories(object : IBaseView {
            override fun onsucess(obj: Any) {
                topdatarefreshFinish=true
                initrefreshStatus()
                // A new titles list and a cleared mFragmentList are built on each successful load,
                // so a refresh replaces the pages instead of adding to them.
                titles= ArrayList()
                mFragmentList!!.removeAll(mFragmentList!!)
                titles?.add("全部")
                // Titles come out as the fixed first entry, then one per category; e.g. categories
                // [A, B] give titles [fixed, A, B] and three fragments.
                for (i in  (obj as ArrayList<BokCategoryBean>).indices){
                    titles?.add((obj as ArrayList<BokCategoryBean>).get(i).name)
                }
                for(i in  titles?.indices!!){
                    val fragment = HomeBokTypeFragment()
                    val bundle = Bundle()
                    // Page 0 gets an empty id and the fixed name; page i gets category i-1 because
                    // of that leading entry, e.g. i = 2 gets B's id and name; every page also gets
                    // its own index.
                    if(i==0){
                        bundle.putString("id","")
                        bundle.putString("name","全部")
                        bundle.putInt("index",i)
                    }
                   else{
                       bundle.putString("id",(obj as ArrayList<BokCategoryBean>).get(i-1).id)
                       bundle.putString("name",(obj as ArrayList<BokCategoryBean>).get(i-1).name)
                       bundle.putInt("index",i)
                    }
                    Log.d("id", "id:" + bundle.getString("id") + "  name:" + bundle.getString("name"))
                    fragment.arguments = bundle
                    mFragmentList!!.add(fragment)
                }
                // The pager adapter is set before the indicator is built, because
                // initMagicIndicator binds the indicator to vp_boktype and reads titles for its
                // count.
                initVP()
                initMagicIndicator()
            }

            override fun onfailed(msg: String) {
                // Failure still marks this half done, so the spinner is not left running; only the
                // rec/sub failure shows a toast.
                topdatarefreshFinish=true
                initrefreshStatus()
            }

            override fun clearRequest() {

            }

        })

        mLivePresent!!.getBokRecSub( 8,object : IBaseView {
            override fun onsucess(obj: Any) {
                bottomdatarefreshFinish=true
                initrefreshStatus()
                // The whole response is cached, and only the list that matches the current tab
                // (recBok true → latest, false → hotspot) is copied into listBase.
                temList= obj as HomeSubRecBokListBean
                listBase.removeAll(listBase)
                if(recBok){
                    listBase.addAll(temList!!.latest)
                }
                else{
                    listBase.addAll(temList!!.hotspot)
                }
                homeBokRecSubAdapter!!.notifyDataSetChanged()
            }

            override fun onfailed(msg: String) {
                bottomdatarefreshFinish=true
                initrefreshStatus()
                ToastHelper.toastMultiShortCenter(msg)
            }

            override fun clearRequest() {

            }

        })

    }
    /**
     * Stops the spinner only once both callbacks have run, e.g. categories first → nothing
     * happens, rec/sub next → finishRefresh. It looks up the layout through view, so nothing
     * happens if the fragment has no view.
     */
    private fun initrefreshStatus(){
        if(bottomdatarefreshFinish&&topdatarefreshFinish){
           view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        }
    }
    /**
     * True while the latest (rec) tab is selected; the click handlers and the rec/sub callback
     * read it to pick the list.
     */
    private var recBok=true
    /**
     * Puts the tabs back to the rec-selected state: rec bold at 19sp, subscribe normal at 14sp.
     */
    private fun initTitleStatus() {
        recBok=true
        tv_tab_rec!!.setTextSize(19f);
        tv_tab_rec!!.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_tab_subscribe!!.setTextSize(14f);
        tv_tab_subscribe!!.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    private fun initVP() {
        // Returns the fragments built in refreshData; the count comes from titles, which has the
        // same length as mFragmentList because both are filled from the same indices.
        vp_boktype!!.setAdapter(object :FragmentPagerAdapter(childFragmentManager){
            override fun getItem(position: Int): Fragment {
                return mFragmentList!![position]
            }

            override fun getCount(): Int {
                return titles!!.size
            }

        }

        )
    }
    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(context)
        // With adjust mode off, titles keep their own widths instead of being spread evenly across
        // the indicator.
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return if (titles == null) 0 else titles!!.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: ColorTransitionPagerTitleSetSizeView = ColorTransitionPagerTitleSetSizeView(context)
                simplePagerTitleView.text=titles!!.get(index)
                // Normal and selected sizes (14 and 19) match the styling of the two grid tab
                // labels.
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.setSelectTextSize(19)
                Log.d("textSize", simplePagerTitleView.textSize.toString() + "     " + UIUtil.sp2px(context, 6f).toFloat().toString())
                simplePagerTitleView.normalColor = resources.getColor(R.color.common_color_hometab_unselect)
                // Normal and selected colours are the same resource, so a selected title stands
                // out by its size.
                simplePagerTitleView.selectedColor = resources.getColor(R.color.common_color_hometab_unselect)
                simplePagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Tapping a title jumps the pager to that page; the bind below carries
                        // swipes back to the indicator.
                        vp_boktype!!.setCurrentItem(index)
                    }
                })
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerGradientIndicator(context)
                indicator.setMode(2)
                indicator.setColors(resources.getColor(R.color.common_color_btn_login))
                // Line width and height are both 0 dp.
                indicator.setLineWidth(UIUtil.dip2px(context, 0.0))
                indicator.setLineHeight(UIUtil.dip2px(context, 0.0))
                return indicator
            }
        }
        magicIndicator!!.setNavigator(commonNavigator)
        // Forwards the pager's scroll and selection events to the indicator, so the highlighted
        // title follows swipes.
        ViewPagerHelper.bind(magicIndicator, vp_boktype)
    }
}
