/*
 * Drives the personal-center tab: it paints the signed-in user's profile, counters, medals, level,
 * AIC and certificate totals and a server-configured service list, and routes taps to other
 * screens. dealData creates the presenters and dealView binds the views, and the render and
 * request methods depend on both having run. renderUserInfo paints from the UserInfoManager and
 * SpUtil caches, then each presenter reply overwrites its own part of the view. Refreshes come
 * from pull-to-refresh, onHiddenChanged and onResume. The live entry chains a room lookup, a
 * permission request and a location read before opening the anchor screen, and one service item
 * loads a rewarded video ad.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.dalrizo.live.ui.AnchorV3Activity

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.norrinix.loader.AdError
import com.norrinix.loader.ReaperAdSDK
import com.norrinix.loader.adspace.ReaperRewardedVideoAdSpace
import com.norrinix.loader.listener.RewardeVideoCallBack
import com.norrinix.loader.listener.RewardedVideoAdListener
import com.norrinix.loader.listener.RewardedVideoInteractCallback
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.priderex.common.Utils.LocationUtils
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.SpUtil
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.fragment.Base2BasePresentFragment
import com.priderex.common.bean.LiveRoomInfoV3Bean
import com.priderex.common.bean.ServiceAppBean
import com.priderex.common.bean.UnReadProductMessageBean
import com.priderex.common.bean.UserGrowthValueBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.http.IntelligenceEduUrlConstant
import com.priderex.common.ui.SelfDefineTextView
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.activity.AICListActivity
import com.priderex.intelligence_education.ui.activity.CreatorCenterActivity
import com.priderex.intelligence_education.ui.activity.IdentifyHistoryActivity
import com.priderex.intelligence_education.ui.activity.LoginActivity
import com.priderex.intelligence_education.ui.activity.MainActivity
import com.priderex.intelligence_education.ui.activity.MessageActivity
import com.priderex.intelligence_education.ui.activity.MyFansActivity
import com.priderex.intelligence_education.ui.activity.MyFocusActivity
import com.priderex.intelligence_education.ui.activity.MyInfoActivity
import com.priderex.intelligence_education.ui.activity.MyNewMedalActivity
import com.priderex.intelligence_education.ui.activity.MyOpenCourseActivity
import com.priderex.intelligence_education.ui.activity.MySubActivity
import com.priderex.intelligence_education.ui.activity.ProductMessageActivity
import com.priderex.intelligence_education.ui.activity.ProductionCenterActivity
import com.priderex.intelligence_education.ui.activity.SettingActivity
import com.priderex.intelligence_education.ui.activity.StockShareActivity
import com.priderex.intelligence_education.ui.activity.TaskActivity
import com.priderex.intelligence_education.ui.activity.WebInfoActivity
import com.priderex.intelligence_education.ui.adapter.MineServiceAdapter
import com.zalbenex.beans.MedalBean
import com.zalbenex.beans.MyScoreStatus
import com.zalbenex.beans.kotlin.ExchangeNedDatBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.solvoto.book.ui.activity.PlatformBuildActivity
import com.solvoto.setting.QAActivity
import com.solvoto.user.activity.MyScoreActivity
import com.solvoto.video.activity.MyCoursesActivity
import com.solvoto.video.activity.MyOrdersActivity
import com.renvovan.rainbowchat.logic.launch.PortalActivity

import java.util.ArrayList

/**
 * Acts both as the shared click listener for the header views and as the IPersonalView that
 * PersonalPresent reports the profile refresh to through onsucess and onfailed.
 */
