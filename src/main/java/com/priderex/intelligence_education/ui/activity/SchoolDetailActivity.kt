/*
 * Shows a school detail screen: a header with the school's logo and name above a three-page
 * ViewPager of SchoolBriefInfoFragment pages, tied to a MagicIndicator tab strip. initData reads
 * the SchoolBean from the intent and builds the three fragments and the tab titles; initVP and
 * initMagicIndicator read those lists with !!, so initData must have filled them before the pager
 * or indicator asks for counts. Each onResume draws the header from the bean at hand and asks the
 * presenter for fresh details by collegeId. On success it swaps in the new bean, pushes summary,
 * department and major text into the pages and redraws the header.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import android.util.Log
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.priderex.common.bean.kotlin.SchoolBean
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.fragment.new2fragment.SchoolBriefInfoFragment
import com.priderex.intelligence_education.utils.ToastHelper

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerGradientIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerNewTitleView

class SchoolDetailActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_schooldetail
    }

    override fun initView() {
        magicIndicator = findViewById<MagicIndicator>(cn.com.zalbenex.priderex.R.id.magic_indicator)
        mVpSchoolInfo = findViewById<ViewPager>(R.id.vp_schoolinfo)
        initVP()
        initMagicIndicator()
    }

    var titles: MutableList<String>? = null
    private var magicIndicator: MagicIndicator? = null
    private var mSchoolBean: SchoolBean? = null
    override fun initData() {
        // The intent must carry a SchoolBean under the "SchoolBean" key; the non-null `as` cast
        // throws if the extra is missing.
        mSchoolBean = intent.getSerializableExtra("SchoolBean") as SchoolBean
        mLivePresent = LivePresent(null)
        // The presenter is tied to this activity's lifecycle; it was built with a null view, and
        // results come back through the IBaseView passed to each request.
        mLivePresent!!.setLifeCycleOwner(this)
        mFragmentList = mutableListOf()
        titles = mutableListOf()
        titles!!.addAll(resources.getStringArray(R.array.activity_schooldetail_titles).toList())
        // The loop index 0..2 is both the "type" argument and the choice of field for "content",
        // so index 1 gets department. This order must match the title array and the fixed indices
        // used in onResume.
        repeat(3){
            val age = it
            val bundler: Bundle = Bundle()
            bundler.putInt("type",age)
            mSchoolBean?.let {
                when(age){
                    0->bundler.putString("content", it.summary)
                    1->bundler.putString("content", it.department)
                    2 -> bundler.putString("content", it.major)
                }
            }
            val fragment = SchoolBriefInfoFragment()
            fragment.setArguments(bundler)
            mFragmentList!!.add(fragment)
        }
    }

    private fun renderPage(bean: SchoolBean) {
        // The default icon is shown while loading, when the logo is null and when loading fails.
        Glide.with(this).load(bean.logo).error(R.mipmap.icon_school_default)
            .fallback(R.mipmap.icon_school_default)
            .placeholder(R.mipmap.icon_school_default).into(findViewById<ImageView>(R.id.img_schoollogo))
        val title = findViewById<TextView>(R.id.tv_schoolname)
        title.text = bean.name
    }


    override fun hasTitle(): Boolean {
        return true
    }

    private var mFragmentList: MutableList<SchoolBriefInfoFragment>? = null
    var mVpSchoolInfo: ViewPager? = null

    private fun initVP() {
        // Pager positions map straight onto mFragmentList, so page 0 is the summary page.
        mVpSchoolInfo!!.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return mFragmentList!![position]
            }

            override fun getCount(): Int {
                return mFragmentList!!.size
            }
        }
    }

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the titles across the full width of the strip.
        commonNavigator.adjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The tab count comes from titles, not from the fragments, so the string array
                // needs exactly three entries to line up with the pages.
                return titles?.size ?: 0
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                val simplePagerTitleView = ColorTransitionPagerNewTitleView(context)
                simplePagerTitleView.text = titles!![index]
                simplePagerTitleView.textSize = 14f
                Log.d("textSize","${simplePagerTitleView.textSize}     ${UIUtil.sp2px(context, 6f).toFloat()}")
                // Normal and selected colours use the same resource, so only the indicator line
                // marks the current tab.
                simplePagerTitleView.setNormalColor(
                    this@SchoolDetailActivity.getResources().getColor(
                        R.color.common_color_hometab_unselect
                    )
                )
                simplePagerTitleView.setSelectedColor(
                    this@SchoolDetailActivity.getResources().getColor(
                        R.color.common_color_hometab_unselect
                    )
                )
                // A tap on a title moves the pager; the bind call at the end carries swipes back
                // to the strip.
                simplePagerTitleView.setOnClickListener {
                    mVpSchoolInfo!!.setCurrentItem(
                        index
                    )
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerGradientIndicator(context)
                indicator.mode = 2
                indicator.setColors(
                    this@SchoolDetailActivity.getResources().getColor(
                        R.color.common_color_btn_login
                    )
                )
                // The line has a fixed width of 51dp and a height of 3.5dp, converted to pixels
                // for this screen.
                indicator.setLineWidth(UIUtil.dip2px(this@SchoolDetailActivity, 51.0))
                indicator.setLineHeight(UIUtil.dip2px(this@SchoolDetailActivity, 3.5))
                return indicator
            }
        }
        magicIndicator!!.navigator = commonNavigator
        ViewPagerHelper.bind(magicIndicator, mVpSchoolInfo!!)
    }

    override fun getTitleStr(): String {
        return "学校详情"
    }

    private var mLivePresent: LiveContact.ILivePresent? = null
    override fun onResume() {
        super.onResume()
        if (mSchoolBean != null) {
            // The request is keyed by collegeId from the bean at hand. After the first success,
            // that bean is the one from the server.
            mLivePresent!!.getSchoolDetails(mSchoolBean!!.collegeId,object: IBaseView{
                override fun onsucess(obj: Any) {
                    // A result that is not a SchoolBean makes this cast throw.
                    val bean = obj as SchoolBean
                    mSchoolBean = obj
                    // The size check keeps the fixed indices 0..2 in range; they follow the order
                    // built in initData.
                    if (mFragmentList!=null && mFragmentList!!.size == 3 && mSchoolBean!=null){
                        mFragmentList!![0].renderPager(bean.summary)
                        mFragmentList!![1].renderPager(bean.department)
                        mFragmentList!![2].renderPager(bean.major)
                    }
                    mSchoolBean?.let {
                        renderPage(it)
                    }
                }

                override fun onfailed(msg: String) {
                    // On failure only a toast is shown, and the header and pages keep their
                    // current text.
                    ToastHelper.toastMultiShort(msg)
                }

                override fun clearRequest() {

                }
            })
            // The header is drawn at once from the bean at hand, so it is not empty while the
            // request is pending; a success draws it again.
            renderPage(mSchoolBean!!)
        }
    }
}
