/*
 * Runs a match-prediction screen: it loads one event through the personal presenter, then picks a
 * panel from status flags and clock times (countdown, guessing open, guessing closed, live entry
 * or match over). A successful load also loads the option odds and support bar, the user's own
 * record, the ranking list and the ad cooldown, which share fields such as guessEventInfo,
 * guessEventMatchId and canWatchAD. CountDownTimerSupport timers grey out the guess buttons or
 * reload the event when a deadline passes, so state is recomputed rather than patched. A live
 * stream can be pulled and played, with a full-screen landscape layout and a return to the tips
 * panel when the stream stops.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.dalrizo.live.service.LivePlayObserver

import com.bumptech.glide.Glide
import com.norrinix.loader.ReaperAdSDK
import com.norrinix.loader.adspace.ReaperRewardedVideoAdSpace
import com.norrinix.loader.listener.RewardeVideoCallBack
import com.norrinix.loader.listener.RewardedVideoAdListener
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.PercentUtil
import com.priderex.common.Utils.ScreenHelper
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.bean.GuessEventInfo
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.http.IntelligenceEduUrlConstant
import com.priderex.common.ui.CommonLoadingDialog
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.common.ui.QuizDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.adapter.GuessItemAdapter
import com.priderex.intelligence_education.ui.views.ProgressViewTest
import com.priderex.intelligence_education.utils.ToastHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.impl.V2TXLivePlayerImpl
import com.tencent.rtmp.ui.TXCloudVideoView

import `in`.xiandan.countdowntimer.CountDownTimerSupport
import `in`.xiandan.countdowntimer.OnCountDownTimerListener

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask

import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * 世界杯竞猜页面
 */
class WorldCupActivity : Base2BasePresentActivity<PersonalContract.IPersonalPresent>(), PersonalContract.IUploadFileBack, BaseActivity.RightOnClickCallBack, LivePlayObserver.PlayerListener {

    /**
     * Shows ranked users from fourth place on; queryRankList fills it through listBase and
     * guessItemAdapter, because the first three ranks go into fixed podium views instead.
     */
    private var rcy_wshare: RecyclerView? = null
    /**
     * Plain vertical LinearLayoutManager for rcy_wshare, created in initView before the adapter is
     * attached.
     */
    lateinit var gridLayoutManager: LinearLayoutManager

    //判断是否可以进行看广告
    private var canWatchAD = false
    /**
     * Adapter over listBase; its empty view is set again whenever the ranking comes back empty or
     * the ranking request fails.
     */
    private var guessItemAdapter: GuessItemAdapter? = null

    //item数据
    private var teamInfoList: List<GuessEventInfo.TeamInfo>? = null

    //是否可以进行竞猜
    private var getGuessInfo = false

    //左边竞猜选项的数据
    var guessEventMatchLeft: GuessEventInfo.GuessEventMatch? = null

    //中间竞猜选项的数据
    var guessEventMatchCenter: GuessEventInfo.GuessEventMatch? = null

    //右边竞猜选项的数据
    var guessEventMatchRight: GuessEventInfo.GuessEventMatch? = null

    //我的信息
    var guessMineData: GuessEventInfo.GuessMineData? = null

    //广告可用次数
    var usableBettingAd: Int = 0

    //赛程ID
    private var guessEventInfoId: Int = -1

    //玩法类型
    private var activityType: Int = 9

    //竞猜数据
    var guessEventInfo: GuessEventInfo? = null

    //是否已结束
    var isEnd = false

    var needCountDownTimer = false

    //是否可以竞猜
    var isGuessStart = false

    //赛事ID
    var guessEventMatchId: Int = -1

    //答题成功后的弹窗
    var quizDialog: QuizDialog? = null
    /**
     * Usable credit count from queryUserUsableAic, mirrored into txt_my_aic; it stays 0 until that
     * request succeeds and keeps its last value when a later refresh fails.
     */
    var mineaic: Int = 0
    /**
     * Match-start countdown built in loadCountryInfo; every rebuild cancels the previous instance
     * first and onDestroy cancels it too, each time behind isInitialized because reading an unset
     * lateinit throws.
     */
    lateinit var countDownTimerWordCup: CountDownTimer
    /**
     * Shown while the stream reports Loading and dismissed on Playing or Stopped; it is created in
     * initView, so the player callbacks depend on initView having run first.
     */
    private var commonLoadingDialog: CommonLoadingDialog? = null
    //播放器
    var mLivePlayer: V2TXLivePlayer? = null
    /**
     * Render target handed to mLivePlayer in initPlayer; onConfigurationChanged swaps its layout
     * params between inline and full-screen sizes, and liveOver hides it.
     */
    private var mPlayerAnchorView: TXCloudVideoView? = null
    /**
     * Relays player events back to this activity's PlayerListener methods, above all
     * onVideoPlayStatusUpdate; linked to the player once in initPlayer.
     */
    private var mPlayObserver: LivePlayObserver? = null
    /**
     * Reconnect wait shared by MyLoadingTimeTask and the Playing status handler; null means no
     * wait is running, and both places reset mLoadingTime to 0 when they clear it.
     */
    private var mLoadingTimer: Timer? = null
    private var mLoadingTime = 0 //监听主播断流之后已经重连的时间
    private var userBettingNumber: Int = 0 //用户剩余竞猜次数
    /**
     * True from the first Playing status until liveOver or onDestroy stops the stream; onPause and
     * onResume only pause or resume audio and video while it is true.
     */
    private var watchLive: Boolean = false       //是否正在看直播
    /**
     * Height of ctl_head measured when the user taps to start the stream, kept so the header can
     * be restored to it on the way back to portrait.
     */
    var ctl_head_height: Int = 0      //头部高度
    /**
     * Status bar height in pixels from getStatusBarHeight; stays 0 if the system dimension lookup
     * finds nothing.
     */
    var statusHeight: Int = 0       //状态栏高度
    /**
     * Width and height here are recorded once in initView while the screen is portrait, and the
     * landscape layout reuses them swapped to size the full-screen header.
     */
    var ScreenRealWidth: Int = 0       //屏幕真实宽度
    var ScreenHeight: Int = 0      //屏幕高度
    /**
     * Rewarded-video handle; showVideoAd only plays it when isRewardedVideoAdLoaded is true.
     */
    var mRewardeVideoCallBack: RewardeVideoCallBack? = null
    var mWatchADDialogStatus = true
    var lastClickTime: Long? = 0L
    /**
     * Pull-to-refresh container; refresh is switched off in landscape and back on in portrait, and
     * getGuessInfo ends the refresh animation in both its success and failure callbacks.
     */
    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * Rebuilt by CountDownGuessEnd10; when it finishes, isGuessStart becomes false and the guess
     * buttons turn grey.
     */
    lateinit var countDownTimerGuess10: CountDownTimerSupport     //竞猜最后十分钟倒计时
    /**
     * Rebuilt by startCountDownGuessStartTime; its finish reloads the event so loadCountryInfo
     * re-evaluates a guessing window that has just opened.
     */
    lateinit var countDownTimerGuessStart: CountDownTimerSupport     //竞猜开始倒计时
    /**
     * Rebuilt by startCountDownGuessEndTime, which likewise reloads the event when it finishes.
     */
    lateinit var countDownTimerGuessEnd: CountDownTimerSupport     //竞猜结束倒计时
    /**
     * Rebuilt by CountDownAD; every tick sets canWatchAD to false and the finish sets it back to
     * true, which is what the watch-ad button checks.
     */
    lateinit var countDownTimerAD: CountDownTimerSupport //广告间隔倒计时

    companion object {
        private const val TAG = "WorldCupActivity"
    }

    /**
     * The qualified super call delegates to the implementation inherited from
     * PersonalContract.IUploadFileBack rather than any other supertype's version.
     */
    override fun onAccountFrozen() {
        super<PersonalContract.IUploadFileBack>.onAccountFrozen()
    }

    /**
     * Installs the presenter that every query method later casts basePresent to, then reads the
     * event id that the rule page, the ad-count query, the event load and the ranking list all
     * send.
     */
    override fun initData() {
        setBasePresent(PersonalPresent(this))
        // The id arrives as a string extra and is parsed to Int; the field's default of -1 is what
        // the rule button treats as an event that failed to load.
        guessEventInfoId = intent.getStringExtra("guessEventInfoId").toInt()
    }

