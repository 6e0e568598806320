/*
 * Shows another user's profile: a header with avatar, badges, counts and a follow button, above
 * three swipeable tabs. initData creates the presenter and three tab fragments, which share one
 * argument Bundle holding "cusUserId". initView then sets up the pager and the tab indicator,
 * whose adapters read mFragmentList and titles only when asked for pages. Header data arrives only
 * as a PcenterUserBean over EventBus. It is stored in currentPersonBean and rendered; the follow
 * button uses that stored bean, and a successful follow refreshes the first tab.
 */
package com.priderex.intelligence_education.ui.activity

import com.priderex.intelligence_education.ui.activity.base.BaseNewActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.priderex.common.Utils.UIUtils
import com.zalbenex.beans.kotlin.PcenterUserBean
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.fragment.new2fragment.PersonCenterOpenCourseFragment
import com.priderex.intelligence_education.ui.fragment.new2fragment.PersonCenterPSFragment
import com.priderex.intelligence_education.ui.fragment.new2fragment.PersonCenterWshareFragment
import com.priderex.intelligence_education.ui.views.CircleImageView
import com.priderex.intelligence_education.utils.ToastHelper
import com.priderex.intelligence_education.utils.UserInfoManager

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerGradientIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerNewTitleView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 个人中心页
 */
class PersonCenterNewActivity : BaseNewActivity() {
    /**
     * Created in initData with a null view and this activity as lifecycle owner. It is used only
     * by the follow click, which passes its own callback.
     */
    var mPerCenPresent: PersonalContract.IPersonalPresent? = null
    var mVpPersonalCenter: ViewPager? = null
    private var magicIndicator: MagicIndicator? = null
    private var img_back: ImageView? = null
    private var mFragmentList: MutableList<Fragment>? = null
    /**
     * Read from the "cusUserId" intent extra and handed to all three fragments as their argument.
     */
    private var mCusUserId = ""
    var titles: MutableList<String>? = null
    /**
     * Latest bean from EventBus. It stays null until the first event arrives, so a follow click
     * before then does nothing.
     */
    var currentPersonBean: PcenterUserBean? = null
    /**
     * Kept as a field so the follow callback can call refreshData on it.
     */
    var personCenterPSFragment: PersonCenterPSFragment? = null
    var personCenterOpenCourseFragment: PersonCenterOpenCourseFragment? = null
    var personCenterWshareFragment: PersonCenterWshareFragment? = null
    override fun hasTitle() = false
    override fun needCommonLoading() = true

    override fun getLayoutId() = R.layout.activity_personcenter_new

    override fun initView() {
        //适配透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            // On Lollipop and later, the translucent flag is cleared and the window draws a
            // transparent status bar, with layout extended underneath it. Older versions fall back
            // to the translucent flag.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        setFitSystemWindow(false)
        // With dark = false, the light-status-bar flag is left off, so status bar icons stay light
        // over the header.
        setAndroidNativeLightStatusBar(this, false)
        magicIndicator = findViewById(cn.com.zalbenex.priderex.R.id.magic_indicator)
        mVpPersonalCenter = findViewById(R.id.vp_personalcenter)
        img_back = findViewById(R.id.img_back)
        img_back!!.setOnClickListener {
            finish()
        }
        // initMagicIndicator ends by binding to mVpPersonalCenter, so the pager must be looked up
        // first.
        initVP()
        initMagicIndicator()
        // Registered after the views are found, because each event runs renderPage, which looks up
        // header views. Events are received until onDestroy unregisters.
        EventBus.getDefault().register(this)
        findViewById<TextView>(R.id.tv_focus).setOnClickListener {
            var manager = UserInfoManager.getIns()
            // A logged-out user is sent to the login screen and no follow request is made.
            if (!manager.isLogin()) {
                startActivity(Intent(this@PersonCenterNewActivity, LoginNewActivity::class.java))
                return@setOnClickListener
            }
            // Without a received bean there is no target userId, so the click is ignored.
            if (currentPersonBean == null)
                return@setOnClickListener
            // Both callbacks dismiss this dialog, so it closes whether the request succeeds or
            // fails.
            UIUtils.showDialog(mCommonLoadingDialogRoot)
            // The target is the userId from the EventBus bean, not mCusUserId.
            mPerCenPresent!!.focus(currentPersonBean!!.userId.toString(), object : PersonalContract.IFocusBack {
                override fun focusSuccess(fbBean: com.zalbenex.beans.kotlin.FBean, currentId: String) {
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                    ToastHelper.toastMultiShortCenter(fbBean.message)
                    // Only the first tab is refreshed. The follow button text changes only when a
                    // new PcenterUserBean is rendered.
                    personCenterPSFragment!!.refreshData()
                }

                override fun focusFailed(failcontent: String) {
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                    ToastHelper.toastMultiShortCenter(failcontent)
                }


            })
        }

    }

