/*
 * Plays one recorded course video in a custom video view above a four-page tab pager for
 * introduction or series, comments, catalog and extended content. initData reads the launch extras
 * and builds the presenters, tab titles and fragments, and initView dereferences them, so initData
 * must run first. initView then loads either a series, whose first work becomes the current one,
 * or a single work; a successful detail load fills the tab counts, starts the video, requests
 * recommendations and pushes the data into every fragment. EventBus bundles switch the current
 * work or seek, a one-second handler loop uploads watch time, and onDestroy sends the final
 * duration reports.
 */
package com.priderex.intelligence_education.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.ScreenHelper
import com.priderex.common.Utils.ShareUINewHelper
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.Utils.wechat.WRKShareUtil
import com.priderex.common.baseview.activity.BaseWithoutFeaturesActivity
import com.priderex.common.baseview.views.AdvencedVideoView
import com.priderex.common.baseview.views.BoxOutView
import com.priderex.common.baseview.views.CommentInputDialog
import com.priderex.common.bean.ProductionDetailBean
import com.priderex.common.bean.RecommendVideoBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.http.BuryingPointHelper
import com.priderex.common.http.IntelligenceEduUrlConstant
import com.priderex.common.ui.CommentInputNewDialog
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.fragment.new2fragment.OpenCourseRollBackInfoSeriesFragment
import com.priderex.intelligence_education.ui.fragment.new2fragment.VideoCatalogFragment
import com.priderex.intelligence_education.ui.fragment.new2fragment.VideoCommentFragment
import com.priderex.intelligence_education.ui.fragment.new2fragment.VideoExpandFragment
import com.priderex.common.Utils.LogUtils
import com.priderex.intelligence_education.utils.LoginUtls
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.point.WatchVideoBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.Date
import java.util.TreeMap
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the listener for both comment-input dialogs, the decor view's layout passes, clicks, and
 * the video view's control, playback and layout callbacks, so each override below is called by one
 * of those sources.
 */
