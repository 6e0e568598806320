/*
 * Plays a course video above two pages, the course list and the comment list, which are switched
 * through vp and a MagicIndicator tab strip. The course list drives playback by posting an
 * EventBus Bundle of type PLAYVIDEO. onMessageEvent then either starts the player or covers it
 * with fl_filter, offering free viewing or purchase depending on canPlay. Watch time is counted
 * per video path in SpUtil by onUserfulTimeClock and reported through onChangeVideo. A reward box
 * overlay shows only when both getBoxStatus and the video's boxFlag allow it, and orientation
 * changes toggle full screen and the bottom comment bar.
 */
package com.solvoto.video.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.priderex.common.Utils.ScreenHelper
import com.priderex.common.Utils.SpUtil
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.views.AdvencedVideoView
import com.priderex.common.baseview.views.BoxOutView
import com.priderex.common.baseview.views.CommentInputDialog
import com.priderex.common.http.BuryingPointHelper
import com.priderex.common.http.IntelligenceEduApiV2
import com.priderex.common.http.OkhttpFactory
import com.priderex.common.http.RetryWithDelay
import com.priderex.common.ui.CommentInputNewDialog
import com.priderex.common.ui.CommonLoadingDialog
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.TemBoxFetchBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.solvoto.video.R
import com.solvoto.video.factory.VideoVMFactory
import com.solvoto.video.fragment.CourseDetailFrament
import com.solvoto.video.fragment.CourseListFrament
import com.solvoto.video.fragment.GaoCommentListFrament
import com.solvoto.video.vm.GaoCoursePlayerVM

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.TreeMap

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
import org.json.JSONException
import org.json.JSONObject