class MineNewFragment : Base2BasePresentFragment<PersonalContract.IPersonalPresent>(), View.OnClickListener,
    PersonalContract.IPersonalView {
    /**
     * The lateinit medal views are assigned in dealView; reading one earlier throws
     * UninitializedPropertyAccessException, so controlMedal and renderUserInfo may only run after
     * the views are bound.
     */
    lateinit var mTvNoMedal: TextView
    lateinit var mTvPrimaryMedal: TextView
    lateinit var mTvMiddleMedal: TextView
    lateinit var mTvSeniorMedal: TextView
    lateinit var mTvSearchMoreMedal: TextView
    /**
     * Replaced with a new instance each time getAppService or loadLocalAppService rebuilds the
     * service list.
     */
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * The nullable view references are also filled in dealView; onHiddenChanged treats a non-null
     * mTvNickName as the sign that the views exist.
     */
    private var mTvNickName: TextView? = null
    private var mTvSubscribecount: TextView? = null
    private var mTvMyfocuscount: TextView? = null
    private var mTvMyfanscount: TextView? = null
    private var mTvMycollectioncount: TextView? = null
    private var mTvMyWatchHistoryCount: TextView? = null
    private var mTvMyLikeCount: TextView? = null
    private var mTvMyCommentCount: TextView? = null
    private var mTvMyAic: TextView? = null
    private var mTvMyStock: TextView? = null
    /**
     * A separate presenter for live-room queries, created in dealData next to the personal
     * presenter.
     */
    private var mLivePresent: LiveContact.ILivePresent? = null
    private var mTxtUserLevel: SelfDefineTextView? = null
    private var mTxtUserLevelItem: TextView?=null
    private var mLlUserLevel: LinearLayout? = null
    private var mImgHeadicon: ImageView? = null
    internal var mRcyView: RecyclerView? = null
    internal var adapter: MineServiceAdapter? = null
    internal var refreshLayout: SmartRefreshLayout? = null
    /**
     * Red dot that queryProductMessageCount shows for unread product messages; it is also hidden
     * on the logged-out path of renderUserInfo.
     */
    private var mPointMessage: ImageView? = null



    private var mscroll_view: NestedScrollView? = null

    /**
     * Latest score from getScoreHomePage, compared with the per-user cached score to decide
     * whether the checked flag must be reset.
     */
    private var score = 0
    /**
     * 用户等级相关
     */
    var userGrowthValueBean: UserGrowthValueBean? = null

    private var PERMISSION_REQUEST_CAMERA_AUDIOREC = 1
    /**
     * Coordinates are kept as strings; they stay "0" until initLocation gets a fix and are sent
     * together as longitude,latitude to the anchor screen.
     */
    var Longitude = "0"//经度
    var latitude = "0"//纬度
    var lastClickTime: Long? = 0L

    /**
     * 直播入口相关
     */
    var liveRoomInfoV3Bean: LiveRoomInfoV3Bean? = null

    /**
     * Success path of the profile request started by freshUserInfo: the reply is turned into JSON
     * and stored in UserInfoManager first, so renderUserInfo then reads the new values from the
     * cache.
     */
    override fun onsucess(obj: Any) {
        UserInfoManager.getIns().putUserInfo(Gson().toJson(obj))
        renderUserInfo()
    }

    /**
     * A failed profile refresh is ignored, leaving whatever renderUserInfo already painted from
     * the cache.
     */
    override fun onfailed(msg: String) {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_new
    }

    /**
     * The PersonalPresent given to setBasePresent is what getBasePresent returns in every request
     * below, and those calls use !! on it. LivePresent is built from the context cast to Activity,
     * so the fragment must be attached to an Activity here.
     */
    override fun dealData() {
        setBasePresent(PersonalPresent(this))
        mLivePresent = LivePresent(this.context as Activity)
        // Passes this fragment as the lifecycle owner of the live presenter.
        mLivePresent!!.setLifeCycleOwner(this)
    }

    /**
     * Dispatches a tap on a service entry by its numeric itemId. Every entry requires login first,
     * and logged-out users are sent to LoginActivity instead. Ids open fixed screens, ARouter
     * paths, the live room lookup, a rewarded ad, or WebInfoActivity with the server-provided
     * jumpLinkUrl plus the user id and token; ids without a branch show a not-yet-open toast.
     */
    fun selectItem(bean: ServiceAppBean.ServiceItemBean) {
        if (!UserInfoManager.getIns().isLogin()) {
            var intent = Intent(context, LoginActivity::class.java)
            startActivity(intent)
        } else {
            when (bean.itemId) {
                100 -> {
                    startActivity(Intent(context, MyCoursesActivity::class.java))

                }
                101 -> {
                    var intent = Intent(context, MyOrdersActivity::class.java)
                    startActivity(intent)
                }
                102 -> {
                    startActivity(Intent(context, MyScoreActivity::class.java))
                }
                103 -> {
                    // Passes 0, so myLive only stores the room info in liveRoomInfoV3Bean; the
                    // permission and anchor-screen steps run only for type 1 from the release
                    // button.
                    myLive(0)
                }
                104 -> {
                    startActivity(Intent(context, CreatorCenterActivity::class.java))
                }
                105 -> {
                    startActivity(Intent(context, PlatformBuildActivity::class.java))
                }
                106 -> {
                    // The target is looked up by its path string at runtime through ARouter.
                    ARouter.getInstance().build("/book/mymissionsactivity").navigation()
                }
                107 -> {
                    var intent = Intent(context, PortalActivity::class.java)
                    startActivity(intent)
                }

                //认证课程
                108 -> {
                    startActivity(Intent(context, IdentifyHistoryActivity::class.java))
                }
                109 -> {
                    // The course list opens only when the cached user status is 1; any other
                    // status gets a toast. The boolean extra picks the list, true here and false
                    // for item 110.
                    if (UserInfoManager.getIns().getUserInfo().status == 1) {
                        val intent = Intent(context, MyOpenCourseActivity::class.java)
                        intent.putExtra("myOpenCourseFlag",true)
                        startActivity(intent)
                    } else {
                        toast("请先实名或申请标识")
                    }
                }
                //公开课
                110 -> {
                    if (UserInfoManager.getIns().getUserInfo().status == 1) {
                        val intent = Intent(context, MyOpenCourseActivity::class.java)
                        intent.putExtra("myOpenCourseFlag",false)
                        startActivity(intent)
                    } else {
                        toast("请先实名或申请标识")
                    }

                }
                //我的任务
                111->{
                    var intent = Intent(context, TaskActivity::class.java)
                    startActivity(intent)
                }
                112->{
                    // Starts a loading state that is cleared by finishLoading either in
                    // requestVideo's early return or in the ad listener callbacks.
                    showLoading(false, false)
                    var id = "4385"
                    var ration = 1
                    // Records the ad watch before the load starts, so the record is sent even if
                    // the ad later fails to load.
                    funcRecord()
                    // Loads the rewarded video for this position id with orientation value 1; the
                    // fragment then waits for RewardedVideoListener.
                    requestVideo(id, ration)

                }
                113->{
                    ARouter.getInstance().build("/livemodule/MyLiveManager").navigation()
                }
                114->{
                    var intent = Intent(context, ProductionCenterActivity::class.java)
                    startActivity(intent)
                }
                115->{
                    //作品投稿
                    if (!UserInfoManager.getIns().isLogin()) {
                        val intent = Intent(context, LoginActivity::class.java)
                        startActivity(intent)
                    } else {
                        // The submission page opens only after checkOpus's server check succeeds;
                        // the URL comes from the tapped service item.
                        checkOpus(bean.jumpLinkUrl)
                    }
                }
                116->{
                    //评比活动
                    if (!UserInfoManager.getIns().isLogin()) {
                        val intent = Intent(context, LoginActivity::class.java)
                        startActivity(intent)
                    } else {
                        // Web entries pass the title, the item's jumpLinkUrl, the activity flag
                        // and the user's id and token as extras; items 116, 117 and 118 differ
                        // only in the title.
                        val intent = Intent(context, WebInfoActivity::class.java)
                        intent.putExtra("title", "评比投票")
                        intent.putExtra("weburl", bean.jumpLinkUrl)
                        intent.putExtra("activity", true)
                        intent.putExtra("userId", UserInfoManager.getIns().getUserInfo().userId)
                        intent.putExtra("token", UserInfoManager.getIns().getToken())
                        startActivity(intent)
                    }
                }
                117->{
                    //活动赞助，跳转路径取自服务配置
                    if (!UserInfoManager.getIns().isLogin()) {
                        val intent = Intent(context, LoginActivity::class.java)
                        startActivity(intent)
                    } else {
                        val intent = Intent(context, WebInfoActivity::class.java)
                        intent.putExtra("title", "活动赞助")
                        intent.putExtra("weburl", bean.jumpLinkUrl)
                        intent.putExtra("activity", true)
                        intent.putExtra("userId", UserInfoManager.getIns().getUserInfo().userId)
                        intent.putExtra("token", UserInfoManager.getIns().getToken())
                        startActivity(intent)
                    }
                }
                118->{
                    if (!UserInfoManager.getIns().isLogin()) {
                        val intent = Intent(context, LoginActivity::class.java)
                        startActivity(intent)
                    } else {
                        val intent = Intent(context, WebInfoActivity::class.java)
                        intent.putExtra("title", "排行榜")
                        intent.putExtra("weburl", bean.jumpLinkUrl)
                        intent.putExtra("activity", true)
                        intent.putExtra("userId", UserInfoManager.getIns().getUserInfo().userId)
                        intent.putExtra("token", UserInfoManager.getIns().getToken())
                        startActivity(intent)
                    }
                }
                else -> {
                    // Any itemId outside 100 to 118 lands here.
                    toast("该功能尚未开放")
                }
            }
        }
    }

    /**
     * Looks up every view once from mContentView and wires the listeners; later methods use !! on
     * these fields, so they depend on this running first. Header views share this fragment's
     * onClick with its login check, while the QA and settings icons get their own listeners that
     * open their screens without checking login.
     */
    override fun dealView() {
        mPointMessage = mContentView!!.findViewById<ImageView>(R.id.img_point_product_message)
        mTvNoMedal = mContentView!!.findViewById<TextView>(R.id.tv_no_medal)
        mTvPrimaryMedal = mContentView!!.findViewById<TextView>(R.id.tv_primary_medal)
        mTvMiddleMedal = mContentView!!.findViewById<TextView>(R.id.tv_middle_medal)
        mTvSeniorMedal = mContentView!!.findViewById<TextView>(R.id.tv_senior_medal)
        refreshLayout = mContentView!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        mscroll_view = mContentView!!.findViewById<NestedScrollView>(R.id.scroll_view)

        mTvNickName = mContentView!!.findViewById(R.id.tv_nickname)
        mImgHeadicon = mContentView!!.findViewById(R.id.img_headicon)
        mLlUserLevel = mContentView!!.findViewById<LinearLayout>(R.id.ll_level)
        mTxtUserLevel = mContentView!!.findViewById<SelfDefineTextView>(R.id.txt_user_level)
        mTxtUserLevelItem = mContentView!!.findViewById<TextView>(R.id.txt_user_level_item)
        mTvSubscribecount = mContentView!!.findViewById(R.id.tv_subscribecount)
        mTvMyfocuscount = mContentView!!.findViewById(R.id.tv_myfocuscount)
        mTvMyfanscount = mContentView!!.findViewById(R.id.tv_myfanscount)
        mTvMycollectioncount = mContentView!!.findViewById(R.id.tv_mycollectioncount)
        mTvMyCommentCount = mContentView!!.findViewById(R.id.tv_comment)
        mTvMyWatchHistoryCount = mContentView!!.findViewById(R.id.tv_look_history)
        mTvMyLikeCount = mContentView!!.findViewById(R.id.tv_like)
        mTvMyAic = mContentView!!.findViewById(R.id.txt_my_aic_value)
        mTvMyStock = mContentView!!.findViewById(R.id.txt_my_stock_value)
        mRcyView = mContentView!!.findViewById(R.id.rcy_view)

        // The product-message row goes through onClick, which opens ProductMessageActivity for
        // logged-in users.
        mContentView!!.findViewById<RelativeLayout>(R.id.rl_product_message).setOnClickListener(this)

        mContentView!!.findViewById<ImageView>(R.id.img_sign_in).setOnClickListener(this)
        mContentView!!.findViewById<ImageView>(R.id.img_message).setOnClickListener(this)
        mContentView!!.findViewById<LinearLayout>(R.id.ll_personinfo).setOnClickListener(this)
        mLlUserLevel!!.setOnClickListener(this)
        mContentView!!.findViewById<LinearLayout>(R.id.ll_fans).setOnClickListener(this)
        mContentView!!.findViewById<LinearLayout>(R.id.ll_focus).setOnClickListener(this)
        mContentView!!.findViewById<LinearLayout>(R.id.ll_collect).setOnClickListener(this)
        mContentView!!.findViewById<LinearLayout>(R.id.ll_subscribe).setOnClickListener(this)
        mContentView!!.findViewById<ImageView>(R.id.img_release_live).setOnClickListener(this)

        //个人中心奖章
        mContentView!!.findViewById<LinearLayout>(R.id.ll_new_my_medal).setOnClickListener(this)
        mContentView!!.findViewById<TextView>(R.id.txt_search_more_medal).setOnClickListener(this)

        mContentView!!.findViewById<LinearLayout>(R.id.ll_look_history).setOnClickListener(this)
        mContentView!!.findViewById<LinearLayout>(R.id.ll_like).setOnClickListener(this)
        //AIC、股票、余额
        mContentView!!.findViewById<ConstraintLayout>(R.id.ctl_my_aic).setOnClickListener(this)
        mContentView!!.findViewById<ConstraintLayout>(R.id.ctl_my_stock).setOnClickListener(this)
        mContentView!!.findViewById<ConstraintLayout>(R.id.ctl_my_balance).setOnClickListener(this)

        // Pull-to-refresh repaints from the cache and reloads the service list for everyone;
        // logged-in users also get the profile, AIC and certificates, score, growth level and
        // unread badge reloaded. The spinner is stopped by whichever of the getAppService or
        // refreshMyScoreStatus callbacks finishes first.
        refreshLayout!!.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                renderUserInfo()
                getAppService(true)
                if (UserInfoManager.getIns().isLogin()) {
                    freshUserInfo()
                    getAicAndCertify()
                    refreshMyScoreStatus()
                    getUserGrowth()
                    queryProductMessageCount()
                }

            }
        })
        mContentView!!.findViewById<ImageView>(R.id.img_qa).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(context, QAActivity::class.java))
                // The click is tracked for analytics after the screen is launched, as onClick does
                // for the header views.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

        })

        mContentView!!.findViewById<ImageView>(R.id.img_setting).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(context, SettingActivity::class.java))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

        })

        // Reads the per-user checked flag once the views exist.
        renderScoreStatus()

    }

    /**
     * Log tag used by showVideoAd.
     */
    private var TAG = "mineNew"

    /**
     * Runs when the fragment becomes visible again among its sibling fragments. The mTvNickName
     * null check skips the refresh when dealView has not run yet. Unlike onResume and
     * pull-to-refresh, it does not reload the growth level or the service list.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (mTvNickName != null) {
                renderUserInfo()
                if (UserInfoManager.getIns().isLogin()) {
                    freshUserInfo()
                    getAicAndCertify()
                    refreshMyScoreStatus()
                    queryProductMessageCount()

                }
            }

        }
    }

    /**
     * Fetches the score summary only while visible and logged in. When the score differs from the
     * per-user cached value under myScore_MineModule plus userId, it stores the new score and sets
     * the per-user hasCheckMyScore flag to false. For example, a cached 120 and a reply of 150
     * writes 150 and clears the flag; a second reply of 150 changes nothing.
     */
    private fun refreshMyScoreStatus() {
        if (!isHidden) {
            if (UserInfoManager.getIns().isLogin()) {
                getBasePresent()!!
                    .getScoreHomePage(object : IBaseViewT<Any> {
                        override fun onsucess(obj: Any) {
                            refreshLayout?.finishRefresh()
                            // The reply arrives as an untyped object, so it is turned into JSON
                            // and parsed again to get a MyScoreStatus.
                            var MyScoreStatusBean = Gson().fromJson(Gson().toJson(obj), MyScoreStatus::class.java)
                            score = MyScoreStatusBean.score
                            if (score != SpUtil.getIns().getIntContent("myScore_MineModule" + UserInfoManager.getIns().getUserInfo().userId)) {
                                SpUtil.getIns().putIntConent("myScore_MineModule" + UserInfoManager.getIns().getUserInfo().userId, score)
                                SpUtil.getIns().putBoolContent("hasCheckMyScore" + UserInfoManager.getIns().getUserInfo().userId, false)
                            }
                            renderScoreStatus()
                        }

                        override fun onfailed(msg: String) {
                            // A failure still stops the refresh spinner, so pull-to-refresh does
                            // not keep spinning.
                            refreshLayout?.finishRefresh()
                        }

                    })
            }
        }
    }

    private fun renderScoreStatus() {
        // The default of true means a user with no stored flag counts as having checked the score.
        var hasCheck = SpUtil.getIns().getBoolContent("hasCheckMyScore" + UserInfoManager.getIns().getUserInfo().userId, true)
    }

    /**
     *  刷新用户的奖牌数量
     *  刷新用户信息
     */
    override fun onResume() {
        // Refreshes only when this fragment is visible and the host MainActivity has tab index 4
        // selected, so a resume while another tab is active does nothing. The cast assumes the
        // host is MainActivity. After the user-specific reloads it shows the service list, from
        // the cache when possible.
        super.onResume()
        if (!isHidden) {
            if ((activity as MainActivity).mTabLayout!!.getSelectedTabPosition() == 4) {
                renderUserInfo()
                if (UserInfoManager.getIns().isLogin()) {
                    // Logs the cached user object as JSON at error level.
                    LogUtils.e(Gson().toJson(UserInfoManager.getIns().getUserInfo()))
                    freshUserInfo()
                    getAicAndCertify()
                    refreshMyScoreStatus()
                    getUserGrowth()
                    queryProductMessageCount()
                }
                loadLocalAppService()

            }
        }
    }

    /**
     * Every header click requires login: logged-out taps go to LoginActivity, are tracked, and
     * return before the switch. The !! on v assumes a non-null view, and ids without a branch are
     * only tracked.
     */
    override fun onClick(v: View?) {
        if (!UserInfoManager.getIns().isLogin()) {
            val intent = Intent(context, LoginActivity::class.java)
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return
        }
        when (v!!.id) {
            R.id.img_sign_in -> {
                ARouter.getInstance().build("/user/SignInActivity").navigation()
            }
            R.id.img_message -> {
                val intent = Intent(context, MessageActivity::class.java)
                startActivity(intent)
            }
            R.id.ll_personinfo -> {
                val intent = Intent(context, MyInfoActivity::class.java)
                startActivity(intent)
            }
            R.id.ll_level -> {
                // Passes the last stored growth data as JSON; it is null until getUserGrowth
                // succeeds with a level other than V0, and Gson then writes the text null.
                ARouter.getInstance().build("/user/GrowthValueActivity").withString("UserGrowthValueBean", Gson().toJson(userGrowthValueBean)).navigation()
            }
            R.id.ll_fans -> {
                val intent = Intent(context, MyFansActivity::class.java)
                startActivity(intent)
            }
            R.id.ll_focus -> {

                startActivity(Intent(context, MyFocusActivity::class.java))
            }
            R.id.ll_subscribe -> {
                startActivity(Intent(context, MySubActivity::class.java))
            }
            //奖章
            R.id.ll_new_my_medal -> {
                var intent = Intent(context, MyNewMedalActivity::class.java)
                startActivity(intent)
            }
            // The medal row and the see-more text both open the same medal screen.
            R.id.txt_search_more_medal -> {
                var intent = Intent(context, MyNewMedalActivity::class.java)
                startActivity(intent)
            }
            //AIC、证书、余额
            R.id.ctl_my_aic -> {
                var intent = Intent(context, AICListActivity::class.java)
                startActivity(intent)
            }
            R.id.ctl_my_stock -> {
                startActivity(Intent(context, StockShareActivity::class.java))
            }
            R.id.ctl_my_balance -> {
                // The balance entry opens a web page at the fixed BASE_BALANCE_URL_H5 with the
                // same user id and token extras as the service web entries.
                var intent = Intent(context, WebInfoActivity::class.java)
                intent.putExtra("title", "账户余额")
                intent.putExtra("weburl", IntelligenceEduUrlConstant.BASE_BALANCE_URL_H5)
                intent.putExtra("activity", true)
                intent.putExtra("userId", UserInfoManager.getIns().getUserInfo().userId)
                intent.putExtra("token", UserInfoManager.getIns().getToken())
                startActivity(intent)
            }

            R.id.rl_product_message -> {
                startActivity(Intent(context, ProductMessageActivity::class.java))
            }

            R.id.img_release_live -> {
                // Type 1 lets the room lookup continue into the permission request and then the
                // anchor screen.
                myLive(1)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Loads the user's live room through LivePresent into liveRoomInfoV3Bean, which initLocation
     * later serializes for AnchorV3Activity. Type 1 goes on to checkPublishPermission, and other
     * values only store the room. A failure clears loading and shows the server message.
     */
    private fun myLive(type: Int) {
        showLoading(true, true)
        mLivePresent!!.getSelUserLive(object : IBaseViewT<Any> {
            override fun onsucess(obj: Any) {
                finishLoading()
                // The untyped reply is turned into JSON and parsed into LiveRoomInfoV3Bean,
                // replacing any room loaded earlier.
                liveRoomInfoV3Bean = Gson().fromJson(Gson().toJson(obj), LiveRoomInfoV3Bean::class.java)
                if (type == 1) {
                    checkPublishPermission()
                }
            }

            override fun onfailed(msg: String) {
                finishLoading()
                toast(msg)
            }

        })
    }

    /**
     * Paints the header from the UserInfoManager cache without any network work. Logged in with a
     * user object fills the nickname, avatar with a sex-based placeholder, the counters and the
     * medals; otherwise every counter reads 0 and the medal, level and badge views are hidden.
     * Callers follow it with the request methods to get fresh data.
     */
    private fun renderUserInfo() {
        if (UserInfoManager.getIns().isLogin() && UserInfoManager.getIns().getUserInfo() != null) {
            mTvNickName!!.text = UserInfoManager.getIns().getUserInfo().nickName
            Glide.with(this)
                    .load(UserInfoManager.getIns().getUserInfo().headPortrait)
                    .placeholder(getHeadIcon(UserInfoManager.getIns().getUserInfo().userSex))
                    .into(mImgHeadicon!!)
            // Counters are numbers shown through toString, so a count of 12 shows as 12.
            mTvSubscribecount!!.text = UserInfoManager.getIns().getUserInfo().mySubscribe.toString()
            mTvMyfocuscount!!.text = UserInfoManager.getIns().getUserInfo().myAttention.toString()
            mTvMyfanscount!!.text = UserInfoManager.getIns().getUserInfo().myFans.toString()
            mTvMycollectioncount!!.text = UserInfoManager.getIns().getUserInfo().myCollect.toString()
            mTvMyLikeCount!!.text = UserInfoManager.getIns().getUserInfo().likeOpusCount.toString()
            mTvMyWatchHistoryCount!!.text = UserInfoManager.getIns().getUserInfo().watchOpusCount.toString()
            mTvMyCommentCount!!.text = UserInfoManager.getIns().getUserInfo().commentOpusCount.toString()
            controlMedal()
        } else {
            mTvNickName!!.text = "未登录"
            Glide.with(this)
                .load(R.mipmap.icon_default_headicon)
                .placeholder(R.mipmap.icon_default_headicon)
                .into(mImgHeadicon!!)
            //清0
            mTvSubscribecount!!.text = "0"
            mTvMyfocuscount!!.text = "0"
            mTvMyfanscount!!.text = "0"
            mTvMycollectioncount!!.text = "0"
            mTvMycollectioncount!!.text = "0"
            mTvMyLikeCount!!.text = "0"
            mTvMyWatchHistoryCount!!.text = "0"
            mTvMyCommentCount!!.text = "0"
            // The AIC and certificate texts reset here are otherwise written only by
            // getAicAndCertify, and the certificate text keeps the same suffix that method uses.
            mTvMyAic!!.text = "0"
            mTvMyStock!!.text = "0个证书"
            //清奖牌
            mTvNoMedal.visibility = View.GONE
            mTvPrimaryMedal.visibility = View.GONE
            mTvMiddleMedal.visibility = View.GONE
            mTvSeniorMedal.visibility = View.GONE
            // The level views stay hidden until getUserGrowth shows them for a level other than
            // V0.
            mLlUserLevel!!.setVisibility(View.GONE)
            mTxtUserLevel!!.setVisibility(View.GONE)
            mPointMessage!!.setVisibility(View.GONE)
        }
    }

    /**
     * Maps userSex 1 and 2 to their own default avatars; any other value, including 0, gets the
     * generic one.
     */
    private fun getHeadIcon(userSex: Int): Int {
        when (userSex) {
            1 -> {
                return R.mipmap.icon_default_man_headicon
            }
            2 -> {
                return R.mipmap.icon_default_woman_headicon
            }
            else -> {
                return R.mipmap.icon_default_headicon
            }

        }
    }

    /**
     * Rebuilds the medal row from the MedalBean JSON cached under userId plus _medalinfo. All four
     * views are hidden first; then each tier with a positive count is shown, or the no-medal view
     * when nothing is cached or no tier is positive. The primary view's start margin is set to 0
     * when the middle tier is hidden and to 20dp when both are shown.
     */
    private fun controlMedal() {
        mTvNoMedal.visibility = View.GONE
        mTvPrimaryMedal.visibility = View.GONE
        mTvMiddleMedal.visibility = View.GONE
        mTvSeniorMedal.visibility = View.GONE
        // Gson returns null for a null input string, and a null result selects the no-medal
        // branch.
        val medalBean = Gson().fromJson<MedalBean>(SpUtil.getIns().getContent(UserInfoManager.getIns().getUserInfo().userId.toString() + "_medalinfo"), MedalBean::class.java)
        if (medalBean == null) {
            mTvNoMedal.visibility = View.VISIBLE
            mTvNoMedal.text = ""
        } else {
            if (medalBean.primary.count > 0) {
                mTvPrimaryMedal.visibility = View.VISIBLE
                mTvPrimaryMedal.text = medalBean.primary.count.toString()
            }
            if (medalBean.middle.count > 0) {
                mTvMiddleMedal.visibility = View.VISIBLE
                mTvMiddleMedal.text = medalBean.middle.count.toString()
            }
            if (medalBean.senior.count > 0) {
                mTvSeniorMedal.visibility = View.VISIBLE
                mTvSeniorMedal.text = ""
            }
            // Counts of zero or less in all three tiers mean no medals; for example primary 0,
            // middle 0 and senior 0 shows only the no-medal view.
            if (medalBean.primary.count <= 0 && medalBean.middle.count <= 0 && medalBean.senior.count <= 0) {
                mTvNoMedal.visibility = View.VISIBLE
                mTvNoMedal.text = ""
            }
            if (mTvMiddleMedal.visibility == View.GONE) {
                if (mTvPrimaryMedal.visibility == View.VISIBLE) {
                    val primaryParams = mTvPrimaryMedal.layoutParams as LinearLayout.LayoutParams
                    // The margin is reset to 0 because the same params object keeps the 20dp
                    // margin from an earlier call in which the middle tier was visible.
                    primaryParams.setMarginStart(0)
                    mTvPrimaryMedal.layoutParams = primaryParams
                }
            }

            if (mTvMiddleMedal.visibility == View.VISIBLE) {
                if (mTvPrimaryMedal.visibility == View.VISIBLE) {
                    val primaryParams = mTvPrimaryMedal.layoutParams as LinearLayout.LayoutParams
                    // dip2px turns 20dp into pixels for the current screen density.
                    primaryParams.setMarginStart(UIUtils.dip2px(context, 20.0))
                    mTvPrimaryMedal.layoutParams = primaryParams
                }
            }
        }
    }

    /**
     * The result arrives through this fragment's onsucess and onfailed rather than through a
     * per-call callback.
     */
    private fun freshUserInfo() {
        getBasePresent()!!.getUserInfoV5()
    }

    /**
     * 角标查询
     */
    private fun queryProductMessageCount() {
        // Shows the product-message dot when the unread count is above 0 and hides it at 0; a
        // failure leaves it as it was.
        if (UserInfoManager.getIns().isLogin() && UserInfoManager.getIns().getUserInfo() != null) {
            getBasePresent()!!.queryProductMessageCount(object : IBaseViewT<UnReadProductMessageBean> {
                override fun onsucess(obj: UnReadProductMessageBean) {
                    if (obj.messageCount > 0) {
                        mPointMessage!!.visibility = View.VISIBLE
                    } else {
                        mPointMessage!!.visibility = View.GONE
                    }
                }

                override fun onfailed(msg: String) {

                }

            })
        }

    }

    /**
     * 刷新用户AIC和证书数
     */
    private fun getAicAndCertify() {
        // Writes the AIC count and the certificate count with its suffix, so aicCount 5 and
        // stockCount 2 show 5 and 2 followed by the suffix. A failure keeps the previous text.
        if (UserInfoManager.getIns().isLogin() && UserInfoManager.getIns().getUserInfo() != null) {
            getBasePresent()!!.returnExchangeMsg(object : IBaseViewT<ExchangeNedDatBean> {
                override fun onsucess(obj: ExchangeNedDatBean) {
                    mTvMyAic!!.text = obj.aicCount.toString()
                    mTvMyStock!!.text = obj.stockCount.toString() + "个证书"
                }

                override fun onfailed(msg: String) {

                }
            })
        }
    }

    /**
     * 我的服务
     */
    private fun getAppService(show: Boolean) {
        // Queries the app page with the argument "4". When show is true and the reply parses, it
        // rebuilds the list with a new layout manager and an adapter whose taps go to selectItem.
        // It stops the refresh spinner on both success and failure.
        getBasePresent()!!.queryAppPage("4", object : IBaseViewT<Any> {
            override fun onsucess(obj: Any) {
                refreshLayout?.finishRefresh()
                // The untyped reply is turned into JSON and parsed again; a null parse leaves the
                // current list in place.
                val serviceAppBean = Gson().fromJson(Gson().toJson(obj), ServiceAppBean::class.java)
                if (show && serviceAppBean != null) {
                    val appBean: ArrayList<MultiItemEntity> = ArrayList()
                    // The personal list is added whole, so the adapter shows exactly the items the
                    // reply lists for that section.
                    appBean.addAll(serviceAppBean.personal)
                    linearLayoutManager = LinearLayoutManager(context)
                    linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                    mRcyView!!.layoutManager = linearLayoutManager
                    adapter = MineServiceAdapter(appBean)
                    adapter!!.setOnClickListener(object : MineServiceAdapter.OnClickListener {
                        override fun onClick(position: Int, info: ServiceAppBean.ServiceItemBean) {
                            selectItem(info)
                        }
                    })
                    mRcyView!!.adapter = adapter
                }
            }

            override fun onfailed(msg: String) {
                refreshLayout?.finishRefresh()
            }
        })
    }

    /**
     *  校验作品投稿
     */
    private fun checkOpus(string: String) {
        // Asks the server whether this user may submit work. Only success opens the submission web
        // page with the given URL, and failure shows the server's message.
        showLoading(false, false)
        getBasePresent()!!.checkOpus(UserInfoManager.getIns().getUserInfo().userId, object : IBaseViewT<Any> {
            override fun onsucess(obj: Any) {
                finishLoading()
                val intent = Intent(context, WebInfoActivity::class.java)
                intent.putExtra("title", "作品投稿")
                intent.putExtra("weburl", string)
                intent.putExtra("activity", true)
                intent.putExtra("userId", UserInfoManager.getIns().getUserInfo().userId)
                intent.putExtra("token", UserInfoManager.getIns().getToken())
                startActivity(intent)
            }

            override fun onfailed(msg: String) {
                finishLoading()
                toast(msg)
            }

        })
    }


    /**
     * 我的服务
     */
    private fun loadLocalAppService() {
        // Builds the service list from the JSON cached under ServiceAppBean in SpUtil, and falls
        // back to getAppService(true) when nothing parses or the personal list is empty. The
        // cached path runs at once, so the list appears on resume without waiting for the network.
        val _appBean: ArrayList<MultiItemEntity> = ArrayList()
        var mServiceAppBean = Gson().fromJson(SpUtil.getIns().getContent("ServiceAppBean"), ServiceAppBean::class.java)
        if (mServiceAppBean == null) {
            getAppService(true)
        } else {
            if (mServiceAppBean.personal.isEmpty()) {
                getAppService(true)
            } else {
                _appBean.addAll(mServiceAppBean.personal)
                linearLayoutManager = LinearLayoutManager(context)
                linearLayoutManager!!.orientation = LinearLayoutManager.VERTICAL
                mRcyView!!.layoutManager = linearLayoutManager
                adapter = MineServiceAdapter(_appBean)
                adapter!!.setOnClickListener(object : MineServiceAdapter.OnClickListener{
                    override fun onClick(position: Int, info: ServiceAppBean.ServiceItemBean) {
                        selectItem(info)
                    }

                })

                mRcyView!!.adapter = adapter
                adapter!!.notifyDataSetChanged()
            }
        }

    }

    /**
     * 获取用户等级数据
     */
    private fun getUserGrowth() {


        // Loads the growth level for the current user id. Level name V0 hides both level views and
        // does not store the bean, so userGrowthValueBean keeps its earlier value; any other level
        // is stored, both views are shown, and the name and sub-name are filled using the bold
        // italic font.
        getBasePresent()!!.getUserGrowthValue(UserInfoManager.getIns().getUserInfo().userId.toString(), object : IBaseViewT<UserGrowthValueBean> {
            override fun onsucess(obj: UserGrowthValueBean) {
                // equals compares the text, so only the exact level name V0 takes this branch.
                if (obj.levelName.equals("V0")) {
                    mTxtUserLevel!!.setVisibility(View.GONE)
                    mLlUserLevel!!.setVisibility(View.GONE)
                } else {
                    userGrowthValueBean = obj
                    mLlUserLevel!!.setVisibility(View.VISIBLE)
                    mTxtUserLevel!!.setVisibility(View.VISIBLE)
                    mTxtUserLevel!!.setFont(R.font.din_bolditalic_)
                    mTxtUserLevel!!.setText(obj.levelName)
                    mTxtUserLevelItem!!.setText(obj.subName)
                }
            }

            override fun onfailed(msg: String) {
            }
        })


    }

    /**
     * 记录观看广告
     */
    private fun funcRecord() {
        // Records one WATCH_ADVERTISEMENTS action for the user; both outcomes are ignored, so the
        // ad flow never waits on it.
        getBasePresent()!!.funcRecord(UserInfoManager.getIns().getUserInfo().userId, "WATCH_ADVERTISEMENTS", 1,
            object : IBaseViewT<Any> {
                override fun onsucess(obj: Any) {
                }

                override fun onfailed(msg: String) {
                }
            }
        )
    }

    /**
     * 检查权限
     */
    fun checkPublishPermission() {
        // Requests storage, camera, microphone, phone state and fine location together. Only when
        // all are granted does initLocation open the anchor screen, and a partial grant shows a
        // toast. A permanent denial opens the system permission settings for the denied
        // permissions.
        XXPermissions.with(this)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .permission(Manifest.permission.CAMERA)
            .permission(Manifest.permission.RECORD_AUDIO)
            .permission(Manifest.permission.READ_PHONE_STATE)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    if (allGranted) {
                        initLocation()
                    } else {
                        toast("相关权限未开启，不可直播")
                    }
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        toast("被永久拒绝授权，请手动授予相关权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(context, permissions)
                    } else {
                        toast("获取相关权限失败")
                    }
                }
            })
    }

    /**
     * Reads a location from LocationUtils; without one the coordinates keep their previous values,
     * "0" at first. It then opens AnchorV3Activity with the room JSON and an address of longitude,
     * a comma and latitude, for example 10.5,20.25. The !! on liveRoomInfoV3Bean relies on myLive
     * having stored a room before.
     */
    private fun initLocation() {
        var locationUtils = LocationUtils.getInstance(context as Activity)
        val location: Location? = locationUtils.showLocation()
        if (location != null) {
            latitude = location.getLatitude().toString()
            Longitude = location.getLongitude().toString()
            val msg: String = "纬度：" + location.getLatitude().toString() + "经度：" + location.getLongitude()
            LogUtils.e("FLY.LocationUtils  $msg")
        }
        val intent = Intent(context as Activity, AnchorV3Activity::class.java)
        intent.putExtra("LiveRoomInfoV3Bean", Gson().toJson(liveRoomInfoV3Bean!!))
        intent.putExtra("address", "$Longitude,$latitude")
        startActivity(intent)
    }

    /**
     * Request code 200 goes straight to initLocation; any other code is only passed to the
     * superclass.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            200 -> {
                initLocation()
            }
        }
    }

    /**
     * Set by the ad listener once a rewarded video has loaded, and read by showVideoAd.
     */
    internal var mRewardeVideoCallBack: RewardeVideoCallBack? = null
    /**
     * Stops with a toast and clears loading when the ad SDK is not initialized. Otherwise a new
     * thread reports a page view for the position and starts the load, which keeps that work off
     * the UI thread; the result arrives in RewardedVideoListener.
     */
    private fun requestVideo(adPositionId: String, orientation: Int) {
        if (!ReaperAdSDK.isInited()) {
            toast("广告悄悄溜走了，请稍后重试！");
            finishLoading()
            return
        }
        Thread {
            ReaperAdSDK.getLoadManager().reportPV(adPositionId)
            val videoAdSpace = ReaperRewardedVideoAdSpace(adPositionId);
            videoAdSpace.orientation = orientation;
            ReaperAdSDK.getLoadManager().loadRewardedVideoAd(videoAdSpace,
                createRewardedVideoAdListener());
        }.start()

    }


    /**
     * Each load gets a new listener bound to this fragment.
     */
    private fun createRewardedVideoAdListener(): RewardedVideoAdListener {
        return RewardedVideoListener(this)
    }

    /**
     * 静态内部类
     */
    private class RewardedVideoListener internal constructor(var activity: MineNewFragment?) : RewardedVideoAdListener {

        /**
         * Clears loading once the load finishes; a null callback ends there. Otherwise the
         * callback is kept on the fragment, interaction handlers are attached that clear loading
         * on show, close and error, and the fragment is asked to play the ad. Every access goes
         * through the nullable fragment reference with !!.
         */
        override fun onAdLoadSuccess(callBack: RewardeVideoCallBack?) {
            activity!!.finishLoading()
            if (callBack == null) return
            // Stored on the fragment so that showVideoAd can check and play it.
            activity!!.mRewardeVideoCallBack = callBack
            // 设置广告的交互回调
            activity!!.mRewardeVideoCallBack!!.setVideoInteractCallback(object : RewardedVideoInteractCallback {
                override fun onAdShow() {
                    activity!!.finishLoading()
                }

                override fun onAdClicked() {
                }

                override fun onVideoComplete() {
                }

                override fun onAdClosed() {
                    activity!!.finishLoading()
                }

                // A playback error also shows a retry toast.
                override fun onVideoError() {
                    activity!!.finishLoading()
                    activity!!.toast("广告异常，请稍后重试~")
                }
            })
            activity!!.showVideoAd()
        }

        /**
         * A load error clears loading and shows a toast; the error object itself is not read.
         */
        override fun onAdLoadError(error: AdError?) {
            activity!!.finishLoading() //加载错误
            activity!!.toast("广告悄悄溜走了，请稍后重试！")
        }

    }

    /**
     * Plays the ad only when a callback is stored and reports its video as loaded, passing the
     * host activity; otherwise it only writes a log line.
     */
    internal fun showVideoAd() {
        if (mRewardeVideoCallBack != null) {
            if (mRewardeVideoCallBack!!.isRewardedVideoAdLoaded()) {
                mRewardeVideoCallBack!!.showRewardedVideoAd(activity)
                return
            }
        }
        Log.i(TAG, "showVideoAd mTtRewardVideoAd IS NULL")
    }
}
