/*
 * Shows another user's profile page: a header with avatar, counts, sex icon and signature, a
 * follow button, a medal row, and a tabbed pager whose single tab holds that user's works list.
 * initData reads the target id from the "cusUserId" extra and builds the presenters, title list
 * and fragment list, which initView then wires into the ViewPager and MagicIndicator. initView
 * ends by requesting the profile and the medals. The profile callback renders the header and then
 * asks for the follow state, whose answer sets focusStatus; the follow button reads focusStatus to
 * choose between following and unfollowing, and an EventBus Bundle event rewrites the first tab
 * title with a count.
 */
package com.priderex.intelligence_education.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.bean.AnchorUserInfoBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.http.BuryingPointHelper
import com.priderex.common.ui.SelfDefineTextView
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.fragment.new2fragment.PersonCencerProductionFragment
import com.priderex.intelligence_education.ui.fragment.new2fragment.PersonCenterOpenCourseFragment
import com.priderex.intelligence_education.ui.fragment.new2fragment.PersonCenterPSFragment
import com.priderex.intelligence_education.ui.fragment.new2fragment.PersonCenterWshareFragment
import com.priderex.intelligence_education.ui.views.CircleImageView
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.MedalBean
import com.zalbenex.beans.kotlin.PcenterUserBean
import com.solvoto.user.activity.MyMedalActivity

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerGradientIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerNewTitleView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PersonCenterActivity : Base2BasePresentActivity<PersonalContract.IPersonalPresent>(){
    var mVpPersonalCenter: ViewPager? = null
    lateinit var commonNavigator: CommonNavigator
    private var magicIndicator: MagicIndicator? = null
    private var imgBack:ImageView?=null
    /* 数据 */
    private var mFragmentList: MutableList<Fragment>? = null
    private var mLivePresent: LiveContact.ILivePresent? = null
    var personCenterPSFragment:PersonCenterPSFragment? = null
    var personCenterOpenCourseFragment:PersonCenterOpenCourseFragment? = null
    var personCenterWshareFragment:PersonCenterWshareFragment? = null
    var personCencerProductionFragment:PersonCencerProductionFragment? = null
    var titles: MutableList<String>?=null
    /**
     * Id of the user whose profile is shown, set in initData from the intent. It is passed to the
     * profile, follow-state, follow, unfollow and medal requests and placed in each fragment's
     * arguments.
     */
    var mCusUserId = ""
    /**
     * Stays null until the profile request succeeds; while it is null, a logged-in tap on the
     * follow button does nothing.
     */
    var currentPersonBean:AnchorUserInfoBean?=null
    /**
     * True means the current user already follows this profile. Only dealFocusStatus changes it,
     * so it stays false until the follow-state request or a follow call answers, and a tap before
     * then calls focusV5.
     */
    var focusStatus = false
    /**
     * Filled by controlMedal and sent as JSON to MyMedalActivity when the medal row is tapped.
     */
    var mMedalBean:MedalBean?=null


    override fun getLayoutId() = R.layout.activity_personcenter_new

    override fun initView() {
        val window=window//透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //清除透明状态栏标志
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = window.decorView
            val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            decorView.systemUiVisibility = option
            //添加透明状态栏标志
            window.addFlags(Int.MIN_VALUE)
            //设置状态栏颜色
            window.statusBarColor = Color.TRANSPARENT//透明状态栏
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        // mLivePresent is created in initData, so initData must have run before this line or the
        // !! throws.
        mLivePresent!!.setLifeCycleOwner(this)
        setFitSystemWindow(false)
        // Passing false overwrites the decor flags with layout-fullscreen and layout-stable and
        // sets no light-status-bar flag, so the status bar icons stay light.
        setAndroidNativeLightStatusBar(this, false)
        magicIndicator = findViewById(cn.com.zalbenex.priderex.R.id.magic_indicator)
        mVpPersonalCenter = findViewById(R.id.vp_personalcenter)
        imgBack = findViewById(com.solvoto.book.R.id.img_back)
        imgBack!!.setOnClickListener {
            finish()
        }
        initVP()
        initMagicIndicator()
        // Registration comes after initMagicIndicator, so a title-count event never meets an
        // uninitialised commonNavigator.
        EventBus.getDefault().register(this)
        findViewById<TextView>(R.id.tv_focus).setOnClickListener {
            // A logged-out tap opens the login screen instead of sending any request.
            if (!UserInfoManager.getIns().isLogin) {
                //未登录
                startActivity(Intent(this, LoginActivity::class.java))
                return@setOnClickListener
            }
            if (currentPersonBean == null) return@setOnClickListener
            // focusStatus picks the call: true unfollows and false follows. Either success hands
            // the returned code to dealFocusStatus, which updates the label and focusStatus for
            // the next tap; a failure only shows the message.
            if (focusStatus) {
                basePresent!!.unfocusV5(mCusUserId,object:PersonalContract.IFocusV5Back{
                    override fun focusSuccess(fbBean: Int, currentId: String) {
                        ToastHelper.toastMultiShortCenterHaveImg("取消关注")
                        dealFocusStatus(fbBean)
                    }

                    override fun focusFailed(msg: String) {
                        ToastHelper.toastMultiShortCenter(msg)
                    }

                })
            } else {
                basePresent!!.focusV5(mCusUserId,object :PersonalContract.IFocusV5Back{
                    override fun focusSuccess(fbBean: Int, currentId: String) {
                        ToastHelper.toastMultiShortCenterHaveImg("关注成功")
                        dealFocusStatus(fbBean)
                    }

                    override fun focusFailed(msg: String) {
                        ToastHelper.toastMultiShortCenter(msg)
                    }

                })
            }
        }
        findViewById<LinearLayout>(R.id.ll_medal).setOnClickListener(View.OnClickListener {
            // The medal screen receives isMyMedal=false and the medal data serialized back to
            // JSON.
            if(mMedalBean != null){
                val intent = Intent(this@PersonCenterActivity, MyMedalActivity::class.java)
                intent.putExtra("isMyMedal", false)
                intent.putExtra("medalinfo", Gson().toJson(mMedalBean))
                this@PersonCenterActivity.startActivity(intent)
            }



        })
        // Both requests start here, and each callback updates only its own part of the screen.
        getPersonInfo()
        getMedalInfo()

    }

    /**
     * Until the medal info is in, mMedalBean stays null and the medal row does nothing when tapped.
     */
    private fun getMedalInfo() {

        (basePresent as PersonalContract.IPersonalPresent).getMedalInfo(mCusUserId,object : IBaseViewT<Any> {
            override fun onsucess(obj: Any) {
                // obj arrives untyped, so it is serialized to JSON and parsed again as MedalBean.
                // This local shadows the field, which controlMedal sets.
                val mMedalBean: MedalBean = Gson().fromJson(Gson().toJson(obj),
                    MedalBean::class.java)
                controlMedal(mMedalBean)

            }

            // On failure nothing changes, so the field stays null.
            override fun onfailed(msg: String) {

            }

            override fun onFinish() {

            }
        })
    }

    private fun controlMedal(medalBean:MedalBean){
        mMedalBean = medalBean
        // All four badges are hidden first, so each call rebuilds the row from this bean alone.
        findViewById<SelfDefineTextView>(R.id.tv_no_medal).visibility = View.GONE
        findViewById<SelfDefineTextView>(R.id.tv_primary_medal).visibility = View.GONE
        findViewById<SelfDefineTextView>(R.id.tv_middle_medal).visibility = View.GONE
        findViewById<SelfDefineTextView>(R.id.tv_senior_medal).visibility = View.GONE
        if (medalBean.primary.count > 0){
            findViewById<SelfDefineTextView>(R.id.tv_primary_medal).visibility = View.VISIBLE
            findViewById<SelfDefineTextView>(R.id.tv_primary_medal).text = medalBean.primary.count.toString()
        }

        if (medalBean.middle.count > 0){
            findViewById<SelfDefineTextView>(R.id.tv_middle_medal).visibility = View.VISIBLE
            findViewById<SelfDefineTextView>(R.id.tv_middle_medal).text = medalBean.middle.count.toString()
        }

        // The senior badge is shown with empty text, unlike primary and middle, which show their
        // counts.
        if (medalBean.senior.count > 0){
            findViewById<SelfDefineTextView>(R.id.tv_senior_medal).visibility = View.VISIBLE
            findViewById<SelfDefineTextView>(R.id.tv_senior_medal).text = ""
        }

        // When no tier has a positive count, only the no-medal badge is shown, with empty text.
        if (medalBean.primary.count <= 0 && medalBean.middle.count <= 0 && medalBean.senior.count <= 0){
            findViewById<SelfDefineTextView>(R.id.tv_no_medal).visibility = View.VISIBLE
            findViewById<SelfDefineTextView>(R.id.tv_no_medal).text = ""
        }

        // Example: primary 3, middle 0 and senior 2 give primary "3" with a zero start margin,
        // middle gone, and senior shown blank. When both primary and middle are shown, primary
        // gets a 20dp start margin instead; if primary is hidden, its margin is left alone.
        if (findViewById<SelfDefineTextView>(R.id.tv_middle_medal).visibility == View.GONE &&
            findViewById<SelfDefineTextView>(R.id.tv_primary_medal).visibility == View.VISIBLE){
            val layoutParams = findViewById<SelfDefineTextView>(R.id.tv_primary_medal).layoutParams as (LinearLayout.LayoutParams)
            layoutParams.marginStart = 0
            findViewById<SelfDefineTextView>(R.id.tv_primary_medal).layoutParams = layoutParams
        }

        if (findViewById<SelfDefineTextView>(R.id.tv_middle_medal).visibility == View.VISIBLE
            && findViewById<SelfDefineTextView>(R.id.tv_primary_medal).visibility == View.VISIBLE){
            val layoutParams = findViewById<SelfDefineTextView>(R.id.tv_primary_medal).layoutParams as (LinearLayout.LayoutParams)
            layoutParams.marginStart = UIUtils.dip2px(this,20.0)
            findViewById<SelfDefineTextView>(R.id.tv_primary_medal).layoutParams = layoutParams
        }


    }
    private fun getPersonInfo(){
        // An empty id skips the request, which leaves the header as laid out and currentPersonBean
        // null.
        if(TextUtils.isEmpty(mCusUserId))                 {

            return
        }
        mLivePresent!!.queryOtherUser(mCusUserId,object : IBaseViewT<AnchorUserInfoBean> {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onsucess(obj: AnchorUserInfoBean) {
                // The follow state is requested only after renderPage, so the label and background
                // from dealFocusStatus replace the ones renderPage chose from attention.
                renderPage(obj)
                getFollowStatus(mCusUserId)

            }

            override fun onfailed(msg: String) {
                ToastHelper.toastMultiShortCenter(msg)

            }
        })
    }

    private fun getFollowStatus(userId:String){
        val userInfo=UserInfoManager.getIns().userInfo
        // The ids are compared as strings. On your own profile the button is made INVISIBLE, which
        // keeps its space, and focusStatus is never set.
        if(userId==userInfo.userId.toString()){
            findViewById<TextView>(R.id.tv_focus).visibility=View.INVISIBLE
            return
        }

        mLivePresent!!.queryFollowUser(userId,object : IBaseViewT<Int> {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onsucess(obj: Int) {
                LogUtils.e("得到的"+obj.toString())
                val status=obj
                // The button is made visible only here, so a failed request leaves it as
                // renderPage styled it.
                findViewById<TextView>(R.id.tv_focus).visibility=View.VISIBLE
                dealFocusStatus(status)
            }

            override fun onfailed(msg: String) {

            }
        })
    }

    override fun initData() {
        basePresent = PersonalPresent(null)
        mLivePresent = LivePresent(this)
        // The !! throws if the extra is missing. An empty string passes, and getPersonInfo later
        // skips its request.
        mCusUserId = intent.getStringExtra("cusUserId")!!
        mFragmentList = ArrayList()
        titles = java.util.ArrayList()
        // titles holds one entry to match the one fragment added below. The indicator's tab count
        // and the Bundle event's index 0 both rely on this.
        titles!!.add("作品")
        val mode = Bundle()
        // One Bundle carrying the profile id is shared as the arguments of all four fragments.
        mode.putString("cusUserId",mCusUserId)
        personCenterPSFragment=PersonCenterPSFragment()
        personCenterOpenCourseFragment=PersonCenterOpenCourseFragment()
        personCenterWshareFragment=PersonCenterWshareFragment()
        personCencerProductionFragment=PersonCencerProductionFragment()
    personCenterPSFragment!!.arguments=mode
    personCenterOpenCourseFragment!!.arguments=mode
    personCenterWshareFragment!!.arguments=mode
    personCencerProductionFragment!!.arguments=mode
        // Only this fragment goes into mFragmentList, so the pager has one page.
        mFragmentList!!.add(personCencerProductionFragment!!)
    }

    /**
     * 日间及夜间模式下的状态栏显示
     */
    private fun setAndroidNativeLightStatusBar(activity: Activity, dark: Boolean) {
        // dark=true adds the light-status-bar flag for dark icons, while false uses layout-stable
        // instead. Both branches assign rather than add, which replaces any flags set before.
        val decor = activity.window.decorView
        if (dark) {
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    private fun initVP() {
        // The adapter reads mFragmentList on every call, so the list's size sets the page count.
        mVpPersonalCenter!!.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(i: Int): Fragment {
                return mFragmentList!![i]
            }

            override fun getCount(): Int {
                return mFragmentList!!.size
            }
        }
    }

    private fun initMagicIndicator() {
        commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // A null titles list yields zero tabs instead of throwing.
                return if (titles == null) 0 else titles!!.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerNewTitleView(context)
                simplePagerTitleView.text = titles!![index]
                simplePagerTitleView.textSize = 14f
                Log.d("textSize",simplePagerTitleView.textSize.toString()+"     "+UIUtil.sp2px(context,6f).toFloat().toString())
                simplePagerTitleView.normalColor = resources.getColor(R.color.common_color_hometab_unselect)
                 simplePagerTitleView.selectedColor = resources.getColor(R.color.common_color_hometab_unselect)
                // A tap moves the pager to that index and records the page id for it.
                simplePagerTitleView.setOnClickListener(View.OnClickListener {
                    mVpPersonalCenter!!.currentItem = index
                    updBuryPoint(index)
                })
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerGradientIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth of 51dp rather than at the
                // title's width, with a height of 3.5dp.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(resources.getColor(R.color.common_color_btn_login))
                indicator.lineWidth = UIUtil.dip2px(this@PersonCenterActivity, 51.0).toDouble()
                indicator.lineHeight = UIUtil.dip2px(this@PersonCenterActivity, 3.5).toDouble()
                return indicator
            }
        }
        magicIndicator!!.navigator = commonNavigator
        // Binding links pager scrolls and page changes to the indicator's title and line position.
        ViewPagerHelper.bind(magicIndicator, mVpPersonalCenter!!)
    }


    fun updBuryPoint(pos:Int){
        // Indexes 0 to 2 map to their page ids, and any other index records nothing. getPageId
        // returns the index-0 id, which matches the tab shown first.
        when(pos){
            0->{
                BuryingPointHelper.updPageId(this,"2.2.0")
            }
            1->{
                BuryingPointHelper.updPageId(this,"2.2.1")
            }
            2->{
                BuryingPointHelper.updPageId(this,"2.2.2")
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PcenterUserBean) {
    }

    private fun renderPage(event:AnchorUserInfoBean){
        currentPersonBean = event
        // The sex-based default icon serves as the placeholder, error and fallback image, so a
        // null or failing URL still shows an avatar.
        Glide.with(this).load(event.headPortrait)
                .error(getHeadIcon(event.userSex))
                .fallback(getHeadIcon(event.userSex))
                .placeholder(getHeadIcon(event.userSex))
                .into(findViewById<CircleImageView>(R.id.img_headicon))
        findViewById<TextView>(R.id.tv_nickname).setText(event.nickName)
        // The subscription count is always shown as "0"; the bean supplies the other three counts.
        findViewById<TextView>(R.id.tv_subscribecount).setText("0")
        findViewById<TextView>(R.id.tv_myfocuscount).setText(event.myAttention.toString())
        findViewById<TextView>(R.id.tv_myfanscount).setText(event.myFans.toString())
        findViewById<TextView>(R.id.tv_mycollectioncount).setText(event.myCollect.toString())
        // Only attention values 0 and 1 restyle the button; any other value leaves the look from
        // the layout.
        if(event.attention==0) {
            findViewById<TextView>(R.id.tv_focus).setText("关注")
            findViewById<TextView>(R.id.tv_focus).setBackgroundResource(R.drawable.intelliedu_shape_pc_focus_no)
            findViewById<TextView>(R.id.tv_focus).setTextColor(resources.getColor(R.color.common_color_white))
        }else if(event.attention==1){
            findViewById<TextView>(R.id.tv_focus).setText("已关注")
            findViewById<TextView>(R.id.tv_focus).setBackgroundResource(R.drawable.intelliedu_shape_pc_focus)
            findViewById<TextView>(R.id.tv_focus).setTextColor(resources.getColor(R.color.common_color_999999))
        }
        // Sex 1 and 2 pick their icons, and any other value hides the icon.
        if(event.userSex==1){
            findViewById<ImageView>(R.id.img_sex).setImageResource(R.mipmap.icon_sex_man)
        }else if(event.userSex==2){
            findViewById<ImageView>(R.id.img_sex).setImageResource(R.mipmap.icon_sex_women)
        }else{
            findViewById<ImageView>(R.id.img_sex).visibility=View.GONE
        }
        findViewById<TextView>(R.id.tv_selfintro).setText(if(TextUtils.isEmpty(event.selfSignature))"" else event.selfSignature)

    }

    /**处理关注状态*/
    fun dealFocusStatus(status:Int){
        // Here code 0 means followed. Example: dealFocusStatus(0) sets focusStatus true and shows
        // 已关注, so the next tap unfollows; any other value, such as 1, sets it false and shows 关注.
        if(status==0){
            focusStatus=true
            findViewById<TextView>(R.id.tv_focus).setText("已关注")
            findViewById<TextView>(R.id.tv_focus).setBackgroundDrawable(resources.getDrawable(R.drawable.common_circular_gary_bg_1))
        }else{
            focusStatus=false
            findViewById<TextView>(R.id.tv_focus).setText("关注")
            findViewById<TextView>(R.id.tv_focus).setBackgroundDrawable(resources.getDrawable(R.drawable.intelliedu_shape_corner3dp_bgf5))
        }
    }

    /**
     * 1 and 2 pick the male and female defaults; any other value keeps the generic icon.
     */
    private fun getHeadIcon(userSex: Int): Int {
        var headIcon = R.mipmap.icon_default_headicon
        if (userSex == 1) {
            //男
            headIcon = R.mipmap.icon_default_man_headicon
        } else if (userSex == 2) {
            //女
            headIcon = R.mipmap.icon_default_woman_headicon
        }
        return headIcon
    }

    override fun needCommonLoading(): Boolean {
        return true
    }

    override fun getPageId(): String? {
        return "2.2.0"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
     fun onMessageEvent(event: Bundle) {

        // getInt returns 0 for a missing key, so a Bundle without a type renames no tab.
        val type=event.getInt("type")
        val amount=event.getInt("amount")

        // Example: type 1 with amount 12 renames the first tab to 作品(12). Other types still reach
        // the refresh below, which redraws the titles unchanged.
        if(type==1){
            //作品
            titles!!.set(0,"作品("+amount+")")
        }
        // notifyDataSetChanged makes the navigator rebuild its title views from titles.
        commonNavigator.adapter.notifyDataSetChanged()

    }

}