    override fun initData() {
        // The presenter gets a null view; follow results come back through the callback passed to
        // each call.
        mPerCenPresent = PersonalPresent(null)
        mPerCenPresent!!.setLifeCycleOwner(this)
        mCusUserId = intent.getStringExtra("cusUserId")
        mFragmentList = mutableListOf()
        titles = mutableListOf()
        // The indicator's tab count follows titles, while the pager's page count follows
        // mFragmentList. The string array therefore needs three entries, in the same order as the
        // fragments below.
        titles!!.addAll(resources.getStringArray(R.array.activity_personalcenter_titles).toList())
        // One Bundle instance is set as the arguments of all three fragments.
        var bundle = Bundle()
        bundle.putString("cusUserId", mCusUserId)
        personCenterPSFragment = PersonCenterPSFragment()
        personCenterOpenCourseFragment = PersonCenterOpenCourseFragment()
        personCenterWshareFragment = PersonCenterWshareFragment()
        personCenterPSFragment!!.arguments = bundle
        personCenterOpenCourseFragment!!.arguments = bundle
        personCenterWshareFragment!!.arguments = bundle
        // The order of these adds sets the tab positions: 0 for the PS fragment, 1 for open course
        // and 2 for share.
        mFragmentList!!.add(personCenterPSFragment!!)
        mFragmentList!!.add(personCenterOpenCourseFragment!!)
        mFragmentList!!.add(personCenterWshareFragment!!)
    }