class OpenCourseRollBackActivity : BaseWithoutFeaturesActivity(),
        CommentInputDialog.SendClickListener,
        ViewTreeObserver.OnGlobalLayoutListener,
        CommentInputNewDialog.SendClickListener,AdvencedVideoView.AdvencedVideoViewListener,
        AdvencedVideoView.AdvencedVideoViewPlayListener,View.OnClickListener,
        AdvencedVideoView.AdvencedVideoViewLayoutListener {

    /**
     * In full screen both the comment bar and any open input are hidden; back in normal layout the
     * bar reappears only when the pager is on page 1, the comments fragment, matching the rule in
     * the indicator's onPageSelected.
     */
    override fun onLayoutChange(isFullScreen: Boolean) {
        if (isFullScreen) {
            mCtlComment!!.visibility= View.GONE
            if (commentInputDialog != null && commentInputDialog!!.isShowing){
                commentInputDialog!!.hideInput()
            }
        } else {
            if (vpWorks!!.currentItem == 1){
                mCtlComment!!.visibility= View.VISIBLE
            }else{
                mCtlComment!!.visibility= View.GONE
            }
        }
    }


    /**
     * Back from the player first drops a requested landscape to portrait and only closes the
     * activity when already portrait. It checks the requested orientation, not the current one.
     */
    override fun onBackClick(view: View) {
        if(requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }else{
            finish()
        }
    }

    /**
     * Nothing opens until the work detail has loaded, because every share button below
     * dereferences mVideoRollbackBean with !!.
     */
    override fun onShareClick() {
        if (mVideoRollbackBean == null) return
        if(requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE){
            showHShare()
        }else{
            showVShare()
        }
    }

    override fun onUserfulTimeClock(videoPath: String) {

    }

    override fun onChangeVideo(videoPath: String?) {

    }

    override fun onPlayComplete() {
        LogUtils.e("这个视频播放完毕")
    }

    /**
     * Builds a right-docked share dialog for landscape. Both buttons share the same link, built
     * from courseId, the opusName title, the introduction or a default string when it is empty,
     * and imgUrl or videoUrl when imgUrl is "-1". They differ only in the integer argument, 1 or
     * 0. Each dismisses the dialog after sharing.
     */
    private fun showHShare() {
        val alertDialog = Dialog(this, R.style.dialog)
        val inflate = LayoutInflater.from(this).inflate(R.layout.layout_dilog_share_h, null, false)
        alertDialog.setContentView(inflate)
        inflate.findViewById<View>(R.id.img_share_quan).setOnClickListener { view ->
            WRKShareUtil.getInstance().shareUrlToWx(
                IntelligenceEduUrlConstant.BASE_SHARE_URL_H5 + "?playId=" + courseId,
                mVideoRollbackBean!!.opusName,
                if (TextUtils.isEmpty(mVideoRollbackBean!!.introduce)) getString(R.string.str_share_default) else mVideoRollbackBean!!.introduce,
                if (!mVideoRollbackBean!!.imgUrl.equals("-1")) mVideoRollbackBean!!.imgUrl else mVideoRollbackBean!!.videoUrl,
                1,
                this
                )
            if (alertDialog != null && alertDialog.isShowing) {
                alertDialog.dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
        // Taps on the root area are handed to HShareDismissListener with this dialog.
        inflate.findViewById<View>(R.id.ctl_root).setOnClickListener(HShareDismissListener(alertDialog))
        inflate.findViewById<View>(R.id.img_share_wechat).setOnClickListener { view ->
            WRKShareUtil.getInstance().shareUrlToWx(
                IntelligenceEduUrlConstant.BASE_SHARE_URL_H5 + "?playId=" + courseId,
                mVideoRollbackBean!!.opusName,
                if (TextUtils.isEmpty(mVideoRollbackBean!!.introduce)) getString(R.string.str_share_default) else mVideoRollbackBean!!.introduce,
                if (!mVideoRollbackBean!!.imgUrl.equals("-1")) mVideoRollbackBean!!.imgUrl else mVideoRollbackBean!!.videoUrl,
                0,
                this
                )
            if (alertDialog != null && alertDialog.isShowing) {
                alertDialog.dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
        val window = alertDialog.window
        // A fully transparent decor background leaves only the inflated layout visible.
        window!!.decorView.setBackgroundColor(Color.argb(0, 255, 255, 255))
        val lp = window.attributes as WindowManager.LayoutParams
        lp.gravity = Gravity.RIGHT
        window.setWindowAnimations(R.style.dialog_anim_h)
        // The dialog takes 57% of the screen width, truncated: a 1920 px wide screen gives 1094
        // px, at full screen height.
        lp.width = (ScreenHelper.getScreenWidth(this)*0.57).toInt()
        lp.height = ScreenHelper.getScreenHeight(this)
        window.attributes = lp
        val viewById = inflate.findViewById<View>(R.id.ctl_root)
        val layoutParams = viewById.layoutParams as ConstraintLayout.LayoutParams
        // The root layout is also forced to screen height so its content fills the enlarged
        // window.
        layoutParams.height = ScreenHelper.getScreenHeight(this)
        viewById.layoutParams = layoutParams
        alertDialog.show()
    }

    /**
     * Portrait version of the share dialog: docked to the bottom at full width, with the same two
     * share calls and tap-to-dismiss root as showHShare.
     */
    private fun showVShare() {
        val alertDialog = Dialog(this, R.style.dialog)
        val inflate = LayoutInflater.from(this).inflate(R.layout.layout_dilog_share_v, null, false)
        alertDialog.setContentView(inflate)
        inflate.findViewById<View>(R.id.img_share_quan_v).setOnClickListener { view ->
            WRKShareUtil.getInstance().shareUrlToWx(
                IntelligenceEduUrlConstant.BASE_SHARE_URL_H5 + "?playId=" + courseId,
                mVideoRollbackBean!!.opusName,
                if (TextUtils.isEmpty(mVideoRollbackBean!!.introduce)) getString(R.string.str_share_default) else mVideoRollbackBean!!.introduce,
                if (!mVideoRollbackBean!!.imgUrl.equals("-1")) mVideoRollbackBean!!.imgUrl else mVideoRollbackBean!!.videoUrl,
                1,
                this
                )
            if (alertDialog != null && alertDialog.isShowing) {
                alertDialog.dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
        inflate.findViewById<View>(R.id.ctl_root).setOnClickListener(VShareDismissListener(alertDialog))
        inflate.findViewById<View>(R.id.img_share_wechat_v).setOnClickListener { view ->
            WRKShareUtil.getInstance().shareUrlToWx(
                IntelligenceEduUrlConstant.BASE_SHARE_URL_H5 + "?playId=" + courseId,
                mVideoRollbackBean!!.opusName,
                if (TextUtils.isEmpty(mVideoRollbackBean!!.introduce)) getString(R.string.str_share_default) else mVideoRollbackBean!!.introduce,
                if (!mVideoRollbackBean!!.imgUrl.equals("-1")) mVideoRollbackBean!!.imgUrl else mVideoRollbackBean!!.videoUrl,
                0,
                this
                )
            if (alertDialog != null && alertDialog.isShowing) {
                alertDialog.dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
        val window = alertDialog.window
        window!!.decorView.setBackgroundColor(Color.argb(0, 255, 255, 255))
        val lp = window.attributes as WindowManager.LayoutParams
        lp.gravity = Gravity.BOTTOM
        window.setWindowAnimations(R.style.dialog_anim)

        lp.width = ScreenHelper.getScreenWidth(this)
        // Height is 57% of the screen height, truncated: a 2340 px tall screen gives 1333 px.
        lp.height = (ScreenHelper.getScreenHeight(this)*0.57).toInt()
        window.attributes = lp
        val viewById = inflate.findViewById<View>(R.id.ctl_root)
        val layoutParams = viewById.layoutParams as ConstraintLayout.LayoutParams
        // The root layout gets the same height as the window so the two match.
        layoutParams.height = (ScreenHelper.getScreenHeight(this)*0.57).toInt()
        viewById.layoutParams = layoutParams
        alertDialog.show()
    }






    /**
     * Only decides which page id updBuryPoint reports.
     */
    private var openCoursechoosed = false
    /**
     * Last playback duration reported by the video view. It is reset on a video switch and sent by
     * sendUserWatchAv and onDestroy.
     */
    private var duration = 0
    /**
     * Id of the work currently shown. In the series path it starts as the series id and is
     * replaced by the first work's id. It is parsed with toInt for recommendations and watch
     * reports, so it must be numeric there.
     */
    private var courseId: String? = null
    /**
     * Used for detail, series, recommendation and comment requests, and for the per-second local
     * watch-time upload.
     */
    private var mLivePresent: LivePresent? = null
    /**
     * Separate presenter used only for the watch-time and watch-report calls.
     */
    private var mLivePresentTime: LivePresent? = null
    internal var mTvShowCominput: TextView? = null
    private var mCtlComment: ConstraintLayout? = null
    internal var commentInputDialog: CommentInputNewDialog? = null
    /**
     * 1 makes initView load a series list instead of a single work. It is also overwritten by
     * every EventBus bundle.
     */
    private var isSeries = 0
    private var getDeailSuccessFirst = false

    private var mBoxOutView: BoxOutView? = null
    internal var mAvvvMain: AdvencedVideoView? = null

    /**
     * Together these form the one-second upload loop: needLoop reposts runnable on hanlder.
     * onResume starts it, and onDestroy removes it.
     */
    var runnable = Runnable { needLoop() }
    var hanlder = Handler()

    override fun getLayoutId(): Int {
        return R.layout.activity_opencourserollbackdetail
    }

    /**
     * Sends an empty target id when no course id was passed in.
     */
    override fun onSuggestionClick() {
        val intent = Intent(this, SuggestionCreateActivity::class.java)
        intent.putExtra("suggestionType", "video")
        intent.putExtra("targetId", courseId ?: "")
        startActivity(intent)
    }

    /**
     * The comment bar and the share button both require login. When logged out, the click is
     * tracked before the early return, because the shared tracking call at the end is skipped. The
     * input dialog is created only if missing, and its send listener is set again on every open.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.ctl_comment -> {
                var app = IntellApplication.getApp()
                if (!app.isLogin){
                    LoginUtls.toLogin(this)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return
                }
                if(commentInputDialog==null) commentInputDialog = CommentInputNewDialog(this)
                commentInputDialog!!.showInput()
                commentInputDialog!!.setOnClickListener(this)
            }

            R.id.ll_share -> {
                var app = IntellApplication.getApp()
                if (!app.isLogin){
                    LoginUtls.toLogin(this)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return
                }
                ShareUINewHelper()
            }
        }
        // Every click that does not return early is tracked exactly once here.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    override fun initView() {
        // Created here rather than in initData, so it stays null until the views are set up.
        underVideoHeightLiveData = MutableLiveData()
        mLivePresent!!.setLifeCycleOwner(this)
        mLivePresentTime!!.setLifeCycleOwner(this)
        Log.d("isAutoBrightness", ScreenHelper.isAutoBrightness(this).toString())

        // Keeps the screen awake for the whole life of this activity's window while the video
        // plays.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mAvvvMain = findViewById(R.id.avvv_main)
        magicIndicator = findViewById(cn.com.zalbenex.priderex.R.id.magic_indicator)
        vpWorks = findViewById(R.id.vp_works)
        mTvShowCominput = findViewById(R.id.tv_showcominput)
        mCtlComment = findViewById(R.id.ctl_comment)
        mBoxOutView = findViewById(R.id.box_out)

        mCtlComment!!.setOnClickListener(this)
        mAvvvMain!!.setOnAdvencedVideoViewListener(this)
        mAvvvMain!!.setOnAdvencedVideoViewPlayListener(this)
        magicIndicator!!.setOnClickListener(this)
        vpWorks!!.setOnClickListener(this)

        // The dialog is created eagerly here, so the null check in onClick only matters if this
        // field is cleared elsewhere.
        commentInputDialog = CommentInputNewDialog(this)

        // The pager gets its adapter before the indicator binds to it. The indicator starts on
        // page 0.
        initVP()
        initMagicIndicator(0)

        val decorView = window.decorView
        // Every layout pass of the whole window recomputes underVideoHeight in onGlobalLayout.
        decorView.viewTreeObserver.addOnGlobalLayoutListener(this)

        // Paired with the unregister at the start of onDestroy. It lets onMessageEvent receive
        // Bundle events.
        EventBus.getDefault().register(this)

        // Start time in milliseconds. The per-second loop and the final upload in onDestroy both
        // send it alongside courseId.
        timeFlag = Date().time
        updBuryPoint()

        // A series id needs an extra request to find its first work; any other value loads
        // courseId directly.
        if (isSeries==1){
            getOpusListBySeriesId()
        }else{
            getVideoDetail(courseId!!)
        }
    }

    /**
     * 根据系列id获取系列课
     */
    private fun getOpusListBySeriesId() {

        // On success the first record becomes the current work. courseId is overwritten before
        // getVideoDetail, so the later fragment setCourseId calls and watch reports use the work
        // id, not the series id. The full list goes to the introduction fragment. An empty result
        // and a failure show the same toast and load nothing.
        mLivePresent!!.queryOpusListBySeriesId(courseId!!,object :IBaseViewT<RecommendVideoBean>{
            override fun onsucess(obj: RecommendVideoBean) {

                if(obj.records.isNullOrEmpty()){
                    ToastHelper.toastMultiShortCenter("此系列未查询到作品")
                    return
                }
                courseId = obj.records[0].opusId.toString()
                getVideoDetail(obj.records[0].opusId.toString())
                worksDetailIntroduceFragment!!.setSeriesOpusList(obj)

            }

            override fun onfailed(msg: String) {
                ToastHelper.toastMultiShortCenter("此系列未查询到作品")
            }

            override fun onFinish() {
                super.onFinish()

            }

        })

    }

    /**
     * Loads one work and fans it out. The bean is stored, then tab titles 1 to 3 get their counts,
     * for example commentOpusCount 12 gives the comment tab "(12)" after its label, while tab 0
     * keeps its resource text. Then the video is rendered and recommendations requested. Fragments
     * receive the courseId field rather than opusId; every shown caller sets the field to the same
     * value first.
     */
    private fun getVideoDetail(opusId: String) {

        mLivePresent!!.queryOpusByOpusId(opusId
            , object : IBaseViewT<ProductionDetailBean> {
                override fun onsucess(obj: ProductionDetailBean) {

                    mVideoRollbackBean = obj
                    titles!![1] = "留言(" + obj.commentOpusCount + ")"
                    titles!![2] = "目录(" + obj.createdCatalogCount + ")"
                    titles!![3] = "拓展内容(" + obj.extendOpusCount + ")"
                    // The navigator adapter must be notified, or the changed titles are not
                    // redrawn.
                    commonNavigator!!.adapter.notifyDataSetChanged()

                    opusName = obj.opusName
                    renderVideo(mVideoRollbackBean!!.videoUrl,mVideoRollbackBean!!.imgUrl)

                    getRecommendVideo(mVideoRollbackBean!!.sortId, "")

                    worksDetailIntroduceFragment!!.setCourseId(courseId!!)
                    worksDetailCommontsFragment!!.setCourseId(courseId!!)
                    worksDetailCatalogFragment!!.setCourseId(courseId!!)
                    worksDetailExpandFragment!!.setCourseId(courseId!!)

                    worksDetailIntroduceFragment!!.setProductionDetail(mVideoRollbackBean!!)
                    worksDetailCatalogFragment!!.setProductionDetail(mVideoRollbackBean!!)
                    worksDetailExpandFragment!!.setProductionDetail(mVideoRollbackBean!!)
                    // A null or empty tag list leaves the introduction fragment's label unchanged.
                    if (!mVideoRollbackBean!!.opusTag.isNullOrEmpty()){
                        worksDetailIntroduceFragment!!.setLabel(mVideoRollbackBean!!.opusTag)
                    }


                }

                override fun onfailed(msg: String) {
                    ToastHelper.toastMultiShortCenter("获取视频失败")
                }

                override fun onFinish() {
                    super.onFinish()
                }

            })
    }
    /**
     * Refetches the work only to refresh its extended-content count. Only that count and opusName
     * are copied into the existing bean, so the bean must already be loaded. The expand fragment
     * then reloads its list and tab 3's title is rewritten.
     */
    private fun getextendOpusCountByVideoDetail(opusId: String) {

        mLivePresent!!.queryOpusByOpusId(opusId
            , object : IBaseViewT<ProductionDetailBean> {
                override fun onsucess(obj: ProductionDetailBean) {

                    mVideoRollbackBean!!.extendOpusCount = obj.extendOpusCount
                    worksDetailExpandFragment!!.getExpandByVideoId()
                    titles!![3] = "拓展内容(" + mVideoRollbackBean!!.extendOpusCount + ")"

                    opusName = obj.opusName
                    commonNavigator!!.adapter.notifyDataSetChanged()

                }

                override fun onfailed(msg: String) {
                    ToastHelper.toastMultiShortCenter("获取视频详情失败")
                }
                override fun onFinish() {
                    super.onFinish()
                }

            })
    }


    /**
     * Asks for page 1 with 10 items in the work's sort category; tagName is not passed on. An
     * empty result returns early, leaving earlier recommendations in the fragments. The same list
     * object is handed to three fragments, and failures are ignored.
     */
    private fun getRecommendVideo(sortId: Int, tagName: String) {
        mLivePresent!!.queryRecommendVideo(courseId!!.toInt(), 1, 10, sortId, 0, "",
            object : IBaseViewT<RecommendVideoBean> {

                override fun onsucess(obj: RecommendVideoBean) {

                    if(obj.records.isNullOrEmpty()){
                        return
                    }
                    var recommendVideoList = java.util.ArrayList<MultiItemEntity>()
                    recommendVideoList.addAll(obj.records!!)
                    worksDetailIntroduceFragment!!.setRecommendVideo(recommendVideoList)
                    worksDetailCatalogFragment!!.setRecommendVideo(recommendVideoList)
                    worksDetailExpandFragment!!.setRecommendVideo(recommendVideoList)
                }

                override fun onfailed(msg: String) {}
                override fun onFinish() {
                    super.onFinish()
                }

            })
    }

    /**
     * Reports one of two fixed page ids depending on the openCoursechoosed extra.
     */
    private fun updBuryPoint() {
        BuryingPointHelper.updPageId(this, if (openCoursechoosed) "2.0.2" else "2.1.1")
    }


    internal var vpWorks: ViewPager? = null
    internal var magicIndicator: MagicIndicator? = null
    /**
     * Assigned in initMagicIndicator; the detail, comment and activity-result callbacks use its
     * adapter to redraw titles.
     */
    lateinit var commonNavigator:CommonNavigator

    private var mVideoRollbackBean: ProductionDetailBean? = null

    /**
     * Order fixes the page indices: 0 introduction, 1 comments, 2 catalog, 3 expand. Title indices
     * and the comment-bar rules rely on it.
     */
    private var mFragmentList: MutableList<Fragment>? = null
    internal var worksDetailCommontsFragment: VideoCommentFragment? = null
    internal var worksDetailIntroduceFragment: OpenCourseRollBackInfoSeriesFragment? = null
    internal var worksDetailCatalogFragment: VideoCatalogFragment? = null
    internal var worksDetailExpandFragment: VideoExpandFragment? = null

    /**
     * Pages are served straight from mFragmentList, so the list must be filled in initData before
     * the pager asks for items.
     */
    private fun initVP() {

        vpWorks!!.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return mFragmentList!![position]
            }

            override fun getCount(): Int {
                return mFragmentList!!.size
            }
        }
    }

    /**
     * Loaded from a resource array in initData. Indices 1 to 3 are overwritten with counts, so the
     * array needs at least four entries.
     */
    internal var titles: MutableList<String>?=null
    private fun initMagicIndicator(position: Int) {
        commonNavigator = CommonNavigator(this)
        commonNavigator.setAdjustMode(true)
        commonNavigator.setAdapter(TitleIndicatorAdapter(this))
        magicIndicator!!.navigator = commonNavigator
        magicIndicator!!.onPageSelected(position)

        ViewPagerHelper.bind(magicIndicator, vpWorks!!,object :ViewPagerHelper.ViewPagerCallBack{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // The comment input bar shows only on page 1, the comments fragment.
            override fun onPageSelected(position: Int) {

                if (position ==0 || position ==2 || position ==3){
                    mCtlComment!!.visibility = View.GONE
                }else{
                    mCtlComment!!.visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        // A limit above the four pages keeps every fragment alive, so setters called from network
        // callbacks reach fragments that still exist.
        vpWorks!!.offscreenPageLimit = 5
    }



    /**
     * Reads the launch extras, so the intent must carry courseId, with isSeries and
     * openCoursechoosed optional at 0 and false.
     */
    override fun initData() {
        courseId = intent.getStringExtra("courseId")
        isSeries = intent.getIntExtra("isSeries",0)
        openCoursechoosed = intent.getBooleanExtra("openCoursechoosed", false)
        mLivePresent = LivePresent(this)
        mLivePresentTime = LivePresent(this)
        titles= mutableListOf()
        titles!!.addAll(resources.getStringArray(R.array.activity_live_rollback_titles).toList())
        mFragmentList = mutableListOf()
        worksDetailCommontsFragment = VideoCommentFragment()
        worksDetailIntroduceFragment = OpenCourseRollBackInfoSeriesFragment()
        worksDetailCatalogFragment = VideoCatalogFragment()
        worksDetailExpandFragment = VideoExpandFragment()


        // All four fragments get the same argument values: the initial id, the series flag and
        // commentFlag 1.
        val bundle = Bundle()
        bundle.putString("courseId", courseId)
        bundle.putInt("isSeries", isSeries)
        bundle.putInt("commentFlag", 1)

        worksDetailIntroduceFragment!!.setArguments(bundle)
        worksDetailCommontsFragment!!.setArguments(bundle)
        worksDetailCatalogFragment!!.setArguments(bundle)
        worksDetailExpandFragment!!.setArguments(bundle)


        mFragmentList!!.add(worksDetailIntroduceFragment!!)
        mFragmentList!!.add(worksDetailCommontsFragment!!)
        mFragmentList!!.add(worksDetailCatalogFragment!!)
        mFragmentList!!.add(worksDetailExpandFragment!!)
        LogUtils.e("courseId  $courseId")

    }

    /**
     * Reports the current duration as both stay and watch time, with watch node 0. onMessageEvent
     * calls it before switching work, so each work gets its own report.
     */
    private fun sendUserWatchAv() {
        val parms = TreeMap<String, Any>()
        parms["relationId"] = courseId!!.toInt()
        parms["stayDuration"] = duration
        parms["watchDuration"] = duration
        parms["watchNode"] = 0
        mLivePresentTime!!.sendVideoWatchAv(parms, WatchAvCallback())
    }

    /**
     * 在线录播观看时间打点
     */
    private var timeFlag:Long = 0
    /**
     * Unregisters events, releases the player, stops the loop, then uploads the total watch time
     * since timeFlag and the watch report. Only a nonzero duration adds three more: a local watch
     * record, a point upload, and a Sensors WATCH_VIDEO event that is flushed at once.
     * super.onDestroy runs last.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        mAvvvMain!!.onDestroy()
        hanlder.removeCallbacks(runnable)
        mLivePresentTime!!.upLoadWatchTime(courseId!!, timeFlag)
        sendUserWatchAv()

        if (duration != 0) {
            val watchVideoParams = TreeMap<String, Any>()
            watchVideoParams["userId"] = UserInfoManager.getIns().userInfo.userId
            watchVideoParams["functionId"] = 1
            watchVideoParams["extensionField1"] = duration
            watchVideoParams["remark"] = courseId!!

            val watchVideoBean = WatchVideoBean()
            watchVideoBean.setDuration(duration)
            watchVideoBean.setUserId(UserInfoManager.getIns().userInfo.userId)
            watchVideoBean.setVideoId(courseId)
            mLivePresentTime!!.insertWatchVideo(watchVideoBean)

            mLivePresentTime!!.sendVideoPoint(watchVideoParams, UploadLogCallback())

            try {
                val `object` = JSONObject()
                `object`.put("app_user_id", UserInfoManager.getIns().userInfo.userId)
                `object`.put("event_relation_id", courseId)
                `object`.put("func_usage", duration)
                `object`.put("video_id", courseId)
                `object`.put("video_name",opusName)
                SensorsDataAPI.sharedInstance().track("WATCH_VIDEO", `object`)
                SensorsDataAPI.sharedInstance().flush()
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        super.onDestroy()
    }

    /**
     * Receives Bundle events on the main thread. Type 0 reports the current work, zeroes both the
     * player's and the local duration so the next report starts fresh, loads the new courseId and
     * returns to the first tab. Type 2 seeks to "point"; other types only update isSeries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Bundle) {
        val type = event.getInt("dealType", 0)
        event.getInt("position", 0)
        isSeries = event.getInt("isSeries",0)
        when (type) {
            0 -> {
                sendUserWatchAv()
                mAvvvMain!!.resetPlayDuration()
                duration = 0
                courseId = event.getString("courseId")
                getVideoDetail(courseId!!)
                magicIndicator!!.onPageSelected(0)
                vpWorks!!.currentItem = 0
            }
            2 -> {
                val point = event.getInt("point", 0)
                mAvvvMain!!.seekTo(point)
            }
        }
        // Any event without isSeries set reads as 0 and clears the series list from the
        // introduction fragment.
        if (isSeries==0)
            worksDetailIntroduceFragment!!.clearSeriesOpusList()
    }

    /**
     * Real screen height minus the indicator's y position: 2340 px with the indicator at y 700
     * gives 1640 px.
     */
    var underVideoHeight: Int = 0
    var underVideoHeightLiveData: MutableLiveData<Int>? = null

    companion object {
        private var TAG: String = "OpenCourseRollBack"
        /**
         * Logged-out users are sent to login instead, and the prepared intent is dropped, not
         * resumed after login.
         */
        fun gotoOpenCourseRollBackActivity(context: Context, intent: Intent){
            UserInfoManager.getIns().run {
                if (!isLogin()) {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                } else{
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * The first video just gets its path. Later ones reset the player and show loading before the
     * new path is set.
     */
    var isFirstPlayVideo = true
    private fun renderVideo(videoUrl: String, videoSeal: String) {
        mAvvvMain!!.setSealImg(videoSeal)
        // An empty URL only updates the cover image and leaves the previous video playing.
        if (!TextUtils.isEmpty(videoUrl)) {
            if(!isFirstPlayVideo){
                mAvvvMain!!.resetPlayerForChangeVideo()
                mAvvvMain!!.showLoading()
            }else{
                isFirstPlayVideo = false
            }
            mAvvvMain!!.setVideoPath(videoUrl, true)
        }
    }

    /**
     * Empty until a detail load succeeds. It is sent as video_name in the WATCH_VIDEO event.
     */
    private var opusName = ""



    /**
     * Rejects empty text with a toast. On success the comment tab count is raised by one locally
     * instead of refetched, so 12 becomes 13, and the comment list is refreshed. The Sensors event
     * records the trimmed comment length. Failures show the server message, and the loading
     * indicator is cleared in both cases.
     */
    override fun onSendClick(comment: String) {
        if (TextUtils.isEmpty(comment)) {
            val string = resources.getString(R.string.intelliedu_str_sendnotnull)
            ToastHelper.toastMultiShortCenter(string)
            return
        }

        showLoading(false, false)
        mLivePresent!!.addCommentVideoV1(courseId!!, comment, object : IBaseView {
            override fun onsucess(obj: Any) {
                finishLoading()
                ToastHelper.toastMultiShortCenter(obj.toString())
                commentInputDialog!!.hideInput()
                worksDetailCommontsFragment!!.refreshData(false)
                mVideoRollbackBean!!.commentOpusCount = mVideoRollbackBean!!.commentOpusCount + 1
                titles!![1] = "留言(" + mVideoRollbackBean!!.commentOpusCount + ")"
                commonNavigator!!.adapter.notifyDataSetChanged()

                try {
                    val `object` = JSONObject()
                    `object`.put("app_user_id", UserInfoManager.getIns().userInfo.userId)
                    `object`.put("event_relation_id", courseId!!)
                    `object`.put("func_usage", comment.trim().length)
                    SensorsDataAPI.sharedInstance().track("COMMENT_VIDEO", `object`)
                    SensorsDataAPI.sharedInstance().flush()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onfailed(msg: String) {
                finishLoading()
                ToastHelper.toastMultiShortCenter(msg)
            }

            override fun clearRequest() {

            }

        })
    }

    override fun onGlobalLayout() {
        val height = mAvvvMain!!.height
        val y = mAvvvMain!!.y
        var position= IntArray(2)
        magicIndicator!!.getLocationInWindow(position)
        Log.d(TAG, "onGlobalLayout: Height:${position[1]}" +
                "getScreenRealHeight:${ScreenHelper.getScreenRealHeight(this)}" +
                " getNavigationBarHeight:${ScreenHelper.getNavigationBarHeight(this)}" +
                " getStatusBarHeight:${ScreenHelper.getStatusBarHeight(this)}")

        // Uses the indicator's y relative to its parent; the window position read above only feeds
        // the log.
        underVideoHeight = (ScreenHelper.getScreenRealHeight(this) - magicIndicator!!.y).toInt()
    }

    /**
     * Each tick uploads local watch time for the current course and reposts itself one second
     * later, until onDestroy removes it.
     */
    private fun needLoop() {
        //完成upload的定时循环逻辑
        mLivePresent!!.upLoadWatchTimeLocal(timeFlag,courseId!!)
        hanlder.postDelayed(runnable, 1000L)
    }

    override fun onResume() {
        super.onResume()
        mAvvvMain!!.onResume()
        // Removing any pending tick first keeps repeated resumes from stacking several loops.
        hanlder.removeCallbacks(runnable)
        hanlder.postDelayed(runnable, 1000)

        setWaterPrint()
    }

    /**
     * A logged-in user's phone number plus a label is drawn over the video; otherwise the
     * watermark is cleared with null.
     */
    private fun setWaterPrint() {
        if (UserInfoManager.getIns().isLogin) {
            mAvvvMain!!.setWaterPrintStr(UserInfoManager.getIns().userInfo.phone + "\n观看中")
        } else {
            mAvvvMain!!.setWaterPrintStr(null)
        }
    }

    override fun onPause() {
        super.onPause()
        mAvvvMain!!.onPause()
    }

    /**
     * Back undoes one step at a time: a requested landscape goes to portrait first, then full
     * screen is left, and only then does the activity close.
     */
    override fun onBackPressed() {
        if(requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return
        }
        if(mAvvvMain!!.getIsFullScreen()){
            mAvvvMain!!.setFullScreenOrNot(false)
            return
        }
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        setVideoViewPosition()
        super.onConfigurationChanged(newConfig)
    }


    /**
     * Keeps the player in step with the orientation. Portrait leaves full screen, switches to the
     * vertical share UI and shows the comment bar only on page 1. Landscape enters full screen,
     * switches to the horizontal share UI, and hides the input and the bar.
     */
    private fun setVideoViewPosition() {
        if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mAvvvMain!!.setFullScreenOrNot(false)
            mAvvvMain!!.changeShareUIV()
            if (vpWorks!!.currentItem == 1){
                mCtlComment!!.visibility = View.VISIBLE
            }
        } else {
            mAvvvMain!!.setFullScreenOrNot(true)
            mAvvvMain!!.changeShareUIH()
            if (commentInputDialog != null && commentInputDialog!!.isShowing){
                commentInputDialog!!.hideInput()
            }
            if (mCtlComment!!.visibility == View.VISIBLE){
                mCtlComment!!.visibility = View.GONE
            }
        }
    }

    /**
     * Each callback overwrites the value rather than adding to it, so the reports use the latest
     * duration given.
     */
    override fun onPlayDuration(duration: Int) {
        LogUtils.e("回调得到的视频播放的时长$duration")
        this.duration = duration
    }

    /**
     * Switches on resultCode alone, whatever the requestCode. 101 adds one to the catalog count
     * locally, 4 becomes 5, then reloads the catalog and retitles tab 2. 102 refetches the work
     * for its extended-content count. Both need the detail bean loaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtils.e("requestCode  $requestCode  $resultCode")
        when(resultCode){
            101 ->{

                mVideoRollbackBean!!.createdCatalogCount = mVideoRollbackBean!!.createdCatalogCount+1
                worksDetailCatalogFragment!!.setProductionDetail(mVideoRollbackBean!!)
                worksDetailCatalogFragment!!.getCatalogByVideoId()
                titles!![2] = "目录(" + mVideoRollbackBean!!.createdCatalogCount + ")"
                commonNavigator!!.adapter.notifyDataSetChanged()

            }
            102 ->{

                getextendOpusCountByVideoDetail(courseId!!)

            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
