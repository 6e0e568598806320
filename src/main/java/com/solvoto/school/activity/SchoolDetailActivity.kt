/*
 * Shows one school's detail screen: its logo, its name, an invite action in the title bar, and a
 * three-tab pager of text about the school. initData reads the SchoolBean from the launching
 * intent and builds the tab titles and three SchoolBriefInfoFragment pages. initView wires the
 * pager and tab indicator to those lists, and both adapters read the lists when queried. Each
 * onResume pushes the bean's collegeId into SchoolDetailViewModel, requests fresh details and
 * renders the cached bean at once. The R observer then swaps in the returned bean, and the RInvite
 * observer reloads after a successful invite.
 */
package com.solvoto.school.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.BaseActivity
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.kotlin.SchoolBean
import com.solvoto.school.R
import com.solvoto.school.factory.BookRecViewModelFactory
import com.solvoto.school.fragment.SchoolBriefInfoFragment
import com.solvoto.school.vm.SchoolDetailViewModel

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
    private var magicIndicator: MagicIndicator? = null
    private var mVpSchoolInfo: ViewPager? = null
    /**
     * Holds the intent's bean at first and the latest server copy after each successful detail
     * response; while it is null, invite clicks, tab text pushes and refreshes do nothing.
     */
    private var mSchoolBean: SchoolBean? = null
    /**
     * Set only in initView, so renderPage, which restyles it, must not run before initView.
     */
    private lateinit var mTitleRight: TextView


    override fun getLayoutId(): Int {
        return R.layout.activity_schooldetail
    }

    override fun initView() {
        mTitleRight = findViewById(R.id.tv_complete)
        mTitleRight.setVisibility(View.VISIBLE)
        mTitleRight.setTextColor(resources.getColor(R.color.common_color_title_color))
        mTitleRight.text = "邀请公开课"
        // Logged-in users get the loading view and an inviteSchool request, whose result arrives
        // in the RInvite observer; anyone else is routed to the login page instead.
        mTitleRight.setOnClickListener(View.OnClickListener {
            if (mSchoolBean == null) return@OnClickListener
            if (UserInfoManager.getIns().isLogin) {
                showLoading()
                viewModel.inviteSchool()

            } else {
                ARouter.getInstance().build("/login/loginactivity")
                        .navigation()
            }

        })
        magicIndicator = findViewById(R.id.magic_indicator)
        mVpSchoolInfo = findViewById(R.id.vp_schoolinfo)
        initVP()
        initMagicIndicator()
    }

    /**
     * Pages are kept in tab order: introduce, department, major; the pager adapter serves these
     * same instances, so renderPager calls reach the fragments on screen.
     */
    var mFragmentList: MutableList<SchoolBriefInfoFragment>? = null
    /**
     * The indicator counts tabs from this list while the pager counts pages from mFragmentList, so
     * both must hold three entries for tabs and pages to line up.
     */
    var titles: MutableList<String>? = null
    override fun initData() {
        // The extra is required: if it is missing or of another type, the non-null cast throws and
        // the screen cannot open.
        mSchoolBean = intent.getSerializableExtra("SchoolBean") as SchoolBean
        mFragmentList = ArrayList()
        titles = ArrayList()
        titles!!.addAll(resources.getStringArray(R.array.activity_schooldetail_titles).toList())
        // Index i picks the field: 0 introduce, 1 department, 2 major; if the bean were null, the
        // bundle would carry only "type".
        for (i in 0 until 3) {
            val bundle = Bundle()
            bundle.putInt("type", i)
            mSchoolBean?.let {
                when (i) {
                    0 ->
                        bundle.putString("content", it.introduce)
                    1 ->
                        bundle.putString("content", it.department)
                    2 ->
                        bundle.putString("content", it.major)
                }

            }
            val schoolBriefInfoFragment = SchoolBriefInfoFragment()
            schoolBriefInfoFragment.arguments = bundle
            mFragmentList!!.add(schoolBriefInfoFragment)
        }
    }

    /**
     * The default school icon covers loading, a failed load and a null logo. A true status
     * disables the title action, shows the invited label and greys it; a false status restores the
     * clickable invite label.
     */
    private fun renderPage(mSchoolBean: SchoolBean) {
        Glide.with(this)
            .load(mSchoolBean.logo)
            .error(R.mipmap.icon_school_default)
            .fallback(R.mipmap.icon_school_default)
            .placeholder(R.mipmap.icon_school_default)
            .into(
                findViewById<ImageView>(R.id.img_schoollogo));
        findViewById<TextView>(R.id.tv_schoolname).text = mSchoolBean.name
        if (mSchoolBean.status) {
            mTitleRight.isEnabled = false
            mTitleRight.text = "已邀请"
            mTitleRight.setTextColor(resources.getColor(R.color.common_color_gray))
        } else {
            mTitleRight.isEnabled = true
            mTitleRight.text = "邀请公开课"
            mTitleRight.setTextColor(resources.getColor(R.color.common_color_title_color))
        }

    }

    override fun hasTitle(): Boolean {
        return true
    }

    private fun initVP() {
        // Pages come straight from mFragmentList by position, so no fragment is created lazily
        // here.
        mVpSchoolInfo!!.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return mFragmentList!!.size
            }

            override fun getItem(position: Int): Fragment {
                return mFragmentList!![position]
            }
        }
    }

    private fun initMagicIndicator() {

        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the tabs evenly across the indicator width instead of letting them
        // scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // With no titles loaded, the navigator shows zero tabs rather than failing.
                return titles?.size ?: 0
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: ColorTransitionPagerNewTitleView =
                    ColorTransitionPagerNewTitleView(context)
                simplePagerTitleView.setText(titles!![index])
                simplePagerTitleView.textSize = 14f
                Log.d(
                    "textSize",
                    simplePagerTitleView.textSize.toString() + "     " + UIUtil.sp2px(
                        context,
                        6.0f
                    ).toFloat().toString()
                )
                // Normal and selected colours are the same, so the tab text does not change on
                // selection; only the gradient line below marks the active tab.
                simplePagerTitleView.normalColor =
                    resources.getColor(R.color.common_color_hometab_unselect)
                simplePagerTitleView.selectedColor =
                    resources.getColor(R.color.common_color_hometab_unselect)
                // Switches the pager, then pushes the current bean's matching field into that
                // page, using an empty string when the field is null or empty so renderPager never
                // gets null.
                simplePagerTitleView.setOnClickListener(View.OnClickListener {
                    mVpSchoolInfo!!.currentItem = index
                    mSchoolBean?.let {
                        when (mVpSchoolInfo!!.currentItem) {
                            0 ->
                                mFragmentList!!.get(0)
                                    .renderPager(if (TextUtils.isEmpty(it.introduce)) "" else it.introduce!!)
                            1 ->
                                mFragmentList!!.get(1)
                                    .renderPager(if (TextUtils.isEmpty(it.department)) "" else it.department!!)
                            2 ->
                                mFragmentList!!.get(2)
                                    .renderPager(if (TextUtils.isEmpty(it.major)) "" else it.major!!)
                        }
                    }

                })
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val gradientIndicator = LinePagerGradientIndicator(context)
                gradientIndicator.mode = 2
                gradientIndicator.setColors(resources.getColor(R.color.common_color_btn_login))
                // Line size is 51dp by 3.5dp, converted to pixels for the current screen density.
                gradientIndicator.setLineWidth(
                    UIUtil.dip2px(
                        this@SchoolDetailActivity,
                        51.0
                    ).toFloat()
                )
                gradientIndicator.setLineHeight(
                    UIUtil.dip2px(
                        this@SchoolDetailActivity,
                        3.5
                    ).toFloat()
                )
                return gradientIndicator
            }
        }

        magicIndicator!!.setNavigator(commonNavigator)
        // Binding keeps the indicator's highlighted tab and line position in step with pager
        // swipes.
        ViewPagerHelper.bind(magicIndicator, mVpSchoolInfo!!)
    }

    override fun getTitleStr(): String {
        return "学校详情"
    }

    override fun needCommonLoading(): Boolean {
        return true
    }


    override fun getPageId(): String {
        return "1.9"
    }

    /**
     * Reloading on every resume means details and invite status are current again after returning
     * from login or another screen.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }

    /**
     * Created on first use, whether by an observer, a refresh or an invite click, through
     * BookRecViewModelFactory, and scoped to this activity.
     */
    private val viewModel: SchoolDetailViewModel by lazy {
        ViewModelProvider(
            this,
            BookRecViewModelFactory()
        ).get(SchoolDetailViewModel::class.java)
    }
    /**
     * The cached bean is drawn right away so the header is not blank; the server response later
     * redraws it through the R observer.
     */
    private fun refreshData() {
        mSchoolBean?.let {
            viewModel.collegeId = it.collegeId
            viewModel.getSchoolDetails()
            renderPage(it)
        }
    }

    override fun initListener() {
        // Every response, success or not, hides the loading view that the invite click or a
        // refresh may have shown.
        viewModel.R.observe(this, Observer<ResponseBean<SchoolBean>> {
            finishLoading()
            when (it.code) {
                200 -> {
                    mSchoolBean = it.data

                    // Only the tab currently shown gets the new text here; other tabs receive it
                    // when their title is clicked. The size check skips this until all three pages
                    // exist.
                    mFragmentList?.let { fl ->
                        if (fl.size == 3) {
                            mSchoolBean?.let { b ->
                                when (mVpSchoolInfo!!.currentItem) {
                                    0 ->
                                        fl.get(0).renderPager(
                                            if (TextUtils.isEmpty(b.introduce)) "" else b.introduce!!
                                        )

                                    1 ->
                                        fl.get(1).renderPager(
                                            if (TextUtils.isEmpty(b.department)) "" else b.department!!
                                        )

                                    2 ->
                                        fl.get(2).renderPager(
                                            if (TextUtils.isEmpty(b.major)) "" else b.major!!
                                        )
                                }


                            }

                        }
                    }
                    // Redraws the header and the invite action from the new bean, so a completed
                    // invite shows as already invited.
                    mSchoolBean?.let { renderPage(it) }
                }
                else -> {
                    // Any code other than 200 keeps the previous bean and only shows the server
                    // message.
                    toast(it.msg)
                }
            }
        })
        // On failure the loading view is hidden here. On success it stays up until refreshData's
        // detail response reaches the R observer, which hides it and updates the status.
        viewModel.RInvite.observe(this, Observer<ResponseBean<Any>> {
            if (it.code != 200) {
                toast(it.msg)
                finishLoading()
                return@Observer
            }
            refreshData()
            toast(it.msg)
        })
    }

}