    /**
     * 按 dark 切换状态栏图标的深浅
     */
    private fun setAndroidNativeLightStatusBar(activity: Activity, dark: Boolean) {
        // Either branch replaces every systemUiVisibility flag. Dark = true adds LIGHT_STATUS_BAR
        // for dark icons but drops LAYOUT_STABLE.
        val window = activity.window
        val decor = window.decorView
        if (dark) {
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    /**
     * 描述：初始化ViewPage 添加三个子界面
     */
    private fun initVP() {
        // 设置fragment适配器
        mVpPersonalCenter!!.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            // Returns the instances built in initData instead of creating new fragments per
            // position.
            override fun getItem(position: Int) = mFragmentList!![position]

            override fun getCount() = mFragmentList!!.size
        }
    }

    /**
     * 描述：创建并且配置指示器
     */
    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the titles evenly across the indicator's width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // Falls back to zero tabs if titles has not been filled.
            override fun getCount(): Int = titles?.size ?: 0
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                var simplePagerTitleView: ColorTransitionPagerNewTitleView?

                simplePagerTitleView = ColorTransitionPagerNewTitleView(context)
                simplePagerTitleView.text = titles!![index]
                simplePagerTitleView.textSize = 14f
                // Debug log only; it does not affect layout.
                Log.d("textSize", (simplePagerTitleView.textSize.toString() + "     " + UIUtil.sp2px(context, 6.0f).toFloat().toString()))
                // The normal and selected colors are the same, so titles do not change color on
                // selection; only the indicator line marks the current tab.
                simplePagerTitleView.normalColor = resources.getColor(R.color.common_color_hometab_unselect)
                simplePagerTitleView.selectedColor = resources.getColor(R.color.common_color_hometab_unselect)
                simplePagerTitleView.setOnClickListener {
                    // Tapping a title moves the pager. Pager-to-indicator sync comes from
                    // ViewPagerHelper.bind.
                    mVpPersonalCenter!!.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerGradientIndicator(context)
                indicator.setMode(2)
                indicator.setColors(resources.getColor(R.color.common_color_btn_login))
                // The line is a fixed 51dp wide and 3.5dp tall, converted to pixels for this
                // screen's density.
                indicator.lineWidth = UIUtil.dip2px(this@PersonCenterNewActivity, 51.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(this@PersonCenterNewActivity, 3.5).toFloat()
                return indicator
            }
        }
        magicIndicator!!.navigator = commonNavigator
        // Forwards pager scroll and selection events to the indicator, so the line follows swipes.
        ViewPagerHelper.bind(magicIndicator, mVpPersonalCenter!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initView, so a finished activity no longer receives events.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because renderPage updates views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PcenterUserBean) {
        this.currentPersonBean = event
        renderPage(event)
    }

    /**
     * Fills the header from the bean. A volunteerStatus or teacherStatus of 1 selects the opaque
     * icon and a white label; any other value selects the faded icon and 40%-alpha text. The four
     * counts are shown with toString.
     */
    private fun renderPage(event: PcenterUserBean) {
        // The default head icon shows while loading, on a load error, and when headPortrait is
        // null.
        Glide.with(this)
            .load(event.headPortrait)
            .error(R.mipmap.icon_minefragment_default_headicon)
            .fallback(R.mipmap.icon_minefragment_default_headicon)
            .placeholder(R.mipmap.icon_minefragment_default_headicon)
            .into(findViewById<CircleImageView>(R.id.img_headicon))
        (findViewById(R.id.img_volunteer) as ImageView).setImageResource(if (event.volunteerStatus == 1) R.mipmap.icon_volunteer_noalpha else R.mipmap.icon_volunteer)
        (findViewById(R.id.img_teacher) as ImageView).setImageResource(if (event.teacherStatus == 1) R.mipmap.icon_mainfragment_teacher_noalpha else R.mipmap.icon_minfragment_teacher)
        (findViewById(R.id.tv_volunteer) as TextView).setTextColor(if (event.volunteerStatus == 1) resources.getColor(R.color.common_color_white) else resources.getColor(R.color.common_color_white_alpha_40))
        (findViewById(R.id.tv_teacher) as TextView).setTextColor(if (event.teacherStatus == 1) resources.getColor(R.color.common_color_white) else resources.getColor(R.color.common_color_white_alpha_40))
        (findViewById(R.id.tv_nickname) as TextView).setText(event.nickName)
        (findViewById(R.id.tv_subscribecount) as TextView).text = event.mySubscribe.toString()
        (findViewById(R.id.tv_myfocuscount) as TextView).text = event.myAttention.toString()
        (findViewById(R.id.tv_myfanscount) as TextView).text = event.myFans.toString()
        (findViewById(R.id.tv_mycollectioncount) as TextView).text = event.myCollect.toString()
        // An attention of 0 shows "关注" on the unfollowed background, and 1 shows "已关注" greyed. Any
        // other value leaves the button as it was.
        if (event.attention == 0) {
            findViewById<TextView>(R.id.tv_focus).setText("关注")
            findViewById<TextView>(R.id.tv_focus).setBackgroundResource(R.drawable.intelliedu_shape_pc_focus_no)
            findViewById<TextView>(R.id.tv_focus).setTextColor(resources.getColor(R.color.common_color_white))
        } else if (event.attention == 1) {
            findViewById<TextView>(R.id.tv_focus).setText("已关注")
            findViewById<TextView>(R.id.tv_focus).setBackgroundResource(R.drawable.intelliedu_shape_pc_focus)
            findViewById<TextView>(R.id.tv_focus)
                    .setTextColor(resources.getColor(R.color.common_color_999999))
        }

    }

}