class GaoCourseVideoPlayActivity :BaseGaoCourseActivity(),
    CommentInputDialog.SendClickListener,
    ViewTreeObserver.OnGlobalLayoutListener
    ,CommentInputNewDialog.SendClickListener
    ,AdvencedVideoView.AdvencedVideoViewListener
    ,View.OnClickListener
    ,AdvencedVideoView.AdvencedVideoViewLayoutListener
{
    /**
     * 底部按钮被压缩的高度值
     * */
    var underVideoHeight:Int =0
    // Read from the "courseId" extra in initData, forwarded to both fragments and used as targetId
    // when opening suggestions.
    private var courseId: String? = null
    // Taken from the "isSeries" extra with a default of 0 and forwarded to both fragments;
    // getIntExtra never returns null, so the later !! holds.
    private var isSeries: Int? = null

    // Pager pages in a fixed order: index 0 is courseListFrament and index 1 is
    // gaoCommentListFrament. Every comment-bar visibility check compares vp's current item with 1
    // and relies on this order.
    private var mFragmentList: MutableList<Fragment>? = null
    // Tab titles loaded from R.array.gao_video_titles; the tab at index i switches vp to page i,
    // so the title order follows the fragment order.
    private var titles: List<String>? = null
    // Selects which page id updBuryPoint reports.
    private var openCoursechoosed = false

    private var mAvvvMain: AdvencedVideoView? = null
    private var magicIndicator: MagicIndicator? = null
    private var courseListFrament: CourseListFrament? = null
    private var gaoCommentListFrament: GaoCommentListFrament? = null
    private var mTvShowCominput: TextView? = null         //底部评论滤镜
    private var mCtlComment: ConstraintLayout? = null     //底部评论滤镜容器
    private var commentInputDialog: CommentInputNewDialog? = null    //评论输入框
    private var timeFlag: Long = 0
    //是否发送评论
    var isSend: Boolean = false

    //课程是否已购买、免费过、锁定
    private var canPlay = 0
    //图片密封mark
    private var videoSeal: String? = ""
    // videoUrl, videoId and price are replaced by each PLAYVIDEO event. videoUrl is also the
    // SpUtil key for watch-time counting, and onDestroy reports it one last time.
    private var videoUrl: String? = ""
    private var videoId: String? = ""
    // Kept as text so it can go straight into the purchase label, for example "立即购买 19.90元".
    private var price = "0.00"

    //-------------饼干盒子（宝箱）----------
    private val fl_filter by lazy { findViewById<ConstraintLayout>(R.id.fl_filter) }
    // These views are looked up lazily on first access, so they must not be touched before the
    // layout is set.
    private val tv_free_watch by lazy { findViewById<TextView>(R.id.tv_free_watch) }
    private val img_back_gray by lazy { findViewById<ImageView>(R.id.img_back_gray) }
    private val img_back by  lazy{findViewById<ImageView>(R.id.img_back)}
    private val img_share by lazy { findViewById<ImageView>(R.id.img_share)}
    private val img_share_h by lazy { findViewById<ImageView>(R.id.img_share_h)}

    // Internal rather than private, so other classes in the same module can reach the box view.
    internal val mBoxOutView:BoxOutView by lazy { findViewById<BoxOutView>(R.id.box_out) }
    //为0时显示宝箱
    private var boxFlag = 1

    // Built on first use with VideoVMFactory; ViewModelProvider hands back the same
    // GaoCoursePlayerVM for this activity on later lookups.
    private val viewModel by lazy { ViewModelProvider(this, VideoVMFactory()).get(GaoCoursePlayerVM::class.java) }

    // Called by the video view when its layout switches. In full screen the comment bar and any
    // open input are hidden. Back in the normal layout, the bar returns only while the comment
    // page (index 1) is current.
    override fun onLayoutChange(isFullScreen: Boolean){
        if(isFullScreen){
            mCtlComment!!.visibility =View.GONE
            commentInputDialog?.let { if(it.isShowing){it.hideInput()}}
        }else{
            if(vp!!.currentItem==1){
                mCtlComment!!.visibility =View.VISIBLE
            }else{
                mCtlComment!!.visibility =View.GONE
            }
        }
    }

    // Back arrow on the player: a landscape request is first turned back to portrait, so one tap
    // leaves landscape and a second tap finishes the activity.
    override fun onBackClick(view: View?) {
        if (requestedOrientation == SCREEN_ORIENTATION_LANDSCAPE ||requestedOrientation ==SCREEN_ORIENTATION_REVERSE_LANDSCAPE){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }else{
            finish()
        }
    }



    override fun onShareClick() {
    }

    // Adds one to a counter stored under the video path each time the player reports a tick, and
    // onChangeVideo later reads the total as seconds watched. A missing value counts as 0, so the
    // first tick stores 1.
    override fun onUserfulTimeClock(videoPath: String?) {
        if(TextUtils.isEmpty(videoPath)) return
        val time = SpUtil.getIns().getIntContent(videoPath!!)
        SpUtil.getIns().putIntConent(videoPath,(time ?:0).plus(1))
    }
    override fun onPlayComplete() {
        // Advances the course list to its next item when playback ends.
        courseListFrament!!.playNext()
    }

    // Reports watch time for the video being left. Totals under 5 are cleared and not sent.
    // Otherwise the start time is now minus the total in seconds: with 30 stored at 10:00:30,
    // starttime is 10:00:00 and endtime is 10:00:30. The integer division by 1000 drops
    // milliseconds before the subtraction.
    override fun onChangeVideo(videoPath: String?) {
        if(TextUtils.isEmpty(videoPath)||TextUtils.isEmpty(videoId)) return
        val espend = SpUtil.getIns().getIntContent(videoPath!!)?:0
        if((espend)<5) {
            SpUtil.getIns().removeIntConent(videoPath)
            return
        }
        val endtime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        val starttime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date((Date().time/1000.toLong()-espend)*1000))
        Log.e(TAG, "onChangeVideo: starttime:${starttime} endtime:${endtime} duration:${espend}" )
        viewModel.courseBrowse("1",espend,endtime,videoId!!,starttime,videoPath)
    }



    override fun getLayoutId()= R.layout.activity_gaocourse_videoplayer
    // Opens the suggestion screen through ARouter with type "video" and the course id, or an empty
    // id when courseId is null.
    override fun onSuggestionClick() {
        var postcard = ARouter.getInstance().build("/suggestion/suggestioncreateactivity")
            .withString("suggestionType", "video")
        postcard.withString("targetId", courseId?:"").navigation()
    }
    /**
     * 监听点击
     * */
    override fun onClick(view: View) {
        // Every branch falls through to the shared tracking call at the end, so a branch that
        // returns early tracks the click itself first.
        when(view.id){
            R.id.ctl_comment->{
                //评论点击事件
                if (goToLoginMethod()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return
                }
                // The dialog is normally created in initView; this keeps the click working if it
                // is null. The send listener is set again on every show and points back to
                // onSendClick.
                if (commentInputDialog == null) {
                    commentInputDialog = CommentInputNewDialog(this)
                }
                commentInputDialog!!.showInput()
                commentInputDialog!!.setOnClickListener(this)

            }
            // The overlay button acts on canPlay as set by the last PLAYVIDEO event. A free video
            // starts in place and its watch status is updated in the list, while a locked one
            // starts an order for the list's current item.
            R.id.tv_free_watch->{
                //免费观看
                if (goToLoginMethod()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return
                }
                if(canPlay == CourseListFrament.FREE_CANNTPLAY){
                    fl_filter.visibility = View.GONE
                    mAvvvMain!!.resetPlayerForChangeVideo()
                    playVideo()
                    // The box appears only if getBoxStatus has also enabled the activity; see
                    // showBox.
                    if(boxFlag==0) showBox()
                    courseListFrament!!.updWatchStatus()
                }else if(canPlay == CourseListFrament.LOCK_LOCK_CANNTPLAY){
                    //购买
                    goBuyAll = false
                    // The loading dialog is created once and shown only when it is not already
                    // visible, so repeated taps do not stack dialogs.
                    if(mCommonLoadingDialogRoot==null) mCommonLoadingDialogRoot= CommonLoadingDialog(this)
                    if(!mCommonLoadingDialogRoot!!.isShowing) mCommonLoadingDialogRoot!!.show()
                    // Needs the list to have a current item with a gaosingleCourseBean, since
                    // every step of this chain is unwrapped with !!.
                    viewModel.createOrder(courseListFrament!!.curretnItemBean!!.gaosingleCourseBean!!.id,0)
                }
            }
            R.id.img_back_gray->{
                //返回事件
                onBackPressed()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Wires the views, the pager and the tab strip, then registers for EventBus events and starts
    // the box status check. initVP and initMagicIndicator read mFragmentList and titles, so
    // initData must have filled them first.
    override fun initView() {
        super.initView()

        img_share.visibility=View.GONE
        img_share_h.visibility=View.GONE
        // Returning true consumes every touch on the overlay, so the covered player cannot be
        // operated until the overlay is hidden.
        fl_filter.setOnTouchListener { _, _ -> true }
        img_back.visibility=View.GONE
        tv_free_watch.setOnClickListener(this)
        img_back_gray.setOnClickListener(this)
        Log.d("isAutoBrightness",ScreenHelper.isAutoBrightness(this).toString())
        //设置常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mAvvvMain = findViewById(R.id.avvv_main)
        magicIndicator=findViewById(R.id.magic_indicator)
        mTvShowCominput = findViewById(R.id.tv_showcominput)
        mCtlComment = findViewById(R.id.ctl_comment)
        mCtlComment!!.setOnClickListener(this)

        mAvvvMain!!.setOnAdvencedVideoViewListener(this)
        magicIndicator!!.setOnClickListener(this)
        vp!!.setOnClickListener(this@GaoCourseVideoPlayActivity)

        // Created here so that onClick and the result observer, which uses !! on it, find it
        // ready.
        commentInputDialog = CommentInputNewDialog(this)
        initVP()
        initMagicIndicator()
        val contentView = window.decorView
        // Registers onGlobalLayout on the decor view, so underVideoHeight is recomputed after
        // every layout pass.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
        //注册订阅者
        EventBus.getDefault().register(this)
        timeFlag = Date().time
        updBuryPoint()
        initListener()
        // Starts the box activity request. Its answer may arrive before or after the first
        // PLAYVIDEO event, and both paths call showBox when boxFlag is 0.
        getBoxStatus()
    }



    // Handles the results of posting comments and of fetching box awards.
    override fun initListener() {
        super.initListener()
        // finishLoading runs for every result. On code 200 the input closes and the comment page
        // reloads for the current videoId; any other code only shows the message.
        viewModel.R.observe(this, Observer {
            finishLoading()
            if (it.code != 200){
                ToastHelper.toastMultiShortCenter(it.msg)
                return@Observer
            }
            ToastHelper.toastMultiShortCenter(it.msg)
            commentInputDialog!!.hideInput()
            gaoCommentListFrament!!.viewModel.videoId = videoId!!
            gaoCommentListFrament!!.viewModel.refresData()
            // isSend is set in onSendClick and cleared here, so the analytics event fires once per
            // posted comment, with the trimmed text length as func_usage.
            if (isSend) {
                isSend = false
                try {
                    val properties = JSONObject()
                    properties.put("app_user_id", UserInfoManager.getIns().userInfo.userId)
                    properties.put("event_relation_id", videoId!!)
                    properties.put("func_usage",viewModel.msgContent.trim().length)
                    SensorsDataAPI.sharedInstance().track("COMMENT_LESSONS", properties)
                    SensorsDataAPI.sharedInstance().flush()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

        })

        // The box view reports which box was tapped and its amount. Login is required before the
        // award request is sent.
        mBoxOutView.setOnFetchClickListener(object :BoxOutView.OnFetchClickListener{
            override fun onFetch(boxNumber: Int, aic: Int) {
                if (goToLoginMethod())return
                // A TreeMap keeps the request parameters ordered by key.
                val map = TreeMap<String,String>()
                map["type"]= "${boxNumber}"
                map["money"]="${aic}"
                // The network call runs on a new thread, and results are delivered on the main
                // thread so the box view can be updated.
                OkhttpFactory.create("env_prd", IntelligenceEduApiV2::class.java).mLuxgenApiServiceV2.fetchBoxAward(map)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : io.reactivex.Observer<ResponseBean<TemBoxFetchBean?>?> {
                        override fun onSubscribe(d: Disposable) {}
                        override fun onNext(stringResponseBean: ResponseBean<TemBoxFetchBean?>) {
                            if (stringResponseBean.code == 200) {
                                // The returned type picks the fetched box. The fetched box and
                                // those before it get 4 in the first four fields, and the fifth
                                // field stays 0. Among the last four fields, the fetched box's
                                // slot carries the returned money while the others keep their
                                // BOX*_AIC constants. Types outside 1 to 4 change nothing.
                                stringResponseBean.data!!.run {
                                    when(type){
                                        1->{
                                            mBoxOutView.modifyBoxStatus("4,2,2,2,0,${money},${BoxOutView.BOX2_AIC},${BoxOutView.BOX3_AIC},${BoxOutView.BOX4_AIC}",money)
                                        }
                                        2->{
                                            //1,3,4
                                            mBoxOutView.modifyBoxStatus("4,4,2,2,0,${BoxOutView.BOX1_AIC},${money},${BoxOutView.BOX3_AIC},${BoxOutView.BOX4_AIC}",money)
                                        }
                                        3->{
                                            //1,2,4
                                            mBoxOutView.modifyBoxStatus("4,4,4,2,0,${BoxOutView.BOX1_AIC},${BoxOutView.BOX2_AIC},${money},${BoxOutView.BOX4_AIC}",money)
                                        }
                                        4->{
                                            //1,2,3
                                            mBoxOutView.modifyBoxStatus("4,4,4,4,0,${BoxOutView.BOX1_AIC},${BoxOutView.BOX2_AIC},${BoxOutView.BOX3_AIC},${money}",money)
                                        }
                                    }
                                }
                            }
                            // The server message is shown for success and failure codes alike.
                            ToastHelper.toastMultiShortCenter(this@GaoCourseVideoPlayActivity,stringResponseBean.msg)
                        }
                        override fun onError(e: Throwable) {
                            ToastHelper.toastMultiShortCenter(this@GaoCourseVideoPlayActivity,"网络错误")
                        }

                        override fun onComplete() {}
                    })
            }

        })
    }
    // Set only by getBoxStatus; while it is false, showBox and boxStartCalculate do nothing.
    private var boxActivityFlag = false
    // Asks the server whether the box activity is running. A 200 enables the box and shows it if
    // the current video allows it; any other code hides the box and stops counting. Failures are
    // retried through RetryWithDelay, and a final error is ignored, which leaves boxActivityFlag
    // false.
    private fun getBoxStatus() {
        OkhttpFactory.create("env_prd", IntelligenceEduApiV2::class.java).mLuxgenApiServiceV2.judgeBoxStatus()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .retryWhen(RetryWithDelay(3,3))
            .subscribe(object : io.reactivex.Observer<ResponseBean<Any?>?> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(stringResponseBean: ResponseBean<Any?>) {
                    if (stringResponseBean.code == 200) {
                        boxActivityFlag = true
                        if(boxFlag==0){
                            showBox()
                        }
                        mBoxOutView.setActivityStatus(true,stringResponseBean.msg)
                    }else{
                        hideBox()
                        boxActivityFlag = false
                        mBoxOutView.stopCalculateAic()
                        mBoxOutView.setActivityStatus(false,stringResponseBean.msg)
                    }
                }
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    /**
     * 前往登录转换
     * */
     fun goToLoginMethod():Boolean{
         // Returns true when no user is logged in, after raising goToLogin and opening the login
         // screen, so callers can stop. Returns false otherwise.
         if(!UserInfoManager.getIns().isLogin){
            goToLogin = true
             ARouter.getInstance().build("/login/loginactivity").navigation()
            return true
        }
        return false
    }

    // Reports the page id to the burying-point helper; the id depends on openCoursechoosed.
    private fun updBuryPoint() {
        //上报埋点
        BuryingPointHelper.updPageId(this, if (openCoursechoosed) "2.0.2" else "2.1.1")
    }

    // FragmentPagerAdapter over the fixed mFragmentList, with positions mapping straight onto that
    // list.
    private fun initVP() {
        vp!!.adapter = object:FragmentPagerAdapter(supportFragmentManager){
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
        commonNavigator.isAdjustMode = true
        // getCount treats null titles as no tabs, while getTitleView expects titles to be set.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return if (titles == null) 0 else titles!!.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerNewTitleView(context)
                simplePagerTitleView.text = titles!![index]
                simplePagerTitleView.setTextSize(14f)
                Log.d("textSize",simplePagerTitleView.textSize.toString()+"     "+UIUtil.sp2px(context,6f).toFloat().toString())
                simplePagerTitleView.normalColor = resources.getColor(R.color.common_color_hometab_unselect)
                // Normal and selected colors use the same resource, so tab text keeps its color on
                // selection and only the gradient line marks the current tab.
                simplePagerTitleView.selectedColor = resources.getColor(R.color.common_color_hometab_unselect)
                simplePagerTitleView.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(view: View?) {
                        vp!!.currentItem = index
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                })
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerGradientIndicator(context)
                // MODE_EXACTLY draws the line at the fixed width of 51dp instead of the title
                // width, with a height of 3.5dp.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(resources.getColor(R.color.common_color_btn_login))
                indicator.lineWidth = UIUtil.dip2px(this@GaoCourseVideoPlayActivity, 51.0).toFloat()
                indicator.setLineHeight(UIUtil.dip2px(this@GaoCourseVideoPlayActivity, 3.5).toFloat())
                return indicator
            }
        }
        magicIndicator!!.setNavigator(commonNavigator)
        // Binding keeps the indicator in step with vp's page changes.
        ViewPagerHelper.bind(magicIndicator, vp!!, object : ViewPagerHelper.ViewPagerCallBack{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Page 0 hides the comment bar and other pages show it. ctl_buyall ends up GONE on
            // every page.
            override fun onPageSelected(position: Int) {
                if(position==0){
                    mCtlComment!!.visibility =View.GONE
                }else{
                    mCtlComment!!.visibility =View.VISIBLE
                }
                if(position==0 && shouldShowBuyAll)
                    ctl_buyall.visibility=View.GONE
                else ctl_buyall.visibility=View.GONE
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }
    // Reads the launch extras and builds both fragments with one shared Bundle.
    override fun initData() {

        courseId = intent.getStringExtra("courseId")
        isSeries = intent.getIntExtra("isSeries",0)
        titles = ArrayList()
        (titles as ArrayList<String>).addAll(resources.getStringArray(R.array.gao_video_titles).toList())
        mFragmentList = ArrayList()
        courseListFrament = CourseListFrament()
        gaoCommentListFrament = GaoCommentListFrament()
        val bundle = Bundle()
        bundle.putString("courseId", courseId)
        bundle.putInt("isSeries",isSeries!!)
        //此参数传回的目的是 如果为0,走评论逻辑，反之，走滤镜逻辑
        bundle.putInt("commentFlag", 1)
        //开启第二层页面声明
        bundle.putInt("pageType", 1)
        // fromType 0 forwards the serialized "initData" extra. Any other value forwards only the
        // int "videoId", which defaults to 0.
        if(intent.getIntExtra("fromType",0)==0){
            //正常课程详情购买后跳转
            bundle.putSerializable("initData", intent.getSerializableExtra("initData"))
        }else{
            bundle.putInt("videoId", intent.getIntExtra("videoId",0))
        }

        // Both fragments receive the same Bundle instance as their arguments.
        courseListFrament!!.arguments = bundle
        gaoCommentListFrament!!.arguments = bundle
        // The order in which fragments are added fixes the page indexes: course list first,
        // comments second.
        mFragmentList!!.add(courseListFrament!!)
        mFragmentList!!.add(gaoCommentListFrament!!)
    }

    // Unregisters from EventBus, releases the player and stops the one-second loop. It then
    // reports watch time for the last video through onChangeVideo, which also needs a non-empty
    // videoId.
    override fun onDestroy() {
        //反注册订阅者
        EventBus.getDefault().unregister(this)
        mAvvvMain!!.onDestroy()
        hanlder.removeCallbacks(runnable)
        if(!TextUtils.isEmpty(videoUrl))
            onChangeVideo(videoUrl)
        super.onDestroy()
    }

    /**
     * 定义的订阅者方法（事件接收方法）
     * UPDTITLE：更新标题、RENDERPAGE：渲染页面、PLAYVIDEO：播放视频
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bundle: Bundle) {
        // A Bundle without bundleType is treated as UPDTITLE, which does nothing here, the same as
        // RENDERPAGE.
        val bundleType = bundle.getInt(
            "bundleType",
            CourseDetailFrament.UPDTITLE
        )
        if(bundleType == CourseDetailFrament.UPDTITLE){
        }else if(bundleType == CourseDetailFrament.RENDERPAGE){

        }else if(bundleType == CourseDetailFrament.PLAYVIDEO){
            // A PLAYVIDEO event replaces the current video state. Missing canPlay and boxFlag
            // default to 0 and 1, so a missing boxFlag hides the box.
            videoId = bundle.getString("videoId")
            videoSeal = bundle.getString("videoSeal")
            videoUrl = bundle.getString("videoUrl")
            canPlay = bundle.getInt("canPlay",0)
            price = bundle.getString("price","0.00")!!
            boxFlag = bundle.getInt("boxFlag",1)
            renderVideoSeal(videoSeal)
            if(boxFlag==0){
                showBox()
            }else hideBox()

            // canPlay selects the player state. FREE_CANNTPLAY and LOCK_LOCK_CANNTPLAY pause
            // behind the seal image and show the overlay with a free-watch or buy label.
            // FREE_CANPLAY and LOCK_UNLOCK_CANPLAY hide the overlay and start playback. Any other
            // value leaves the player as it was.
            if (canPlay== CourseListFrament.FREE_CANNTPLAY){
                cantPlayDeal()
                mAvvvMain!!.resetPlayerForChangeVideo()
                fl_filter.visibility = View.VISIBLE
                tv_free_watch.text="免费观看"
            }else if(canPlay== CourseListFrament.FREE_CANPLAY){
                fl_filter.visibility = View.GONE
                mAvvvMain!!.resetPlayerForChangeVideo()
                playVideo()
            }else if(canPlay== CourseListFrament.LOCK_LOCK_CANNTPLAY){
                cantPlayDeal()
                mAvvvMain!!.resetPlayerForChangeVideo()
                fl_filter.visibility = View.VISIBLE
                tv_free_watch.text="立即购买 ${price}元"
            }else if(canPlay== CourseListFrament.LOCK_UNLOCK_CANPLAY){
                fl_filter.visibility = View.GONE
                mAvvvMain!!.resetPlayerForChangeVideo()
                playVideo()
            }
            // For every PLAYVIDEO event the comment page is pointed at the new video and reloaded,
            // so the bundle must carry videoId.
            gaoCommentListFrament!!.viewModel.videoId = videoId!!
            gaoCommentListFrament!!.viewModel.refresData()
        }

    }

    // Shows the box and starts counting against the player, but only after getBoxStatus has
    // enabled the activity.
    private fun showBox(){
        if(boxActivityFlag){
            mBoxOutView.visibility=View.VISIBLE
            mBoxOutView.startCalculateAic(mAvvvMain)
        }
    }
    // Restarts counting without changing visibility, behind the same activity gate as showBox.
    private fun boxStartCalculate(){
        if(boxActivityFlag){
            mBoxOutView.startCalculateAic(mAvvvMain)
        }
    }

    private fun boxStopCalculate(){
        mBoxOutView.stopCalculateAic()
    }
    // Always hides the box and stops counting. The inner box dialog is closed only while the
    // activity is not finishing.
    private fun hideBox(){
        mBoxOutView.visibility=View.GONE
        mBoxOutView.stopCalculateAic()
        if(!isFinishing) {
            mBoxOutView.hideInnerBoxDialog()
        }
    }

    // Used when the current video may not play: it stops the loading spinner, shows the seal image
    // and pauses the player.
    private fun cantPlayDeal(){
        mAvvvMain!!.hideLoading()
        mAvvvMain!!.showSealImg()
        mAvvvMain!!.onPause()
    }

    private fun renderVideoSeal(videoSeal:String?){
         mAvvvMain!!.setSealImg(videoSeal)
    }

    // Does nothing for an empty videoUrl. Otherwise it shows loading and hands the path to the
    // player with true as the second argument.
    private fun playVideo(){
        if (!TextUtils.isEmpty(videoUrl)){
            mAvvvMain!!.showLoading()
            mAvvvMain!!.setVideoPath(videoUrl,true)
        }
    }
    // Empty text is rejected with a toast. Otherwise isSend marks the request for the analytics
    // step in the result observer, and videoId and msgContent are set on the view model before
    // addComment reads them.
    override fun onSendClick(comment: String) {
        if (TextUtils.isEmpty(comment)) {
            ToastHelper.toastMultiShortCenter("发送内容不能为空")
            return
        }
        isSend= true
        showLoading(false,false)
        viewModel.videoId = videoId!!
        viewModel.msgContent=comment
        viewModel.addComment()
    }

    // Runs after every layout pass. underVideoHeight becomes the real screen height minus the
    // indicator's y, which is the height of the tab strip and everything under it: with a 2340px
    // screen and the indicator at y 720, it is 1620.
    override fun onGlobalLayout() {
        val height: Int = mAvvvMain!!.height
        val y: Float = mAvvvMain!!.getY()

        Log.d("TAG","onGlobalLayout: Height:"+height+"   y:"+y+"  popHeight:"+(ScreenHelper.getScreenHeight(this) - (height+y)))
        //指示器及其下方区域的高度
        val frameRatePop = ScreenHelper.getScreenRealHeight(this) - magicIndicator!!.y.toFloat()
        underVideoHeight = frameRatePop .toInt()
    }

    // Each run only calls needLoop, which posts this runnable again after 1000 ms, so once started
    // it repeats every second until its callbacks are removed.
    var runnable:Runnable = Runnable {
        kotlin.run {
            needLoop()
        }
    }
    private fun needLoop(){
        hanlder.postDelayed(runnable,1000)
    }

    var hanlder: Handler =Handler()
    // Resumes the player and restarts the one-second loop. Removing pending callbacks first keeps
    // a single chain even after repeated resumes. The watermark is refreshed here so it follows
    // login changes made while the activity was in the background.
    override fun onResume() {
        super.onResume()
        mAvvvMain!!.onResume()
        hanlder.removeCallbacks(runnable)
        hanlder.postDelayed(runnable,1000)
        //设置水印
        setWaterPrint()
    }
    // A logged-in user gets their phone number plus a second line as the watermark; otherwise the
    // watermark is cleared with null.
    private fun setWaterPrint(){
        if(UserInfoManager.getIns().isLogin){
            mAvvvMain!!.setWaterPrintStr("${UserInfoManager.getIns().userInfo.phone}\n观看中")
        }else{
            mAvvvMain!!.setWaterPrintStr(null)
        }
    }

    override fun onPause() {
        super.onPause()
        mAvvvMain!!.onPause()
    }

    // System back steps out in order: a landscape request goes back to portrait, then full screen
    // goes back to normal, and only then does the default back handling run.
    override fun onBackPressed() {
        if (requestedOrientation == SCREEN_ORIENTATION_LANDSCAPE ||requestedOrientation ==SCREEN_ORIENTATION_REVERSE_LANDSCAPE){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }else{
            if(mAvvvMain!!.isFullScreen){
                mAvvvMain!!.setFullScreenOrNot(false)
            }else
            super.onBackPressed()
                    }

    }


    // Adjusts the layout for the new orientation before the superclass handles the change.
    override fun onConfigurationChanged(newConfig: Configuration) {
        setVideoViewPosition()
        super.onConfigurationChanged(newConfig)
    }

    // Portrait leaves full screen and restores the comment bar when the comment page (index 1) is
    // shown. Landscape enters full screen, hides any open comment input and hides the bar.
    private fun setVideoViewPosition() {
        // 如果屏幕不是横向显示的
        if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mAvvvMain!!.setFullScreenOrNot(false)
            mAvvvMain!!.changeShareUIVHideShare()
            if(vp!!.currentItem==1)
            mCtlComment!!.visibility = View.VISIBLE

        } else {
            mAvvvMain!!.setFullScreenOrNot(true)
            mAvvvMain!!.changeShareUIHHideShare()
            commentInputDialog?.let { if(it.isShowing){it.hideInput()} }
            if(mCtlComment!!.visibility==View.VISIBLE)
            mCtlComment!!.visibility = View.GONE
        }

    }


    companion object {
        /**
         * Log tag used by onChangeVideo.
         */
        private var TAG = "GaoCourseVideoPlay"
    }
}