    /**
     * Wires views and click handlers, builds the player, then starts the three start-up requests;
     * the loading view is shown right before them and getGuessInfo's callbacks hide it again.
     */
    override fun initView() {
        rcy_wshare = findViewById(R.id.rcy_wshare)
        mPlayerAnchorView = findViewById(cn.com.zalbenex.priderex.R.id.video_view)
        refreshLayout = findViewById(com.solvoto.setting.R.id.refreshLayout);
        refreshLayout!!.setEnableRefresh(true);
        /*设置布局管理器*/
        gridLayoutManager = LinearLayoutManager(this)
        /*适配器*/
        guessItemAdapter = GuessItemAdapter(listBase)
        /*添加布局*/
        rcy_wshare!!.layoutManager = gridLayoutManager
        rcy_wshare!!.adapter = this.guessItemAdapter
        /*设置空布局*/
        guessItemAdapter!!.emptyView = emptyView5
        /*适配器更新*/
        guessItemAdapter!!.notifyDataSetChanged()
        commonLoadingDialog = CommonLoadingDialog(this, false, null)     //初始化加载框
        //初始化答题成功后的弹窗
        quizDialog = QuizDialog(this)
        // Must run while the screen is still portrait and before any rotation, because
        // onConfigurationChanged sizes the landscape layout from the screen width, height and
        // status bar height recorded here.
        getStatusBarHeight(this)//获取当前状态栏的高度
        //初始化播放器
        initPlayer()

        setMoreShare(true);
        addOnSaveCallBack(this);

        //设置竞猜规则提示的文字
        var mTxtHintGuessRule = "单个竞赛选项每日可使用5次"
        val style = SpannableStringBuilder(mTxtHintGuessRule)
        val foregroundColorSpan = ForegroundColorSpan(resources.getColor(R.color.txt_hint_guess_rule))
        // Colors only the last two characters of the hint, the count and its unit: the text is 13
        // characters long, so the span covers indices 11 to 13.
        style.setSpan(foregroundColorSpan, mTxtHintGuessRule.length - 2, mTxtHintGuessRule.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        val mTvHintTips = findViewById<TextView>(R.id.txt_hint_guess_rule)
        mTvHintTips.text = style

        /*订阅事件*/

        //竞猜规则
        findViewById<View>(R.id.img_game_predict).setOnClickListener {
            // Each of the web-page buttons refuses to navigate until the id it sends is known and
            // shows a reload hint instead; this one checks the event id, the next two check the
            // match id.
            if (guessEventInfoId == -1) {
                showHintDialog("当前活动加载失败，请退出重新进入")
                return@setOnClickListener
            }

            // The page gets the user id and token, a query suffix built from the event id, and
            // activityType, all as intent extras for WebInfoActivity.
            val intent = Intent(this, WebInfoActivity::class.java)
            intent.putExtra("weburl", IntelligenceEduUrlConstant.BASE_WORD_CUP_RULE_URL_H5)
            intent.putExtra("userId", UserInfoManager.getIns().getUserInfo().userId)
            intent.putExtra("token", UserInfoManager.getIns().token)
            intent.putExtra("suffix", "guessEventInfoId=${guessEventInfoId}")
            intent.putExtra("activityType", activityType)
            //跳转至网页
            startActivity(intent)
        }

        //赛程详情
        findViewById<View>(R.id.ll_game_detail).setOnClickListener {
            // Match-level pages need guessEventMatchId, which is only set once getGuessInfo
            // succeeds, so these taps are blocked while the first load is pending or after it
            // failed.
            if (guessEventMatchId == -1) {
                showHintDialog("当前活动加载失败，请退出重新进入")
                return@setOnClickListener
            }
            val intent = Intent(this, WebInfoActivity::class.java)
            intent.putExtra("weburl", IntelligenceEduUrlConstant.BASE_WORD_CUP_DYNAMIC_URL_H5)
            intent.putExtra("userId", UserInfoManager.getIns().getUserInfo().userId)
            intent.putExtra("token", UserInfoManager.getIns().token)
            intent.putExtra("suffix", "guessEventMatchId=${guessEventMatchId}")
            intent.putExtra("activityType", activityType)
            //跳转至网页
            startActivity(intent)
        }

        //我的参与记录
        findViewById<View>(R.id.ll_my_guess_record).setOnClickListener {
            if (guessEventMatchId == -1) {
                showHintDialog("当前活动加载失败，请退出重新进入")
                return@setOnClickListener
            }
            val intent = Intent(this, WebInfoActivity::class.java)
            intent.putExtra("weburl", IntelligenceEduUrlConstant.BASE_WORD_CUP_GUESS_RECORD_URL_H5)
            intent.putExtra("userId", UserInfoManager.getIns().getUserInfo().userId)
            intent.putExtra("token", UserInfoManager.getIns().token)
            intent.putExtra("suffix", "guessEventMatchId=${guessEventMatchId}")
            intent.putExtra("activityType", activityType)
            //跳转至网页
            startActivity(intent)
        }

        //竞猜选项点击
        findViewById<View>(cn.com.zalbenex.priderex.R.id.ll_left_country_return).setOnClickListener(LeftCountryReturnListener(this))
        // Each option row gets its own listener object holding this activity; the only place this
        // class changes these rows' look is setGuessButton, which swaps their backgrounds.
        findViewById<View>(cn.com.zalbenex.priderex.R.id.ll_center_return).setOnClickListener(CenterGuessClickListener(this))
        findViewById<View>(cn.com.zalbenex.priderex.R.id.ll_right_country_return).setOnClickListener(RightGuessClickListener(this))

        /*广告弹框*/
        val mTxtWatchAd = findViewById<TextView>(R.id.txt_watch_ad)
        // The ad flow needs the event loaded and the cooldown over; a tap during the countdown
        // returns silently after logging the current state of canWatchAD.
        mTxtWatchAd.setOnClickListener {

            if (guessEventInfo == null) {
                showHintDialog("当前活动加载失败，请退出重新进入")
                return@setOnClickListener
            }
            LogUtils.e("当前的按钮状态${canWatchAD}")
            if (!canWatchAD) {
                return@setOnClickListener
            }
            // The loading view stays up until requestVideo or its listener ends it; requestVideo
            // ends it itself when the ad SDK is not initialised.
            showLoading(false, false)
            /*展示广告视频*/
            requestVideo("5348", 1)
        }

        //进入全屏播放
        val mImgRotateScreen = findViewById<ImageView>(R.id.img_rotate_screen)
        // Toggle: any requested orientation other than portrait, reverse portrait or unspecified
        // counts as full screen and goes back to portrait; otherwise, including the unspecified
        // state at start, it requests landscape.
        mImgRotateScreen.setOnClickListener {
            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        }

        //退出全屏
        val mImgRotateScreenBack = findViewById<ImageView>(R.id.img_rotate_screen_back)
        // Same toggle as the full-screen button, so either button flips the screen from either
        // state; this one is only visible in landscape.
        mImgRotateScreenBack.setOnClickListener {
            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        }

        //取消看广告
        val linearWatchAd = findViewById<ConstraintLayout>(R.id.watch_ad_dialog_2)
        linearWatchAd.setOnClickListener(WatchAdDialogOpenListener(this))
        //关闭广告弹框
        findViewById<ImageView>(R.id.img_close_watch_ad).setOnClickListener(WatchAdDialogCloseListener(this))

        //开始播放
        val mTxtLookLive = findViewById<LinearLayout>(R.id.ll_start_look_live)
        // Starting the stream needs the loaded event, because the pull address is requested for
        // its match id.
        mTxtLookLive.setOnClickListener {
            if (guessEventInfo == null) {
                showHintDialog("赛事信息出错")
                return@setOnClickListener
            }
            // Measured here, before any rotation, so onConfigurationChanged can put the header
            // back at this height when returning to portrait.
            ctl_head_height = findViewById<View>(R.id.ctl_head).measuredHeight;
            // The loading view stays up until the first player status update calls finishLoading,
            // or until the address request fails.
            showLoading(false, false)
            generateAvPullUrl(guessEventInfo!!.guessEventMatchId)

        }

        //下拉刷新
        refreshLayout!!.setOnRefreshListener(OnRefreshListener {
            // Refresh repeats the three start-up requests; the refresh animation is ended by
            // getGuessInfo's callbacks, not by the credit or ad-count requests.
            showLoading(false, false)
            queryUserUsableAic()
            usableBettingAd()
            getGuessInfo(false)
        })

        showLoading(false, false)

        //设置可用学分数
        queryUserUsableAic()
        //设置广告可用竞猜次数
        usableBettingAd()

        // Passing false lets the clock-based branches of loadCountryInfo choose the panel instead
        // of the post-live tips panel.
        getGuessInfo(false)
    }

    //屏幕旋转时获得大小
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Branches on resources.configuration rather than newConfig, then rebuilds layout params
        // by hand for the orientation it finds.
        LogUtils.e("屏幕旋转事件" + statusHeight)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtils.e("竖屏--》切换到--》横屏  ")
            //横屏时禁用下拉刷新
            refreshLayout!!.setEnableRefresh(false);
            titleView!!.visibility = View.GONE
            //竞猜详情隐藏
            findViewById<ConstraintLayout>(R.id.ctl_game_detail).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_mine_guess_record).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.ctl_guess_rank).visibility = View.GONE
            //退出全屏按钮
            val mImgRotateScreenBack = findViewById<ImageView>(R.id.img_rotate_screen_back)
            mImgRotateScreenBack.visibility = View.VISIBLE
            LogUtils.e((ScreenHeight - statusHeight).toString())
            LogUtils.e((ScreenRealWidth - statusHeight).toString())
            // The video height is the portrait width minus one and a half status bars with integer
            // division: width 1080 and status bar 75 give 1080 - 37 * 3 = 969 pixels.
            val layoutParam_ll = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ScreenRealWidth - statusHeight / 2 * 3)
            mLivePlayer!!.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit)
            mPlayerAnchorView!!.layoutParams = layoutParam_ll
            // The header takes the recorded portrait height as its width and the portrait width
            // minus one status bar as its height, e.g. 2340 by 1005 for the values above.
            val layoutParam_ll_head = LinearLayout.LayoutParams(ScreenHeight, ScreenRealWidth - statusHeight)
            findViewById<ConstraintLayout>(R.id.ctl_head).layoutParams = layoutParam_ll_head

        } else {
            LogUtils.e("横屏 --》切换到--》竖屏 ")
            refreshLayout!!.setEnableRefresh(true);
            titleView!!.visibility = View.VISIBLE
            //竞猜详情出现
            findViewById<ConstraintLayout>(R.id.ctl_game_detail).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_mine_guess_record).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.ctl_guess_rank).visibility = View.VISIBLE
            //竖屏状态下隐藏退出全屏按钮
            val mImgRotateScreenBack = findViewById<ImageView>(R.id.img_rotate_screen_back)
            mImgRotateScreenBack.visibility = View.GONE
            /*初始化布局*/
            val layoutParam_ll = LinearLayout.LayoutParams(ScreenHelper.getScreenRealWidth(this), ctl_head_height)
            findViewById<ConstraintLayout>(R.id.ctl_head).layoutParams = layoutParam_ll
            val layoutParam_lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
            mPlayerAnchorView!!.layoutParams = layoutParam_lp
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Player, observer and render view are linked once here; the observer relays status changes to
     * onVideoPlayStatusUpdate and the other listener methods further down.
     */
    private fun initPlayer() {
        //初始化播放器
        mLivePlayer = V2TXLivePlayerImpl(this)
        mPlayObserver = LivePlayObserver(this)
        mPlayObserver!!.setPlayerCallback(this)
        mLivePlayer!!.setObserver(mPlayObserver)
        mLivePlayer!!.setRenderView(mPlayerAnchorView)
        mLivePlayer!!.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit)
    }


    //获取赛程基础信息
    fun getGuessInfo(showTip: Boolean) {
        // Every presenter call in this class casts basePresent to the contract interface installed
        // in initData.
        val personPresent = basePresent as PersonalContract.IPersonalPresent
        // showTip is true only when called from liveOver, which makes loadCountryInfo show the
        // server's tips panel in place of the time-based panels.
        personPresent.queryGuessEventInfo(guessEventInfoId, object : IBaseViewT<GuessEventInfo> {
            // The event is stored before the follow-up requests start because they read
            // guessEventInfo and guessEventMatchId, and lastTimeWatchAd dereferences
            // guessEventInfo without a null check.
            override fun onsucess(obj: GuessEventInfo) {
                refreshLayout?.finishRefresh()
                finishLoading()
                guessEventInfo = obj
                teamInfoList = obj.team
                // Also used by the web-page buttons and the right title button, which stay blocked
                // while it is -1.
                guessEventMatchId = obj.guessEventMatchId
                //初始化队伍信息
                loadCountryInfo(obj, showTip)
                //初始化双方投注信息
                queryGuessEventProportion(obj.guessEventMatchId)


                //设置我的排名信息
                queryMineInfo(obj.guessEventMatchId)
                //初始化赛事排名信息
                queryRankList(guessEventInfoId)
                //获取上次看广告的时间
                lastTimeWatchAd()
            }

            // Failure keeps the fields from any earlier load and only ends the spinners and shows
            // the server message.
            override fun onfailed(msg: String) {
                refreshLayout?.finishRefresh()
                finishLoading()
                showHintDialog(msg)
            }

        })
    }

    //赛程封面图片
    fun loadCountryInfo(guessEventInfo: GuessEventInfo, showTip: Boolean) {
        // Hides all five status rows first so that each branch below only has to switch on its own
        // rows.
        findViewById<LinearLayout>(R.id.ll_countdown_game_start).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_countdown_game_end).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_liveing).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_liveing_tip).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_start_look_live).visibility = View.GONE
        //加载样式
        Glide.with(this@WorldCupActivity).load(guessEventInfo.imageSrc).error(R.mipmap.world_cup_head_bg).fallback(R.mipmap.world_cup_head_bg).placeholder(R.mipmap.world_cup_head_bg).into(findViewById<View>(R.id.img_guess_bg) as ImageView)

        // infoStatus 2 hides the match details and both teams and returns at once, without
        // touching the guess buttons or starting any timer.
        if (guessEventInfo.infoStatus == 2) {
            findViewById<ConstraintLayout>(R.id.ctl_game_detail).visibility = View.GONE
            findViewById<TextView>(R.id.txt_game_session).visibility = View.GONE
            findViewById<TextView>(R.id.txt_game_time).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_left_country).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_right_country).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_countdown_game_start).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_right_country).visibility = View.GONE

            isEnd = true
            return
        }

        // matchStatus 2 is the finished-match state: teams stay visible, the player and both
        // screen buttons are hidden, and guessing is greyed out.
        if (guessEventInfo.matchStatus == 2) {
            //展示队伍信息
            loadCountryDetail(guessEventInfo);
            //关闭竞猜开始的判断
            findViewById<LinearLayout>(R.id.ll_countdown_game_start).visibility = View.GONE
            //开启竞猜结束的判断
            findViewById<LinearLayout>(R.id.ll_countdown_game_end).visibility = View.VISIBLE
            //赛事结束提示
            findViewById<TextView>(R.id.txt_center_hint).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_center_hint).text = "比赛已结束"

            //赛事正常播放的判断给关闭
            findViewById<LinearLayout>(R.id.ll_liveing).visibility = View.GONE
            //赛事正常播放的判断给关闭
            findViewById<LinearLayout>(R.id.ll_liveing_tip).visibility = View.GONE
            //看直播的条给关闭
            findViewById<LinearLayout>(R.id.ll_start_look_live).visibility = View.GONE

            //视频大框给关闭
            findViewById<TXCloudVideoView>(R.id.video_view).visibility = View.GONE
            //退出全屏按钮给关闭
            findViewById<ImageView>(R.id.img_rotate_screen_back).visibility = View.GONE
            //全屏按钮给关闭
            findViewById<ImageView>(R.id.img_rotate_screen).visibility = View.GONE

            isEnd = true
            setGuessButton(false)
            return
        }

        //传入数据是直播提示
        if (showTip) {
            //展示队伍信息
            loadCountryDetail(guessEventInfo);
            //关闭竞猜开始的判断
            findViewById<LinearLayout>(R.id.ll_countdown_game_start).visibility = View.GONE
            //关闭竞猜结束的判断
            findViewById<LinearLayout>(R.id.ll_countdown_game_end).visibility = View.GONE
            //赛事结束
            findViewById<TextView>(R.id.txt_center_hint).visibility = View.GONE

            //赛事正常播放的判断给关闭
            findViewById<LinearLayout>(R.id.ll_liveing).visibility = View.GONE
            //直播提示给打开
            findViewById<LinearLayout>(R.id.ll_liveing_tip).visibility = View.VISIBLE
            // The tips text comes from the reloaded event; this branch also closes guessing and
            // hides the player, the live rows and both screen buttons.
            findViewById<TextView>(R.id.txt_live_tip).text = guessEventInfo.tips

            //看直播的条给关闭
            findViewById<LinearLayout>(R.id.ll_start_look_live).visibility = View.GONE

            //视频大框给关闭
            findViewById<TXCloudVideoView>(R.id.video_view).visibility = View.GONE
            //退出全屏按钮给关闭
            findViewById<ImageView>(R.id.img_rotate_screen_back).visibility = View.GONE
            //全屏按钮给关闭
            findViewById<ImageView>(R.id.img_rotate_screen).visibility = View.GONE

            isEnd = true
            setGuessButton(false)
            return
        }

        //判断当前时间离赛事开始时间还有多少时间
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // The formatted current time is only used in the log line below; the second counts come
        // from dateDiff.
        val date = Date()
        val currentTime = simpleDateFormat.format(date)

        //赛程距离开始秒数
        val matchStartSec = dateDiff(guessEventInfo.matchStartTime.toString())
        //赛程竞猜开始时间的秒数
        val guessStartSec = dateDiff(guessEventInfo.startTime.toString())
        //赛程竞猜结束时间的秒数
        val guessEndSec = dateDiff(guessEventInfo.endTime.toString())
        //比赛前10分钟的秒数
        val guessEndSec10Age = dateDiff(get10AgoTime(guessEventInfo.matchStartTime.toString()))


        LogUtils.e("当前时间" + currentTime + " 比赛开始时间" + guessEventInfo.matchStartTime + "  竞猜开始时间" + guessEventInfo.startTime + "  竞猜结束时间" + guessEventInfo.endTime)
        LogUtils.e("matchStartSec-->" + matchStartSec + " guessStartSec-->" + guessStartSec + "  guessEndSec-->" + guessEndSec + " ")


        // A positive dateDiff means the moment is still ahead, so this branch handles a match that
        // has not kicked off. Example: kickoff 1800 s away with guessing already open makes the
        // ten-minute mark 1200 s away, so guessing stays open and a 1200 s timer greys it out
        // later.
        if (matchStartSec > 0){
            //展示队伍信息
            loadCountryDetail(guessEventInfo);
            // isLive 1 takes the branch whose hint says the match has no stream, so no kickoff
            // countdown is shown there.
            if (guessEventInfo.isLive == 1) {
                //本场赛事无直播，判断竞猜的点击
                findViewById<LinearLayout>(R.id.ll_countdown_game_end).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txt_center_hint).text = "本场赛事无直播"

                // guessStartSec of zero or below means the guessing start time has been reached.
                if (guessStartSec <= 0) {
                    //竞猜已经开始
                    if (guessEndSec10Age <= 0) {
                        //距比赛开始不足十分钟，竞猜关闭
                        isGuessStart = false
                        findViewById<LinearLayout>(R.id.ll_countdown_game_end).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txt_center_hint).text = "本场竞猜已经结束"
                    } else {
                        //竞猜进行中，可以点击按钮
                        isGuessStart = true
                        // Passing showGuessOver true makes the end of this window also show the
                        // guessing-over hint in the no-stream branch; the streamed branch passes
                        // false.
                        CountDownGuessEnd10(guessEndSec10Age, false, true)
                    }
                } else {
                    //竞猜尚未开始
                    isGuessStart = false
                    //开始竞猜时间倒计时
                    startCountDownGuessStartTime(abs(guessStartSec))
                }

                // Backgrounds follow isGuessStart as decided just above.
                setGuessButton(isGuessStart)

            } else {
                //显示比赛开始倒计时
                findViewById<LinearLayout>(R.id.ll_countdown_game_start).visibility = View.VISIBLE
                //比赛开始倒计时
                if (this::countDownTimerWordCup.isInitialized) countDownTimerWordCup.cancel()
                // The timer gets the remaining seconds in a Ref.LongRef, a duration of that many
                // seconds in milliseconds and one-second ticks, e.g. 1800 s becomes 1,800,000 ms.
                countDownTimerWordCup = GameStartCountDownTimer(this, Ref.LongRef().also { it.element = matchStartSec }, abs(matchStartSec) * 1000, 1000)
                countDownTimerWordCup.start()

                if (guessStartSec <= 0) {
                    //竞猜已经开始
                    if (guessEndSec10Age <= 0) {
                        //距比赛开始不足十分钟，竞猜关闭
                        isGuessStart = false
                    } else {
                        isGuessStart = true
                        // With false, the window's end only greys the buttons and leaves the
                        // kickoff countdown panel in place.
                        CountDownGuessEnd10(guessEndSec10Age, false, false)
                    }
                } else {
                    //竞猜尚未开始
                    isGuessStart = false
                    //开始竞猜时间倒计时
                    startCountDownGuessStartTime(abs(guessStartSec))
                }

                setGuessButton(isGuessStart)
            }

        }else if (guessEndSec <= 0) {
            //竞猜已经结束
            findViewById<LinearLayout>(R.id.ll_left_country).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_right_country).visibility = View.GONE
            findViewById<TextView>(R.id.txt_game_session).visibility = View.GONE
            findViewById<TextView>(R.id.txt_game_time).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_countdown_game_start).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_countdown_game_end).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_center_hint).text = "本场竞猜已经结束"
            // The else-if is only reached after kickoff, so guessEndSec is never consulted while
            // the match is still ahead.
            isEnd = true
            setGuessButton(false)
        } else {
            //展示队伍信息
            loadCountryDetail(guessEventInfo);
            // Kickoff has passed but the guessing end time has not: guessing is closed either way,
            // and only an event with a stream gets the live and watch-live rows.
            if (guessEventInfo.isLive == 1) {
                //赛事无直播
                findViewById<LinearLayout>(R.id.ll_countdown_game_start).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_liveing).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_liveing_tip).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_start_look_live).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_countdown_game_end).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txt_center_hint).text = "本场竞猜已经结束"
            } else {
                //显示直播中和看直播的入口
                findViewById<LinearLayout>(R.id.ll_countdown_game_end).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_liveing).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_start_look_live).visibility = View.VISIBLE
            }

            isGuessStart = false
            setGuessButton(isGuessStart)
        }

    }

    //是否允许竞猜和答题按钮点击
    fun setGuessButton(click: Boolean) {
        // Only swaps backgrounds between the coloured and grey images; click listeners and the
        // views' enabled state are left as they are.
        if (click) {
            findViewById<LinearLayout>(R.id.ll_left_country_return).background = resources.getDrawable(R.mipmap.word_cup_country_left_red_bg)
            findViewById<LinearLayout>(R.id.ll_right_country_return).background = resources.getDrawable(R.mipmap.word_cup_country_right_green_bg)
            findViewById<LinearLayout>(R.id.ll_center_return).background = resources.getDrawable(R.mipmap.word_cup_country_center_yellow_bg)
            findViewById<LinearLayout>(R.id.ll_center_VS).background = resources.getDrawable(R.mipmap.word_cup_country_center_yellow_bg)
        } else {
            findViewById<LinearLayout>(R.id.ll_left_country_return).background = resources.getDrawable(R.mipmap.unclick_country_bg)
            findViewById<LinearLayout>(R.id.ll_right_country_return).background = resources.getDrawable(R.mipmap.unclick_country_bg)
            findViewById<LinearLayout>(R.id.ll_center_return).background = resources.getDrawable(R.mipmap.unclick_country_bg)
            findViewById<LinearLayout>(R.id.ll_center_VS).background = resources.getDrawable(R.mipmap.unclick_country_bg)
        }
    }

    //展示队伍信息
    fun loadCountryDetail(guessEventInfo: GuessEventInfo) {
        //赛程主题
        findViewById<TextView>(R.id.txt_game_session).text = guessEventInfo.title
        //比赛开始时间
        findViewById<TextView>(R.id.txt_game_time).text = guessEventInfo.matchStartTime.toString()
        //展示左右队伍信息
        if (guessEventInfo.team != null && guessEventInfo.team.isNotEmpty() && guessEventInfo.team.size >= 2) {
            //左边队伍国旗
            Glide.with(this@WorldCupActivity).load(guessEventInfo.team[0].teamIcon)
                .error(R.mipmap.icon_country_defaute).fallback(R.mipmap.icon_country_defaute).placeholder(R.mipmap.icon_country_defaute).into(findViewById<View>(R.id.img_left_country) as ImageView)
            //左边队伍名称
            findViewById<TextView>(R.id.txt_left_country_name).text = guessEventInfo.team[0].teamName
            //右边队伍国旗
            Glide.with(this@WorldCupActivity).load(guessEventInfo.team[1].teamIcon)
                .error(R.mipmap.icon_country_defaute).fallback(R.mipmap.icon_country_defaute).placeholder(R.mipmap.icon_country_defaute).into(findViewById<View>(R.id.img_right_country) as ImageView)
            //右边队伍名称
            findViewById<TextView>(R.id.txt_right_country_name).text = guessEventInfo.team[1].teamName
        }
    }

    //获取赛程竞猜选项信息
    fun queryGuessEventProportion(guessEventMatchId: Int) {
        // Two options fill left and right with the VS marker in the middle; three or more use the
        // first three as left, centre and right.
        val personPresent = basePresent as PersonalContract.IPersonalPresent
        personPresent.queryGuessEventProportion(guessEventMatchId, object : IBaseViewT<List<GuessEventInfo.GuessEventMatch>> {
            // An empty list or a single option changes nothing here, leaving the option fields and
            // the getGuessInfo field as they were.
            override fun onsucess(obj: List<GuessEventInfo.GuessEventMatch>) {
                //初始化下方队伍选项
                if (!obj.isEmpty()) {
                    //页面信息处理
                    findViewById<ProgressViewTest>(R.id.guess_progress).setMaxCount(100.0f);

                    //两个竞猜选项

                    if (obj.size == 2) {
                        guessEventMatchLeft = obj[0]
                        guessEventMatchRight = obj[1]
                        findViewById<RelativeLayout>(R.id.ll_guess_progress).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_guess_option).visibility = View.VISIBLE
                        // The getGuessInfo field records that options loaded; the failure callback
                        // clears it again.
                        getGuessInfo = true //竞猜信息获取成功
                        /*竞猜选项*/
                        //选项名称
                        findViewById<TextView>(R.id.return_txt_left_country_name).text = obj[0].title
                        //回报倍率
                        findViewById<TextView>(R.id.return_txt_left_country_num).text = "回报" + obj[0].rateOfReturn + "倍"
                        //竞猜选项展示
                        findViewById<LinearLayout>(R.id.ll_center_return).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_center_VS).visibility = View.VISIBLE
                        //选项名称
                        findViewById<TextView>(R.id.return_txt_right_country_name).text = obj[1].title
                        //回报倍数
                        findViewById<TextView>(R.id.return_txt_right_country_num).text = "回报" + obj[1].rateOfReturn + "倍"

                        // The bar shows the left share of left plus right: both zero gives 50/50,
                        // one zero gives 0/100 or 100/0, and any negative value falls back to
                        // 50/50.
                        if (obj[0].percentage == 0 && obj[1].percentage == 0) {
                            //百分之五十变基础
                            findViewById<ProgressViewTest>(R.id.guess_progress).setCurrentCount(50f)
                            findViewById<TextView>(R.id.txt_left_support).text = "50%"
                            findViewById<TextView>(R.id.txt_right_support).text = "50%"
                        } else if (obj[0].percentage >= 0 && obj[1].percentage >= 0) {
                            if (obj[0].percentage == 0) {
                                //左边为0，右边拉满
                                findViewById<ProgressViewTest>(R.id.guess_progress).setCurrentCount(0f)
                                findViewById<TextView>(R.id.txt_left_support).text = "0%"
                                findViewById<TextView>(R.id.txt_right_support).text = "100%"
                            } else {
                                if (obj[1].percentage == 0) {
                                    //右边为0，左边拉满
                                    findViewById<ProgressViewTest>(R.id.guess_progress).setCurrentCount(100f)
                                    findViewById<TextView>(R.id.txt_left_support).text = "100%"
                                    findViewById<TextView>(R.id.txt_right_support).text = "0%"
                                } else {
                                    //取得百分比参数
                                    var percentage: String = PercentUtil.get(obj[0].percentage, obj[0].percentage + obj[1].percentage)
                                    // PercentUtil.get supplies the left share as text; the right
                                    // text is 100 minus its integer value, so a left share of 60
                                    // gives 60% and 40%.
                                    findViewById<ProgressViewTest>(R.id.guess_progress).setCurrentCount(percentage.toFloat())
                                    findViewById<TextView>(R.id.txt_left_support).text = percentage + "%"
                                    findViewById<TextView>(R.id.txt_right_support).text = (100 - percentage.toInt()).toString() + "%"
                                }
                            }
                        } else {
                            findViewById<ProgressViewTest>(R.id.guess_progress).setCurrentCount(50f)
                            findViewById<TextView>(R.id.txt_left_support).text = "50%"
                            findViewById<TextView>(R.id.txt_right_support).text = "50%"
                        }

                    }

                    // With three options the centre option's count is left out of the bar, which
                    // compares only options 0 and 2 under the same rules as above.
                    if (obj.size >= 3) {
                        guessEventMatchLeft = obj[0]
                        guessEventMatchCenter = obj[1]
                        guessEventMatchRight = obj[2]
                        findViewById<RelativeLayout>(R.id.ll_guess_progress).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_guess_option).visibility = View.VISIBLE
                        getGuessInfo = true //竞猜信息获取成功
                        /*竞猜选项*/
                        //选项名称
                        findViewById<TextView>(R.id.return_txt_left_country_name).text = obj[0].title
                        //回报倍率
                        findViewById<TextView>(R.id.return_txt_left_country_num).text = "回报" + obj[0].rateOfReturn + "倍"
                        //选项名称
                        findViewById<TextView>(R.id.return_txt_center_country_name).text = obj[1].title
                        //回报倍率
                        findViewById<TextView>(R.id.return_txt_center_country_num).text = "回报" + obj[1].rateOfReturn + "倍"

                        //竞猜选项展示
                        findViewById<LinearLayout>(R.id.ll_center_VS).visibility = View.GONE

                        //选项名称
                        findViewById<TextView>(R.id.return_txt_right_country_name).text = obj[2].title
                        //回报倍数
                        findViewById<TextView>(R.id.return_txt_right_country_num).text = "回报" + obj[2].rateOfReturn + "倍"

                        if (obj[0].percentage == 0 && obj[2].percentage == 0) {
                            //百分之五十变基础
                            findViewById<ProgressViewTest>(R.id.guess_progress).setCurrentCount(50f)
                            findViewById<TextView>(R.id.txt_left_support).text = "50%"
                            findViewById<TextView>(R.id.txt_right_support).text = "50%"
                        } else if (obj[0].percentage >= 0 && obj[2].percentage >= 0) {
                            if (obj[0].percentage == 0) {
                                //左边为0，右边拉满
                                findViewById<ProgressViewTest>(R.id.guess_progress).setCurrentCount(0f)
                                findViewById<TextView>(R.id.txt_left_support).text = "0%"
                                findViewById<TextView>(R.id.txt_right_support).text = "100%"
                            } else {
                                if (obj[2].percentage == 0) {
                                    //右边为0，左边拉满
                                    findViewById<ProgressViewTest>(R.id.guess_progress).setCurrentCount(100f)
                                    findViewById<TextView>(R.id.txt_left_support).text = "100%"
                                    findViewById<TextView>(R.id.txt_right_support).text = "0%"
                                } else {
                                    //取得百分比参数
                                    var percentage: String = PercentUtil.get(obj[0].percentage, obj[0].percentage + obj[2].percentage)
                                    findViewById<ProgressViewTest>(R.id.guess_progress).setCurrentCount(percentage.toFloat())
                                    findViewById<TextView>(R.id.txt_left_support).text = percentage + "%"
                                    findViewById<TextView>(R.id.txt_right_support).text = (100 - percentage.toInt()).toString() + "%"
                                }
                            }
                        } else {
                            findViewById<ProgressViewTest>(R.id.guess_progress).setCurrentCount(50f)
                            findViewById<TextView>(R.id.txt_left_support).text = "50%"
                            findViewById<TextView>(R.id.txt_right_support).text = "50%"
                        }
                    }
                }
            }

            // Failure greys the guess buttons even when loadCountryInfo had opened guessing.
            override fun onfailed(msg: String) {
                LogUtils.e("竞赛比请求失败")
                getGuessInfo = false
                setGuessButton(getGuessInfo) //竞猜按钮置灰
            }

        })
    }

    //获取我的信息
    fun queryMineInfo(guessEventMatchId: Int) {
        val personPresent = basePresent as PersonalContract.IPersonalPresent
        personPresent.queryUserRecord(guessEventMatchId, object : IBaseViewT<GuessEventInfo.GuessMineData> {
            override fun onsucess(obj: GuessEventInfo.GuessMineData) {
                // Kept in guessMineData as well as being shown.
                guessMineData = obj
                //排名
                if (obj.ranking > 999) {
                    // Ranks above 999 collapse to a 999+ label, e.g. rank 1000 shows 999+; rank 0
                    // shows the not-yet-participated text.
                    findViewById<TextView>(R.id.txt_my_ranking).text = "我当前排名999+"
                } else if (obj.ranking == 0) {
                    findViewById<TextView>(R.id.txt_my_ranking).text = "暂未参与"
                } else {
                    findViewById<TextView>(R.id.txt_my_ranking).text = "我当前排名" + obj.ranking
                }

                //竞猜次数
                findViewById<TextView>(R.id.txt_quiz_num).text = obj.bettingNumber.toString() + "次"
                //胜率
                findViewById<TextView>(R.id.txt_win_rate).text = obj.winningProbability.toString() + "%"
            }

            override fun onfailed(msg: String) {
                LogUtils.e("获取个人信息失败")
            }

        })
    }

    //该用户可用学分数
    fun queryUserUsableAic() {
        val personPresent = basePresent as PersonalContract.IPersonalPresent
        personPresent.queryUserUsableAic(object : IBaseViewT<Int> {
            override fun onsucess(obj: Int) {
                // mineaic keeps the last successful value; a failed refresh only logs.
                mineaic = obj
                findViewById<TextView>(R.id.txt_my_aic).text = mineaic.toString()
            }

            override fun onfailed(msg: String) {
                LogUtils.e("获取个人可用学分数失败")
            }

        })
    }

    //该用户可用广告竞猜次数
    fun usableBettingAd() {
        val personPresent = basePresent as PersonalContract.IPersonalPresent
        // Queried with the event id, not the match id.
        personPresent.usableBettingAd(guessEventInfoId, object : IBaseViewT<Int> {
            override fun onsucess(obj: Int) {
                usableBettingAd = obj
                findViewById<TextView>(R.id.txt_ad_quiz_num).text = usableBettingAd.toString()
            }

            override fun onfailed(msg: String) {
                LogUtils.e("获取个人可用广告竞猜数失败")
            }

        })
    }

    //请求直播地址
    fun generateAvPullUrl(guessEventMatchId: Int) {
        val personPresent = basePresent as PersonalContract.IPersonalPresent
        personPresent.generateAvPullUrl(guessEventMatchId, object : IBaseViewT<String> {
            // The loading view is not ended here; the first player status callback does that.
            override fun onsucess(obj: String) {
                findViewById<LinearLayout>(R.id.ll_start_look_live).visibility = View.GONE
                mPlayerAnchorView!!.visibility = View.VISIBLE      //播放器出现
                //启动拉流
                val videoUrl: String = obj.replace("hls", "flv")

                // Every 'hls' substring in the returned address is replaced by 'flv' before
                // playing; the start result code is only logged.
                val result = mLivePlayer!!.startPlay(videoUrl)
                LogUtils.e("开始拉流 地址--》$obj\t拉流结果--》$result")
            }

            override fun onfailed(msg: String) {     //拉流失败
                finishLoading()
                showHintDialog(msg)
                LogUtils.e("获取直播地址出错")
            }

        })
    }


    //看上次的广告时间
    fun lastTimeWatchAd() {
        // Needs guessEventInfo to be set, and the only caller is getGuessInfo's success callback,
        // after that field is assigned.
        val personPresent = basePresent as PersonalContract.IPersonalPresent
        personPresent.lastTimeWatchAd(object : IBaseViewT<String> {
            override fun onsucess(obj: String) {  //上次看广告的时间戳
                // The server returns a millisecond timestamp as text; zero or below means no ad
                // has been watched yet.
                if (obj.toLong() <= 0) {     //还未看广告
                    canWatchAD = true
                    findViewById<TextView>(R.id.txt_watch_ad).text = "观看广告获取\n更多竞猜数"
                } else {     //上次看广告的时间有记录 ms
                    //计算时间戳差值
                    val diff = dateDiff(timeStamp2Date((obj).toLong()))
                    // dateDiff of a past moment is negative, so its absolute value is the number
                    // of seconds since the last ad.
                    LogUtils.e("广告间隔{" + diff + "}秒")
                    // adIntervalTime is in minutes. With 30 minutes (1800 s) and the last ad 600 s
                    // ago, 1800 < 600 fails and the countdown runs for the remaining 1200 s.
                    if ((guessEventInfo!!.adIntervalTime * 60) < Math.abs(diff)) {
                        //可以观看广告
                        canWatchAD = true
                        findViewById<TextView>(R.id.txt_watch_ad).text = "观看广告获取\n更多竞猜数"
                    } else {

                        // canWatchAD keeps its current value until the countdown's first tick sets
                        // it to false.
                        CountDownAD((guessEventInfo!!.adIntervalTime * 60 - Math.abs(diff)), false)

                    }
                }
            }

            override fun onfailed(msg: String) {
                LogUtils.e("获取上次看广告时间失败")
            }

        })
    }

    //看完广告领取奖励
    fun watchAd(guessEventMatchId: Int, advertiser: String, viewingDuration: Int, exchangeRatio: Int) {
        // The cooldown restarts for the full interval before the reward is reported, e.g. an
        // interval of 30 gives 1800 s.
        CountDownAD(guessEventInfo!!.adIntervalTime * 60.toLong(), true)
        val personPresent = basePresent as PersonalContract.IPersonalPresent
        // the reward adds exchangeRatio ad guesses (AdWatchCallback)
        personPresent.watchAd(guessEventMatchId, advertiser, viewingDuration, exchangeRatio, AdWatchCallback(this))
    }


    //赛事排名列表
    fun queryRankList(guessEventInfoId: Int) {
        val personPresent = basePresent as PersonalContract.IPersonalPresent
        personPresent.guessRankingList(guessEventInfoId, object : IBaseViewT<List<GuessEventInfo.GuessRankList>> {
            override fun onsucess(obj: List<GuessEventInfo.GuessRankList>) {
                LogUtils.e("获取排名列表成功")
                // An empty list hides the podium and puts the empty view back on the adapter.
                if (obj.isEmpty()) {
                    //排名区域出不来
                    findViewById<ConstraintLayout>(R.id.ctl_guess_three).visibility = View.GONE
                    guessItemAdapter!!.emptyView = emptyView5
                    guessItemAdapter!!.notifyDataSetChanged()
                } else {
                    //排名区域出来
                    findViewById<ConstraintLayout>(R.id.ctl_guess_three).visibility = View.VISIBLE
                    // The first three ranks fill the fixed podium views, and the current user's
                    // own entry is labelled 我 instead of a nickname.
                    if (!obj.isEmpty()) {
                        Glide.with(this@WorldCupActivity).load(obj[0].headPortraitUrl).error(R.mipmap.icon_default_headicon).fallback(R.mipmap.icon_default_headicon).placeholder(R.mipmap.icon_default_headicon).into(findViewById<View>(R.id.img_one_head) as ImageView)
                        if (obj[0].userId == UserInfoManager.getIns().userInfo.userId) {
                            findViewById<TextView>(R.id.txt_one_name).text = "我"
                        } else {
                            findViewById<TextView>(R.id.txt_one_name).text = obj[0].nickName
                        }

                        //胜率
                        var mTxtHintGuessRule = obj[0].winningProbability.toString() + "%胜率"
                        val style = SpannableStringBuilder(mTxtHintGuessRule)
                        //胜率文字颜色变色
                        val foregroundColorSpan = ForegroundColorSpan(resources.getColor(R.color.common_color_666))
                        // Colors the last two characters, the 胜率 suffix: '85%胜率' has length 5, so
                        // the span covers indices 3 to 5.
                        style.setSpan(foregroundColorSpan, mTxtHintGuessRule.length - 2, mTxtHintGuessRule.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

                        findViewById<TextView>(R.id.txt_one_win_rate).text = style

                        //竞猜次数
                        findViewById<TextView>(R.id.txt_one_guess_num).text = obj[0].bettingNumber.toString()
                        //设置不显示
                        findViewById<LinearLayout>(R.id.ll_two_guess_num).setVisibility(View.INVISIBLE)
                        // With one ranked user only the first count row shows; the second and
                        // third blocks make their own rows visible when those ranks exist.
                        findViewById<LinearLayout>(R.id.ll_three_guess_num).setVisibility(View.INVISIBLE)
                    }

                    if (obj.size >= 2) {
                        //加载头像
                        Glide.with(this@WorldCupActivity).load(obj[1].headPortraitUrl).error(R.mipmap.icon_default_headicon).fallback(R.mipmap.icon_default_headicon).placeholder(R.mipmap.icon_default_headicon).into(findViewById<View>(R.id.img_two_head) as ImageView)
                        if (obj[1].userId == UserInfoManager.getIns().userInfo.userId) {
                            findViewById<TextView>(R.id.txt_two_name).text = "我"
                        } else {
                            findViewById<TextView>(R.id.txt_two_name).text = obj[1].nickName
                        }
                        //胜率
                        var mTxtHintGuessRule = obj[1].winningProbability.toString() + "%胜率"
                        val style = SpannableStringBuilder(mTxtHintGuessRule)
                        //胜率文字颜色变色
                        val foregroundColorSpan = ForegroundColorSpan(resources.getColor(R.color.common_color_666))
                        style.setSpan(foregroundColorSpan, mTxtHintGuessRule.length - 2, mTxtHintGuessRule.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

                        findViewById<TextView>(R.id.txt_two_win_rate).text = style
                        //竞猜次数
                        findViewById<TextView>(R.id.txt_two_guess_num).text = obj[1].bettingNumber.toString()
                        //显示第二名竞猜次数
                        findViewById<LinearLayout>(R.id.ll_two_guess_num).setVisibility(View.VISIBLE)
                        findViewById<LinearLayout>(R.id.ll_three_guess_num).setVisibility(View.INVISIBLE)
                    }
                    if (obj.size >= 3) {
                        //加载头像
                        Glide.with(this@WorldCupActivity).load(obj[2].headPortraitUrl).error(R.mipmap.icon_default_headicon).fallback(R.mipmap.icon_default_headicon).placeholder(R.mipmap.icon_default_headicon).into(findViewById<View>(R.id.img_three_head) as ImageView)
                        //判断是否为自己
                        if (obj[2].userId == UserInfoManager.getIns().userInfo.userId) {
                            findViewById<TextView>(R.id.txt_three_name).text = "我"
                        } else {
                            findViewById<TextView>(R.id.txt_three_name).text = obj[2].nickName
                        }

                        //胜率
                        var mTxtHintGuessRule = obj[2].winningProbability.toString() + "%胜率"
                        val style = SpannableStringBuilder(mTxtHintGuessRule)
                        //胜率文字颜色变色
                        val foregroundColorSpan = ForegroundColorSpan(resources.getColor(R.color.common_color_666))
                        style.setSpan(foregroundColorSpan, mTxtHintGuessRule.length - 2, mTxtHintGuessRule.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

                        findViewById<TextView>(R.id.txt_three_win_rate).text = style
                        //竞猜次数
                        findViewById<TextView>(R.id.txt_three_guess_num).text = obj[2].bettingNumber.toString()
                        //设置可以显示数字
                        findViewById<LinearLayout>(R.id.ll_three_guess_num).setVisibility(View.VISIBLE);
                    }
                    //初始化后续排名列表
                    if (obj.size >= 4) {
                        // Only a list of four or more replaces listBase, so a shorter list keeps
                        // any rows from an earlier load.
                        listBase.removeAll(listBase)
                        listBase.addAll(obj.subList(3, obj.size))
                        guessItemAdapter!!.notifyDataSetChanged()
                    }
                }
            }

            override fun onfailed(msg: String) {
                //排名区域出不来
                findViewById<ConstraintLayout>(R.id.ctl_guess_three).visibility = View.GONE
                guessItemAdapter!!.emptyView = emptyView5
                guessItemAdapter!!.notifyDataSetChanged()
            }

        })
    }

    /**
     * These generic contract callbacks do nothing, because each query passes its own IBaseViewT
     * callback.
     */
    override fun onsucess(obj: Any) {
    }

    override fun onfailed(msg: String) {
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_world_cup_layout
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BaseActivity.BACKTYPE_BACK
    }

    /**
     * The title comes from the launching intent's 'title' extra.
     */
    override fun getTitleStr(): String {
        var title = intent.getStringExtra("title")
        return title
    }

    /**
     * Resumes the stream only if it was playing before the pause, as tracked by watchLive.
     */
    override fun onResume() {
        LogUtils.e("onResume")
        if (mLivePlayer != null && watchLive) {
            mLivePlayer!!.resumeVideo()
            mLivePlayer!!.resumeAudio()
        }
        super.onResume()
    }

    override fun onPause() {
        // Pauses audio and video rather than stopping, so onResume can continue the same stream.
        if (mLivePlayer != null && watchLive) {
            mLivePlayer!!.pauseVideo()
            mLivePlayer!!.pauseAudio()
        }
        super.onPause()
    }


    /**
     * Each run, on the Timer's background thread, adds one to mLoadingTime; from the second run on
     * it posts StopPlayRunnable to the UI thread and tears the timer down, resetting the count to
     * 0.
     */
    inner class MyLoadingTimeTask : TimerTask() {
        /**
         * Gives objects that receive this task, such as StopPlayRunnable, access to the outer
         * activity.
         */
        val activity: WorldCupActivity get() = this@WorldCupActivity

        override fun run() {
            mLoadingTime++

            LogUtils.e("监听主播断流之后已经重连的时间$mLoadingTime")
            if (mLoadingTime >= 2) {//如果已经持续了适当的时间，再切换到loading页面
                runOnUiThread(StopPlayRunnable(this))
                //清空定时器
                if (mLoadingTimer != null) {
                    mLoadingTimer!!.cancel()
                    mLoadingTimer = null
                    mLoadingTime = 0
                }
            }
        }
    }


    /**
     * Bails out with a toast if the ad SDK is not initialised; otherwise reporting and loading run
     * on a new background thread, and results arrive through RewardedVideoListener.
     */
    private fun requestVideo(adPositionId: String, orientation: Int) {
        if (!ReaperAdSDK.isInited()) {
            finishLoading();
            ToastHelper.toastMultiShortCenter("广告悄悄溜走了，请稍后重试！");
            return
        }
        object : Thread() {
            override fun run() {
                ReaperAdSDK.getLoadManager().reportPV(adPositionId)
                val adSpace = ReaperRewardedVideoAdSpace(adPositionId)
                //设置视频方向
                adSpace.orientation = orientation
                ReaperAdSDK.getLoadManager().loadRewardedVideoAd(adSpace, createRewardedVideoAdListener())
            }
        }.start()
    }

    private fun createRewardedVideoAdListener(): RewardedVideoAdListener {
        return RewardedVideoListener(this)
    }

    /**
     * Plays the ad only when the callback reports it loaded; otherwise it only logs.
     */
    fun showVideoAd() {
        if (mRewardeVideoCallBack != null) {
            if (mRewardeVideoCallBack!!.isRewardedVideoAdLoaded) {
                mRewardeVideoCallBack!!.showRewardedVideoAd(this)
                return
            }
        }
        Log.i("TAG", "showVideoAd mTtRewardVideoAd IS NULL")
    }

    override fun uploadFileSuccess(msg: String?, absolutePath: String?) {

    }

    override fun uploadFileFailed(msg: String?) {

    }


    /**
     * A one-button tip that cannot be dismissed by back or an outside tap; the OK button's
     * listener receives the dialog wrapped in a Ref.ObjectRef.
     */
    private fun showHintDialog(string: String) {
        val reloadTipAlertDialog = CommonTipsDialog(this)
        reloadTipAlertDialog.showTips()
                .setTitle("提示")
                .setTipsContent(string)
                .setLeftButtonVisiable(View.GONE)
                .setRightButtonVisiable(View.VISIBLE)
                .setRightButtonText("确定").setOnClickListener(ReloadTipClickListener(Ref.ObjectRef<CommonTipsDialog>().also { it.element = reloadTipAlertDialog }))
        reloadTipAlertDialog.setCancelable(false)
        reloadTipAlertDialog.setCanceledOnTouchOutside(false)

    }

    /**
     * Right title-bar button: opens the user's own guess-record page for the current match,
     * blocked until guessEventMatchId is known.
     */
    override fun onClick() {
        if (guessEventMatchId == -1) {
            showHintDialog("当前活动加载失败，请退出重新进入")
            return
        }
        val intent = Intent(this, WebInfoActivity::class.java)
        intent.putExtra("weburl", IntelligenceEduUrlConstant.BASE_WORD_CUP_MY_GUESS_RECORD_URL_H5)
        intent.putExtra("userId", UserInfoManager.getIns().getUserInfo().userId)
        intent.putExtra("token", UserInfoManager.getIns().token)
        intent.putExtra("suffix", "guessEventMatchId=${guessEventMatchId}")
        intent.putExtra("activityType", activityType)
        //跳转至网页
        startActivity(intent)
    }


    /**
     * Returns whole seconds from now until endTime, negative once endTime has passed. The day,
     * hour, minute and second split recombines to diff / 1000 truncated toward zero, e.g. a target
     * 1 h 0 m 30 s ahead gives 3630. On a ParseException it returns 0, which callers read as the
     * moment having arrived.
     */
    fun dateDiff(endTime: String): Long {
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val nd = 1000 * 24 * 60 * 60.toLong()
        val nh = 1000 * 60 * 60.toLong()
        val nm = 1000 * 60.toLong()
        val ns = 1000.toLong()
        var strTime = 0L
        // Now is formatted and re-parsed with the same pattern, which drops milliseconds so both
        // sides are whole seconds.
        val curDate = Date(System.currentTimeMillis())//获取当前时间
        val str = df.format(curDate)
        try {
            //获得两个时间
            val endDate = df.parse(endTime)
            val nowDate = df.parse(str)
            val diff = endDate.time - nowDate.time
            val day = diff / nd // 计算差多少天
            val hour = diff % nd / nh //计算差多少小时
            val min = diff % nd % nh / nm //计算差多少分钟
            val sec = diff % nd % nh % nm / ns //计算差多少秒
            strTime = (day * 24 * 60 * 60 + hour * 60 * 60 + min * 60 + sec)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return strTime
    }

    /**
     * Formats a millisecond timestamp in the device's default time zone into the pattern dateDiff
     * parses.
     */
    fun timeStamp2Date(time: Long): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = Date(time)
        val `as` = simpleDateFormat.format(date)
        return `as`
    }

    /**
     * Returns the same pattern ten minutes earlier, e.g. 20:00:00 becomes 19:50:00 on the same
     * day.
     */
    fun get10AgoTime(targetTime: String): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val t = 600 * 1000 //这里是10分钟的毫秒数；

        //将传入时间转换为时间戳
        val beforeTime = simpleDateFormat.parse(targetTime)

        val ben = beforeTime.getTime() - t//毫秒 时间差10分钟
        val beforeD = Date(ben)
        LogUtils.e("10分钟之前---" + simpleDateFormat.format(beforeD))
        return simpleDateFormat.format(beforeD)
    }

    //广告倒计时
    fun CountDownAD(time: Long, restart: Boolean) {
        //时间
        LogUtils.e("倒计时的时长$time")

        // The old timer is reset before the field is replaced, so only one ad countdown ticks at a
        // time.
        if (this::countDownTimerAD.isInitialized) countDownTimerAD.reset()
        countDownTimerAD = CountDownTimerSupport(time * 1000, 1000)
        countDownTimerAD.setOnCountDownTimerListener(object : OnCountDownTimerListener {
            override fun onTick(miilis: Long) {
                LogUtils.e("倒计时剩余时间" + miilis)
                canWatchAD = false
                // onTick gets the remaining milliseconds, turned into whole seconds for the label.
                findViewById<TextView>(R.id.txt_watch_ad).text = "距离下次\n还剩" + TextUtilsHelper.timeConversionAD((miilis / 1000).toInt())
            }

            override fun onFinish() {
                findViewById<TextView>(R.id.txt_watch_ad).text = "观看广告获取\n更多竞猜数"
                canWatchAD = true
            }

            override fun onCancel() {

            }
        })

        // restart resets the fresh timer before starting it; of the calls in this class only
        // watchAd passes true.
        if (restart) {
            countDownTimerAD.reset()
        }
        countDownTimerAD.start()


    }

    //竞猜10分钟倒计时
    fun CountDownGuessEnd10(time: Long, restart: Boolean, showGuessOver: Boolean) {
        //时间
        LogUtils.e("倒计时的时长$time")

        // The previous ten-minute timer is reset first so a reload never leaves two of them
        // closing guessing.
        if (this::countDownTimerGuess10.isInitialized) countDownTimerGuess10.reset()
        countDownTimerGuess10 = CountDownTimerSupport(time * 1000, 1000)
        countDownTimerGuess10.setOnCountDownTimerListener(object : OnCountDownTimerListener {
            override fun onTick(miilis: Long) {
            }

            // Closing only changes isGuessStart and the backgrounds; the hint row changes only
            // when showGuessOver is true.
            override fun onFinish() {
                isGuessStart = false
                setGuessButton(isGuessStart)
                if (showGuessOver) {
                    findViewById<LinearLayout>(R.id.ll_countdown_game_end).visibility = View.VISIBLE//赛事结束
                    findViewById<TextView>(R.id.txt_center_hint).text = "本场竞猜已经结束"
                }
            }

            override fun onCancel() {

            }
        })

        if (restart) {
            countDownTimerGuess10.reset()
        }
        countDownTimerGuess10.start()


    }


    //竞猜开始倒计时
    fun startCountDownGuessStartTime(time: Long) {
        //时间
        if (this::countDownTimerGuessStart.isInitialized) countDownTimerGuessStart.reset()
        countDownTimerGuessStart = CountDownTimerSupport(time * 1000, 1000)
        countDownTimerGuessStart.setOnCountDownTimerListener(object : OnCountDownTimerListener {
            override fun onTick(miilis: Long) {
                LogUtils.e("倒计时剩余时间" + miilis)
            }

            // Reloading the event lets loadCountryInfo recompute the open window instead of
            // flipping the buttons directly.
            override fun onFinish() {
                getGuessInfo(false)
            }

            override fun onCancel() {

            }
        })
        countDownTimerGuessStart.start()
    }

    //竞猜结束倒计时
    fun startCountDownGuessEndTime(time: Long) {
        //时间
        if (this::countDownTimerGuessEnd.isInitialized) countDownTimerGuessEnd.reset()
        countDownTimerGuessEnd = CountDownTimerSupport(time * 1000, 1000)
        countDownTimerGuessEnd.setOnCountDownTimerListener(object : OnCountDownTimerListener {
            override fun onTick(miilis: Long) {
                LogUtils.e("倒计时剩余时间" + miilis)
            }

            // Ends by reloading the event, like the start countdown.
            override fun onFinish() {
                getGuessInfo(false)
            }

            override fun onCancel() {

            }
        })
        countDownTimerGuessEnd.start()
    }


    /**
     * 播放器相关的回调函数，开发者可在回调事件中进行一些 UI 操作，
     * 这些回调事件目前包括网络状态通知、播放器事件通知、统计数据通知、获取快照通知、首帧画面渲染通知（iOS）和渲染每一帧视频（Android）
     */

    //直播中错误信息回调
    override fun onError(code: Int, msg: String?, extraInfo: Bundle?) {

    }

    override fun onWarning(code: Int, msg: String?, extraInfo: Bundle?) {

    }

    //直播状态
    override fun onVideoPlayStatusUpdate(status: V2TXLiveDef.V2TXLivePlayStatus?, reason: V2TXLiveDef.V2TXLiveStatusChangeReason?, extraInfo: Bundle?) {
        // finishLoading runs for every status, so the loading view shown when the stream was
        // requested ends at the first update.
        LogUtils.e("观众监听主播的流--》$status 原因->$reason")
        finishLoading()
        when (status) {
            V2TXLiveDef.V2TXLivePlayStatus.V2TXLivePlayStatusPlaying -> {     //播放中
                //显示视频，隐藏加载中样式
                if (commonLoadingDialog != null) {
                    if (commonLoadingDialog!!.isShowing) {
                        commonLoadingDialog!!.dismiss()
                    }

                }
                //初始化隐藏布局
                watchLive = true       //打开播放标志
                // Reaching Playing drops any pending reconnect wait along with its count.
                if (mLoadingTimer != null) {  //如果重连的定时器不为空
                    mLoadingTimer?.cancel()  //定时器取消
                    mLoadingTimer = null   //为空
                    mLoadingTime = 0       //重连时间置零
                }
                //展示全屏按钮
                findViewById<ImageView>(R.id.img_rotate_screen).setVisibility(View.VISIBLE);
            }
            V2TXLiveDef.V2TXLivePlayStatus.V2TXLivePlayStatusLoading -> { //加载中
                //显示加载中样式
                commonLoadingDialog!!.show()
                commonLoadingDialog!!.setTipsContent("加载中")
            }
            V2TXLiveDef.V2TXLivePlayStatus.V2TXLivePlayStatusStopped -> {        //视频停止播放
                commonLoadingDialog!!.dismiss()

                // Stops reported as LocalStopped are skipped, so only stops from other causes lead
                // to liveOver.
                if (reason != V2TXLiveDef.V2TXLiveStatusChangeReason.V2TXLiveStatusChangeReasonLocalStopped) {
                    liveOver()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Stops and hides the player, leaves landscape, then reloads the event with showTip true so
     * loadCountryInfo shows the server tips instead of the live rows.
     */
    private fun liveOver() {
        if (mLivePlayer != null) {
            mLivePlayer!!.stopPlay()
            watchLive = false
        }
        /*视频盒子隐藏*/
        mPlayerAnchorView!!.visibility = View.GONE
        /*看直播的范围消失*/
        findViewById<LinearLayout>(R.id.ll_start_look_live).visibility = View.GONE      //开始看直播

        //还原竖屏模式
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // Only a plain landscape request is reverted, which is the one the full-screen buttons
            // make.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }

        findViewById<ImageView>(R.id.img_rotate_screen).setVisibility(View.GONE)//全屏按钮
        getGuessInfo(true)
    }

    override fun onAudioPlayStatusUpdate(status: V2TXLiveDef.V2TXLivePlayStatus?, reason: V2TXLiveDef.V2TXLiveStatusChangeReason?, extraInfo: Bundle?) {

    }

    override fun onPlayoutVolumeUpdate(volume: Int) {

    }

    override fun onStatisticsUpdate(statistics: V2TXLiveDef.V2TXLivePlayerStatistics?) {

    }

    override fun onSnapshotComplete(image: Bitmap?) {

    }

    override fun onRenderVideoFrame(videoFrame: V2TXLiveDef.V2TXLiveVideoFrame?) {

    }

    /**
     * 记录屏幕宽高，并获取状态栏高度
     *
     * @param context
     * @return 状态栏高度
     */
    fun getStatusBarHeight(context: Context): Int {
        // Must run in portrait: the width and height recorded here are reused as portrait values
        // by the landscape layout.
        LogUtils.e("ScreenHelper.getScreenRealWidth(this)-->" + ScreenHelper.getScreenRealWidth(this))
        ScreenRealWidth = ScreenHelper.getScreenRealWidth(this)
        ScreenHeight = ScreenHelper.getScreenHeight(this)
        LogUtils.e("ScreenHelper.getScreenHeight(this)-->" + ScreenHelper.getScreenHeight(this))
        val resources = context.resources
        // Looks up the platform status_bar_height dimension; if the lookup returns 0, statusHeight
        // keeps its previous value.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusHeight = context.resources.getDimensionPixelSize(resourceId)
        }
        return statusHeight
    }

    /**
     * Stops the stream and releases every countdown that was created; the isInitialized checks are
     * needed because each timer is only built in some screen states.
     */
    override fun onDestroy() {
        if (mLivePlayer != null) {
            mLivePlayer!!.stopPlay()
            watchLive = false
        }
        if (this::countDownTimerWordCup.isInitialized) countDownTimerWordCup.cancel()
        if (this::countDownTimerAD.isInitialized) countDownTimerAD.reset()
        if (this::countDownTimerGuess10.isInitialized) countDownTimerGuess10.reset()
        if (this::countDownTimerGuessStart.isInitialized) countDownTimerGuessStart.reset()
        if (this::countDownTimerGuessEnd.isInitialized) countDownTimerGuessEnd.reset()
        super.onDestroy()
    }


}
