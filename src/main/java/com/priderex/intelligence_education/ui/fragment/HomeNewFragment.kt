/*
 * Builds a two-column home feed from one shared list, listBase: its first five entries are fixed
 * section holders read back by index, a sixth has type 4, and recommended videos typed 5 or 6
 * follow. dealView relies on dealData having created the presenters and seeded those entries. It
 * then fills empty sections from local storage and asks the server for fresh data, which replaces
 * each section's contents and is stored again. Taps are routed by a numeric jump type to
 * activities or ARouter paths, many behind a login check. A redeem-score strip and an optional
 * interaction ad follow stored preferences.
 */
package com.priderex.intelligence_education.ui.fragment

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.norrinix.loader.ReaperAdSDK
import com.norrinix.loader.adspace.ReaperAdSpace
import com.norrinix.loader.listener.InteractionExpressAdCallBack
import com.norrinix.loader.listener.InteractionExpressAdListener
import com.google.gson.Gson
import com.priderex.common.Utils.SpUtil
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.fragment.Base2BasePresentFragment
import com.priderex.common.bean.GuessEventInfo
import com.priderex.common.bean.HomePageItemBean
import com.priderex.common.bean.HomePageResult
import com.priderex.common.bean.LiveRoomInfoV3Bean
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.http.IntelligenceEduApiV3
import com.priderex.common.http.IntelligenceEduUrlConstant
import com.priderex.common.http.OkhttpFactory
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.activity.AcitivityFetchAICListActivity
import com.priderex.intelligence_education.ui.activity.AnnouncementActivity
import com.priderex.intelligence_education.ui.activity.GameProductionActivity
import com.priderex.intelligence_education.ui.activity.IdentifyHomeActivity
import com.priderex.intelligence_education.ui.activity.LoginActivity
import com.priderex.intelligence_education.ui.activity.MySubActivity
import com.priderex.intelligence_education.ui.activity.OpenCourseRollBackActivity
import com.priderex.intelligence_education.ui.activity.PersonCenterActivity
import com.priderex.intelligence_education.ui.activity.StockShareActivity
import com.priderex.intelligence_education.ui.activity.VideoPlayerActivity
import com.priderex.intelligence_education.ui.activity.WorldCupActivity
import com.priderex.intelligence_education.ui.activity.WebInfoActivity
import com.priderex.intelligence_education.ui.adapter.HomeNewAdapter
import com.priderex.intelligence_education.ui.views.BetterGesturesRecyclerView
import com.priderex.intelligence_education.utils.DemoLog
import com.priderex.common.Utils.LogUtils
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.Anchors2SeriesBean
import com.zalbenex.beans.CareChooseVideoListBean
import com.zalbenex.beans.HomeBean
import com.zalbenex.beans.MyScoreStatus
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.SeriesFirstItemBean
import com.zalbenex.beans.SingleVideoBean
import com.zalbenex.beans.book.CheckAutorityBean
import com.scwang.smartrefresh.header.PhoenixHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.solvoto.book.present.IBooksRecPresent
import com.solvoto.school.activity.SchoolHomeV2Activity
import com.solvoto.user.activity.RedeemActivity
import com.solvoto.video.activity.GaoCourseDetailsActivity
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implements the view contract of PersonalPresent and every click callback HomeNewAdapter exposes,
 * so the adapter and refresh layout call straight back into this fragment; all of these listeners
 * are registered in dealView.
 */
class HomeNewFragment : Base2BasePresentFragment<PersonalContract.IPersonalPresent>(), PersonalContract.IPersonalView,
    BaseQuickAdapter.OnItemClickListener, HomeNewAdapter.OnBannerListClickListner,
    OnRefreshListener, OnLoadMoreListener, HomeNewAdapter.OnChangeBatchClickListner,
    HomeNewAdapter.OnFunctionClickListner, HomeNewAdapter.OnRecClickListner,
    HomeNewAdapter.OnCommonClickListener, HomeNewAdapter.OnRecVideoClickListener,
    HomeNewAdapter.OnUpdateRecVideoClickListener,
    HomeNewAdapter.OnGameProductionListener {
    /**
     * Looked up lazily from mContentView on first use, so it is only valid once the content view
     * exists; dealView is its first reader.
     */
    private val mImgCloseRedeem: ImageView? by lazy { mContentView!!.findViewById<ImageView>(R.id.img_close_redeem) }
    private val mTvRedeem: TextView? by lazy { mContentView!!.findViewById<TextView>(R.id.tv_redeem) }
    private var mRcyMain: BetterGesturesRecyclerView? = null
    var liveRoomInfoV3Bean: LiveRoomInfoV3Bean? = null
    private var mInclude: View? = null
    private var mCtlRootRedeem: ConstraintLayout? = null
    internal var mHomeAdapter: HomeNewAdapter? = null
    /**
     * Holds the first ad returned by the ad SDK so the render-success callback can show it and
     * destoryAd can release it; it stays null until an ad loads.
     */
    private var expressAdCallBack: InteractionExpressAdCallBack? = null

    private var mSmartRefreshLayout: SmartRefreshLayout? = null
    /**
     * Last score fetched in refreshMyScoreStatus; it is 0 until that request succeeds, and it is
     * the value the redeem strip passes to RedeemActivity.
     */
    private var score = 0
    /**
     * Creates the presenters every time it runs, but seeds listBase only once, guarded by
     * isFirstLoad, so a later call does not add duplicate entries.
     */
    override fun dealData() {
        // Obtained through ARouter's lookup by interface; onFunctionClick and jump type 12 call
        // checkAuthority on it.
        mBooksRecPresent = ARouter.getInstance().navigation(IBooksRecPresent::class.java)
        basePresent = PersonalPresent(this)
        // The cast requires the fragment to be attached to an Activity; the presenter is then
        // given this fragment as its lifecycle owner.
        mLivePresent = LivePresent(context as Activity)
        mLivePresent!!.setLifeCycleOwner(this)
        if (isFirstLoad) {
            isFirstLoad = false
            //首页固定区块的占位项
            listBase!!.add(HomePageItemBean(0))
            // The order of these adds is a contract: slots 0, 1 and 2 receive the three lists of
            // page items, slot 3 the course series and slot 4 the anchors, each read back with
            // get(n) as HomePageItemBean, so inserting or reordering entries here shifts every
            // reader.
            listBase!!.add(HomePageItemBean(1))
            listBase!!.add(HomePageItemBean(7))
            listBase!!.add(HomePageItemBean(2))
            listBase!!.add(HomePageItemBean(3))
            //推荐视频的标题项
            listBase!!.add(MultiItemEntity { 4 })
        }

    }

    override fun dealView() {
        mSmartRefreshLayout = mContentView!!.findViewById(com.solvoto.setting.R.id.refreshLayout)
        mInclude = mContentView!!.findViewById(R.id.include_redeem)
        mCtlRootRedeem = mInclude!!.findViewById(R.id.ctl_root_redeem)

        // Closing the strip stores hasCheckHomeScore plus the user id as true, which
        // renderScoreStatus reads to keep it hidden; only a later score change to 12 or more in
        // refreshMyScoreStatus writes it back to false.
        mImgCloseRedeem!!.setOnClickListener {
            mInclude!!.visibility = View.GONE
            //检查以后不再显示
            SpUtil.getIns().putBoolContent(
                "hasCheckHomeScore" + UserInfoManager.getIns().userInfo.userId,
                true
            )
        }
        // A logged-out user is sent to the login route; a logged-in user opens RedeemActivity
        // carrying the score last fetched.
        mInclude!!.setOnClickListener {
            if (!UserInfoManager.getIns().isLogin) {
                ARouter.getInstance().build("/login/loginactivity").navigation()
            } else {
                var intent = Intent(getContext(), RedeemActivity::class.java);
                intent.putExtra("score", score)
                startActivity(intent)
            }
        }


        mRcyMain = mContentView!!.findViewById(R.id.rcy_main)
        mHomeAdapter = HomeNewAdapter(listBase)
        var gridLayoutManager: GridLayoutManager = GridLayoutManager(getActivity(), 2)
        mRcyMain!!.setLayoutManager(gridLayoutManager)
        mRcyMain!!.setAdapter(mHomeAdapter)
        // Load more is turned off, so only pull-to-refresh triggers a reload; onLoadMore is still
        // registered below but only logs.
        mSmartRefreshLayout!!.setEnableLoadMore(false)
        mSmartRefreshLayout!!.setRefreshHeader(PhoenixHeader(getContext()))
        mHomeAdapter!!.setOnItemClickListener(this)
        mSmartRefreshLayout!!.setOnRefreshListener(this)
        mHomeAdapter!!.setOnBannerListClickListner(this)
        // The loading view shows while the adapter has no data; onfailed swaps it for netErrorView
        // and onClickNetErrorView swaps it back.
        mHomeAdapter!!.setEmptyView(loadingView)
        mHomeAdapter!!.setOnChangeBatchClickListner(this)
        mHomeAdapter!!.setOnFunctionClickListner(this)
        mHomeAdapter!!.setOnRecClickListner(this)
        mHomeAdapter!!.setOnCommonClickListener(this)
        mHomeAdapter!!.setOnRecVideoClickListener(this)
        mHomeAdapter!!.setOnGameProductionListener(this)
        // Stored data is requested before the network refresh so sections can show something
        // first; network results later clear each section and replace its contents.
        getCacheData()
        refreshDat()
        mSmartRefreshLayout!!.setOnLoadMoreListener(this)
        LogUtils.e(SpUtil.getIns().adFlgIntContent.toString() + " -- 2")
        LogUtils.e((2 and SpUtil.getIns().adFlgIntContent).toString())
        // The ad is requested only when bit value 2 is set in the stored flag. That flag is
        // written by getHomePageItemDetail's callback, so this check sees the value saved by an
        // earlier response, not the one being requested now.
        if (adFlag) {
            requestInteractTemplateAD()
        }
    }

    /**
     * Example: a stored flag of 3 gives 3 and 2 = 2, so true; a flag of 1 gives 0, so false.
     */
    private val adFlag: Boolean get() = (SpUtil.getIns().adFlgIntContent and 2) != 0

    /**
     * Fills each empty section from local storage, using categories 1, 2 and 3 for slots 0, 1 and
     * 2, the same numbers getHomePageItemDetail stores under. Sections already holding items are
     * skipped, so no request is made for them. Results are appended with addAll rather than
     * replacing, and entries are flagged fromDB.
     */
    private fun getCacheData() {
        val size = (listBase!!.get(0) as HomePageItemBean).itemDetailBean.size
        if (size == 0) {
            //没数据,从缓存加载
            LogUtils.e("开始请求banner缓存数据")
            basePresent!!.getHomePageItemDetail(1,
                object : IBaseViewT<List<HomeBean.HomePageItemDetail>> {
                    override fun onsucess(obj: List<HomeBean.HomePageItemDetail>) {
                        val homeBannerBean = listBase!!.get(0) as HomePageItemBean
                        // An empty stored list leaves slot 0 untouched; otherwise loadBanner drops
                        // to false and only the first banner entry is marked fromDB, whereas slots
                        // 1 and 2 mark every entry.
                        if (obj.isNotEmpty()) {
                            homeBannerBean.itemDetailBean.addAll(obj)
                            if (homeBannerBean.itemDetailBean.size > 0) {
                                loadBanner = false
                            }

                            homeBannerBean.itemDetailBean.get(0).fromDB = true
                        }
                        mHomeAdapter!!.notifyDataSetChanged()
                    }

                    override fun onfailed(msg: String) {
                    }
                })
        }
        if ((listBase!!.get(1) as HomePageItemBean).itemDetailBean.size == 0) {
            basePresent!!.getHomePageItemDetail(2,
                object : IBaseViewT<List<HomeBean.HomePageItemDetail>> {
                    override fun onsucess(obj: List<HomeBean.HomePageItemDetail>) {
                        val homeActivityBeanWrapper = listBase!!.get(1) as HomePageItemBean
                        homeActivityBeanWrapper.itemDetailBean.addAll(obj)
                        for (data in homeActivityBeanWrapper.itemDetailBean) {
                            data.fromDB = true
                        }
                        mHomeAdapter!!.notifyDataSetChanged()
                    }

                    override fun onfailed(msg: String) {
                    }

                })
        }
        if ((listBase!!.get(2) as HomePageItemBean).itemDetailBean.size <= 0) {
            basePresent!!.getHomePageItemDetail(3,
                object : IBaseViewT<List<HomeBean.HomePageItemDetail>> {
                    override fun onsucess(obj: List<HomeBean.HomePageItemDetail>) {
                        val homePageaRec = listBase!!.get(2) as HomePageItemBean
                        homePageaRec.itemDetailBean.addAll(obj)
                        for (data in homePageaRec.itemDetailBean) {
                            data.fromDB = true
                        }
                        mHomeAdapter!!.notifyDataSetChanged()
                    }

                    override fun onfailed(msg: String) {
                    }

                })
        }

        //------------------精选视频--------------------
        (listBase!!.get(4) as HomePageItemBean).homeAnchorBeanWrapper.siftAnchorList.size
        LogUtils.e("获取缓存 精选视频")
        // Stored videos are loaded only while the list holds no items of type 5 or 6, so a second
        // call does not stack another copy after existing videos.
        if (listBase.none { it.itemType == 5 || it.itemType == 6 }) {
            mLivePresent!!.getAllCacheSinglesVideo(0,
                object : IBaseViewT<List<SingleVideoBean>> {
                    override fun onsucess(obj: List<SingleVideoBean>) {
                        // Counting from 1, odd positions become type 5 and even ones type 6; three
                        // stored videos give 5, 6, 5.
                        var tempCount = 0
                        for (index in obj) {
                            tempCount++
                            if (tempCount % 2 == 0) {
                                index.itemType = 6
                            } else {
                                index.itemType = 5
                            }
                        }
                        // Appended after the six seeded entries, so the videos start at index 6.
                        listBase.addAll(obj)
                        mHomeAdapter!!.notifyDataSetChanged()
                    }

                    override fun onfailed(msg: String) {
                    }
                })
        }


        //服务接口
        // Asked from the main thread: the request runs on its own thread anyway, and its lifecycle
        // scope (AutoDispose) refuses to be bound from another thread, which left the anchors empty.
        getAnchors2Series()

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_new
    }

    /**
     * Generic success from the personal presenter; it only ends the pull-to-refresh animation.
     */
    override fun onsucess(obj: Any) {
        LogUtils.e("get page  onsucess")
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout!!.finishRefresh()
        }
    }

    /**
     * The toast appears only while userVisibleHint is true, so a hidden tab fails quietly; the
     * error view replaces the empty view only when listBase is null or empty.
     */
    override fun onfailed(msg: String) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout!!.finishRefresh()
        }
        if (userVisibleHint) {
            ToastHelper.toastMultiShortCenter(msg)
        }

        if (listBase == null || listBase!!.size <= 0) {
            mHomeAdapter!!.setEmptyView(netErrorView)
        }

    }

    /**
     * Stops the adapter's scrolling view and releases any held ad after the base teardown has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHomeAdapter?.stopScrollView()
        destoryAd()
    }

    /**
     * position indexes the detail list in slot 0. jumpLinkType picks the action: 0, 4 and 5 do
     * nothing, 1 opens a web page, 2 plays a video link, 3 enters a live room by id, 6 opens a
     * course. Unlisted types fall through silently, whereas onCommonClickListener shows a toast
     * for them.
     */
    override fun onBannerItemClick(position: Int) {
        if (listBase!!.get(0) is HomePageItemBean) {
            var homeBannerBean = listBase!!.get(0) as HomePageItemBean
            var bannerBean =
                homeBannerBean.itemDetailBean.get(position) as HomeBean.HomePageItemDetail
            when (bannerBean.jumpLinkType) {
                0 -> {
                }
                1 -> {
                    if (TextUtils.isEmpty(bannerBean.jumpLinkUrl)) {
                        return
                    }

                    // The link is opened only if it contains http in any letter case, so HTTPS
                    // links pass; anything else is dropped with no feedback.
                    if (bannerBean.jumpLinkUrl.contains("http", true)) {
                        var intent = Intent(getContext(), WebInfoActivity::class.java)
                        intent.putExtra("title", bannerBean.title);
                        intent.putExtra("weburl", bannerBean.jumpLinkUrl)
                        startActivity(intent)
                    }
                }
                2 -> {
                    var intent = Intent(getContext(), VideoPlayerActivity::class.java)
                    intent.putExtra("videolink", bannerBean.jumpLinkUrl);
                    startActivity(intent)
                }
                3 -> {
                    if (UserInfoManager.getIns().isLogin) {
                        // The loading dialog opened here is closed by finishLoading in
                        // SearchRoom's onNext or onError.
                        showLoading(false, false)
                        val roomId = bannerBean.jumpLinkUrl
                        SearchRoom(roomId!!)

                    } else {
                        val intent = Intent(context, LoginActivity::class.java)
                        startActivity(intent)
                    }
                    //跳转到对应的直播间
                }
                4, 5 -> {
                }
                6 -> {
                    //跳转到具体的课程
                    var intent = Intent(getContext(), OpenCourseRollBackActivity::class.java)
                    intent.putExtra("courseId", bannerBean.jumpLinkUrl)
                    OpenCourseRollBackActivity.gotoOpenCourseRollBackActivity(requireContext(), intent)

                }
            }
        }
    }

    /**
     * Looks up one room by id on a new thread and handles the answer on the main thread. With code
     * 200, liveRoomStatus decides: 1 and 3 go through checkNum, while 0, 2 and any other value
     * show a one-button dialog; other codes show the server message. The title passed on is the
     * fixed liveRoomName, not a name from the response.
     */
    private fun SearchRoom(roomId: String?) {
        var liveRoomName: String? = "示例学堂-官方";
        // TreeMap keeps the parameters sorted by key; here only roomId is sent.
        var mapParams = TreeMap<String, String>()
        mapParams.put("roomId", roomId!!)
        OkhttpFactory.create("env_test", IntelligenceEduApiV3::class.java).mLuxgenApiServiceV2
                .selOneLiveRoom(mapParams)
            .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                Observer<ResponseBean<LiveRoomInfoV3Bean>> {

            override fun onSubscribe(d: Disposable) {

            }

            // finishLoading runs first so the spinner closes whichever branch follows.
            override fun onNext(t: ResponseBean<LiveRoomInfoV3Bean>) {
                finishLoading()
                if (t.code == 200) {
                    when (t.data.liveRoomStatus) {
                        0 -> {
                            //预约
                            initReloadDialog("该直播间处于预约状态,请稍后尝试进入")
                        }
                        1 -> {
                            //进入直播间
                            checkNum(t.data.peopleMax, t.data.linePeople,
                                roomId!!, liveRoomName!!, t.data.equipment, t.data.roomAuth, t.data.linkMic)
                        }
                        2 -> {
                            //已结束
                            initReloadDialog("该直播已结束")
                        }

                        3 -> {
                            //回顾直播间
                            checkNum(t.data.peopleMax, t.data.linePeople,
                                roomId!!, liveRoomName!!, t.data.equipment, t.data.roomAuth, t.data.linkMic)

                        }

                        else -> {
                            //直播间状态异常
                            initReloadDialog("该直播间状态异常,请稍后尝试进入")
                        }
                    }
                } else {
                    initReloadDialog(t.msg)
                }
            }

            // Network and parsing errors both end here and show the same dialog text whatever the
            // cause.
            override fun onError(e: Throwable) {
                finishLoading()
                Log.d(TAG, "onError: " + e.toString())
                initReloadDialog(
                    "进入直播间失败，请查看网络连接是否正常"
                )
            }

            override fun onComplete() {

            }

        })
    }

    /**
     * Decides whether the viewer may enter. A maxNum of -1 means no limit; otherwise entry needs
     * the current count below the maximum, so 99 of 100 enters and 100 of 100 shows the room-full
     * dialog. The roomAuth extra sent on is the lowest binary digit of roomAuth, as a string.
     */
    private fun checkNum(
        maxNum: Int, roomNum: Int, roomId: String, roomTitle: String, liveRoomType: Int,
        roomAuth: Int, linkMic: Boolean
    ) {
        com.priderex.common.Utils.LogUtils.e("得到的roomAuth->" + roomAuth)
        // Holds the last two binary digits of roomAuth, right-aligned; positions the digits do not
        // reach keep "0".
        var array = arrayOf("0", "0")

        var mCheckedItems = convertDecimalToBinary(roomAuth)
        com.priderex.common.Utils.LogUtils.e("10进制转2进制->" + mCheckedItems)
        // Walks the digit string from the right. For roomAuth 5 the string is 101: index 2 writes
        // array[1] = 1, index 1 writes array[0] = 0, and index 0 would be a third digit, so the
        // loop breaks, leaving [0, 1]. For roomAuth 0 the string is 0 and only array[1] is
        // written.
        for (index in (mCheckedItems.toString().length - 1) downTo 0) {
            com.priderex.common.Utils.LogUtils.e("开始循环" + index)
            if (mCheckedItems.toString().length - index > array.size) {
                break
            }
            array[(array.size - (mCheckedItems.toString().length - index))] =
                mCheckedItems.toString().substring(index, index + 1);
            com.priderex.common.Utils.LogUtils.e(
                "得到的array[" + (array.size - (mCheckedItems.toString().length - index)) + "]=" +
                        array[(array.size - (mCheckedItems.toString().length - index))]
            );
        }
        com.priderex.common.Utils.LogUtils.e("最终的输出结果" + Gson().toJson(array).toString())
        // Both entry branches build the same route with the same extras.
        if (maxNum == -1) {
            ARouter.getInstance().build("/livemodule/AudienceV3Activity")
                .withString("roomId", roomId)
                .withString("roomTitle", roomTitle)
                .withString("roomAuth", array[1])
                .withInt("equipment", liveRoomType)
                .withBoolean("linkMic", linkMic)
                .navigation()
        } else if (roomNum < maxNum) {
            //去进入直播间

            ARouter.getInstance().build("/livemodule/AudienceV3Activity")
                .withString("roomId", roomId)
                .withString("roomTitle", roomTitle)
                .withString("roomAuth", array[1])
                .withInt("equipment", liveRoomType)
                .withBoolean("linkMic", linkMic)
                .navigation()
        } else {
            initReloadDialog("直播间人数已达上线，请稍后尝试进入")
        }

    }

    /**
     * Returns a number whose decimal digits spell the binary form of n, adding each remainder of
     * division by 2 at the next power of ten. For n = 6 the remainders 0, 1, 1 give 0 + 10 + 100 =
     * 110. For n = 0 the loop never runs and 0 is returned.
     */
    fun convertDecimalToBinary(n: Int): Long {
        var n1 = n
        var binaryNumber: Long = 0

        var i = 1
        while (n1 != 0) {

            var remainder = n1 % 2

            n1 /= 2

            binaryNumber += (remainder * i).toLong()

            i *= 10
        }

        return binaryNumber

    }
    /**
     * Shows a one-button tip dialog with the given text; back and outside taps cannot cancel it,
     * so only the right button closes it.
     */
    private fun initReloadDialog( string:String) {
        var reloadTipAlertDialog: CommonTipsDialog? = CommonTipsDialog(getContext())
        if (reloadTipAlertDialog == null) {
            return
        }
        reloadTipAlertDialog!!.showTips()
            .setTitle("提示")
            .setTipsContent(string)
            .setLeftButtonVisiable(View.GONE)
            .setRightButtonVisiable(View.VISIBLE)
            .setRightButtonText("确定")
            .setOnClickListener(object :
                CommonTipsDialog.TipsClickListener {
                override fun onRightClick() {
                    reloadTipAlertDialog!!.dismiss()
                }

                override fun onLeftClick() {
                    reloadTipAlertDialog!!.cancel()
                }

            })
        reloadTipAlertDialog!!.setCancelable(false)
        reloadTipAlertDialog!!.setCanceledOnTouchOutside(false)
    }

    /**
     * Retrying from the error view restores the loading view and reruns refreshDat; nothing
     * happens if the adapter or presenter has not been created yet.
     */
    override fun onClickNetErrorView(view: View) {
        super.onClickNetErrorView(view)
        if (mHomeAdapter != null && basePresent != null) {
            mHomeAdapter!!.setEmptyView(loadingView)
            refreshDat()
        }
    }

    /**
     * The score is fetched again on every resume, so the redeem strip reflects the current score
     * each time the screen returns.
     */
    override fun onResume() {
        super.onResume()
        refreshMyScoreStatus()
    }

    /**
     * Returns early when the ad SDK is not initialised. Otherwise it reports a page view and loads
     * an interaction ad for the same ad space id, and the listener below drives rendering and
     * showing.
     */
    private fun requestInteractTemplateAD() {
        if (!ReaperAdSDK.isInited()) {
            DemoLog.e(TAG, "ReaperAdSDK is not init")
            return
        }
        ReaperAdSDK.getLoadManager().reportPV("2600")
        val adSpace = ReaperAdSpace("2600")
        ReaperAdSDK.getLoadManager()
            .loadInteractionAd(adSpace, createInteractionExpressAdListener())
    }

    /**
     * Loading keeps the first ad and renders it, a successful render shows that stored ad on this
     * fragment's activity, and a failed render destroys the ad that failed. The other callbacks
     * only log.
     */
    private fun createInteractionExpressAdListener(): InteractionExpressAdListener {
        return object : InteractionExpressAdListener {
            override fun onInteractionExpressAdLoaded(interactionExpressAdList: MutableList<out InteractionExpressAdCallBack>) {
                DemoLog.i(TAG, "onInteractionExpressAdLoaded")
                // An empty list leaves expressAdCallBack as it was and starts no render.
                if (interactionExpressAdList.isNotEmpty()) {
                    expressAdCallBack = interactionExpressAdList[0]
                    expressAdCallBack!!.render()
                }
            }

            override fun onAdClosed(interactionExpressAd: InteractionExpressAdCallBack) {
                DemoLog.i(TAG, "onAdClosed")
            }

            override fun onAdClicked(interactionExpressAd: InteractionExpressAdCallBack) {
                DemoLog.i(TAG, "onAdClicked")
            }

            override fun onAdShow(interactionExpressAd: InteractionExpressAdCallBack) {
                DemoLog.i(TAG, "onAdShow")
            }

            override fun onRenderFail(
                interactionExpressAd: InteractionExpressAdCallBack,
                msg: String,
                code: Int
            ) {
                DemoLog.i(TAG, "onRenderFail msg: $msg , code: $code")
                interactionExpressAd.destroy()
            }

            override fun onRenderSuccess(interactionExpressAd: InteractionExpressAdCallBack) {
                DemoLog.i(TAG, "onRenderSuccess")
                // Shows the ad held in the field rather than the callback's parameter.
                expressAdCallBack!!.showInteractionExpressAd(requireActivity())
            }

            override fun onFailed(requestId: String, errMsg: String) {
                DemoLog.e(TAG, "onFailed, requestId: $requestId, errMsg: $errMsg")
            }
        }
    }

    /**
     * If no ad was ever loaded the field is null and nothing is destroyed.
     */
    private fun destoryAd() {
        DemoLog.i(TAG, "destoryAd")
        expressAdCallBack?.destroy()
    }

    /**
     * Hides the strip for logged-out users. Then, only when the fragment is not hidden and a user
     * is logged in, it fetches the score and decides whether the strip should show again.
     */
    private fun refreshMyScoreStatus() {
        LogUtils.e("刷新我的记分  @GET(\"v2/book/app/mascot/user/score\") ")
        if (!UserInfoManager.getIns().isLogin) {
            mInclude!!.visibility = View.GONE
        }
        if (!isHidden && UserInfoManager.getIns().isLogin) {
            basePresent!!.getScoreHomePage(object : IBaseViewT<Any> {
                override fun onsucess(obj: Any) {
                    val gson = Gson()
                    // The response arrives as an untyped object, so it is turned back into JSON
                    // and parsed as MyScoreStatus.
                    var scoreStatus = gson.fromJson<MyScoreStatus>(
                        gson.toJson(obj),
                        MyScoreStatus::class.java
                    )
                    score = scoreStatus.score
                    //积分变化了,重新弹窗
                    if (score != SpUtil.getIns()
                            .getIntContent("myScore" + UserInfoManager.getIns().userInfo.userId)
                    ) {
                        if (score >= 12) {
                            SpUtil.getIns().putIntConent("myScore" + UserInfoManager.getIns().userInfo.userId, score)
                            SpUtil.getIns().putBoolContent(
                                "hasCheckHomeScore" + UserInfoManager.getIns().userInfo.userId
                                , false
                            )
                        }
                    }
                    LogUtils.e("根据记分情况 加载赎回积分的view")
                    renderScoreStatus()

                }

                override fun onfailed(msg: String) {
                    TODO("Not yet implemented")
                }

            })

        }

    }

    /**
     * A missing hasCheckHomeScore key reads as true, so the strip stays hidden until
     * refreshMyScoreStatus writes false; after that it shows only while score is 12 or more.
     */
    private fun renderScoreStatus() {
        val hasCheckHomeScore =
            SpUtil.getIns().getBoolContent(
                "hasCheckHomeScore" + UserInfoManager.getIns().userInfo.userId,
                true
            )
        if (!hasCheckHomeScore && score >= 12) {
            mInclude!!.visibility = View.VISIBLE
        } else {
            mInclude!!.visibility = View.GONE
        }
    }

    /**
     * Only logs, because load more is disabled in dealView.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        LogUtils.e("RefreshLayout--》onLoadMore")
    }

    /**
     * Pull-to-refresh reruns the three network loads; the anchors are not reloaded here and are
     * only requested from getCacheData.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (basePresent != null) {
            refreshDat()
        }
    }

    /**
     * Returning from hidden refreshes the score, because showing or hiding a fragment calls this
     * method rather than onResume.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.e("onHiddenChanged " + hidden)
        if (!hidden) {
            LogUtils.e("开始刷新我的记分 refreshMyScoreStatus " + hidden)
           refreshMyScoreStatus()
        }
    }

    /**
     * Starts three independent requests with no ordering between them: course series into slot 3,
     * page items into slots 0 to 2, and recommended videos after the seeded entries. It does
     * nothing before dealData has created basePresent.
     */
    fun refreshDat() {
        if (basePresent != null) {
            getSeriesNew()
            getHomePageItemDetail()
            UpdateRecVideosData()
        }
    }


    /**
     * 获取首页列表
     */
    private fun getHomePageItemDetail() {
        // The response is untyped, so it is re-serialised through Gson and parsed as
        // HomePageResult.
        basePresent!!.queryAppPage("2", object : IBaseViewT<Any> {
            override fun onsucess(obj: Any) {

                mSmartRefreshLayout?.finishRefresh()
                val gson = Gson()
                var baseResultBean = gson.fromJson<HomePageResult>(
                    gson.toJson(obj),
                    HomePageResult::class.java
                )
                // Each non-null list is stored under the category getCacheData reads back (banners
                // 1, functions 2, activities 3) and then replaces that slot's contents. A null
                // list leaves the slot and its stored copy untouched.
                if (baseResultBean.bannerInfoDtos != null) {
                    mLivePresent!!.insertHomePageItemDetail(
                        1,
                        baseResultBean.bannerInfoDtos
                    )
                    val homeBannerBean =
                        listBase!!.get(0) as HomePageItemBean
                    homeBannerBean.itemDetailBean.clear()
                    homeBannerBean.itemDetailBean.addAll(baseResultBean.bannerInfoDtos)
                    mHomeAdapter!!.notifyDataSetChanged()
                }
                if (baseResultBean.functionInfoDtos != null) {
                    mLivePresent!!.insertHomePageItemDetail(
                        2,
                        baseResultBean.functionInfoDtos
                    )
                    val homeBannerBean=listBase!!.get(1) as HomePageItemBean
                    homeBannerBean.itemDetailBean.clear()
                    homeBannerBean.itemDetailBean.addAll(baseResultBean.functionInfoDtos)
                    mHomeAdapter!!.notifyDataSetChanged()
                }

                if (baseResultBean.activityInfoDtos != null) {
                    mLivePresent!!.insertHomePageItemDetail(
                        3,
                        baseResultBean.activityInfoDtos
                    )
                    val homeBannerBean =
                        listBase!!.get(2) as HomePageItemBean
                    homeBannerBean.itemDetailBean.clear()
                    // Exactly three activity entries switch slot 2 to item type 8; a list of 2 or
                    // 4 leaves the type as it was.
                    if (baseResultBean.activityInfoDtos.size == 3) {
                        homeBannerBean.itemType = 8
                    }
                    homeBannerBean.itemDetailBean.addAll(baseResultBean.activityInfoDtos)
                    mHomeAdapter!!.notifyDataSetChanged()
                }
                // The cast expects a Double; 3.0 is stored as 3, and adFlag reads the stored value
                // the next time dealView runs.
                if (baseResultBean.advertisingSwitch != null) {
                    SpUtil.getIns().putAdFlgIntContent((baseResultBean.advertisingSwitch as Double).toInt())
                    Log.d(TAG, "advertisingSwitchFlg: ${SpUtil.getIns().adFlgIntContent}")
                }
            }

            override fun onfailed(msg: String) {
                mSmartRefreshLayout?.finishRefresh()
            }

        })
    }

    /**
     * Replaces slot 3's course series and stores them, then links each series' child videos to it
     * and stores those children as well.
     */
    private fun getSeriesNew() {
        mLivePresent!!.getSeriesNew(
            "0",
            "0",
            object : IBaseViewT<List<SeriesFirstItemBean>> {

                override fun onsucess(obj: List<SeriesFirstItemBean>) {
                    LogUtils.e("getSeriesNew 成功 ")
                    var homeBannerBean =
                        listBase!!.get(3) as HomePageItemBean
                    homeBannerBean.seriesBeanNewWrappers.courseSeriesList.clear()
                    homeBannerBean.seriesBeanNewWrappers.courseSeriesList.addAll(obj)
                    LogUtils.e("getSeriesNew insertSeries2New 添加数据到本地数据库")
                    mLivePresent!!.insertSeries2New(obj)
                    mHomeAdapter!!.notifyDataSetChanged()
                    // Example: a series with id 7 and two child videos stores both children with
                    // isParent 0 and seriesParentId 7.
                    for (index in obj) {
                        for (index1 in index.list) {
                            index1.isParent = 0
                            index1.seriesParentId = index.seriesId;
                        }
                        LogUtils.e("向数据库插入系列数据 insertSingleVideosNew")
                        mLivePresent!!.insertSingleVideosNew(index.list)
                    }
                }

                override fun onfailed(msg: String) {

                }

            })

    }

    /**
     * Shows at most five anchors in slot 4, so eight returned show the first five, but the full
     * list is stored.
     */
    private fun getAnchors2Series() {
        mLivePresent!!.getAnchors2Series(object : IBaseViewT<Anchors2SeriesBean> {

            override fun onsucess(obj: Anchors2SeriesBean) {
                val homeAnchorBeanWrapper =
                    listBase!!.get(4) as HomePageItemBean
                homeAnchorBeanWrapper.homeAnchorBeanWrapper.siftAnchorList.clear()
                if (obj.siftAnchorList.size > 5) {
                    homeAnchorBeanWrapper.homeAnchorBeanWrapper.siftAnchorList.addAll(
                        obj.siftAnchorList.subList(
                            0,
                            5
                        )
                    )
                } else {
                    homeAnchorBeanWrapper.homeAnchorBeanWrapper.siftAnchorList.addAll(obj.siftAnchorList)
                }
                mHomeAdapter!!.notifyDataSetChanged()
                mLivePresent!!.insertAnchors(obj.siftAnchorList)
            }

            override fun onfailed(msg: String) {

            }

        })
    }

    /**
     * Replaces every video item in listBase with the new batch and stores it. On both success and
     * failure it ends load-more, closes the loading dialog and sets changeBatchRequestFinish back
     * to true.
     */
    private fun UpdateRecVideosData() {
        mLivePresent!!.getCareChooseVideosV1("homeOpusList",
            object : IBaseViewT<CareChooseVideoListBean> {

                override fun onsucess(obj: CareChooseVideoListBean) {
                    changeBatchRequestFinish = true;
                    var mSmartRefreshLayout: SmartRefreshLayout =
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    mSmartRefreshLayout.finishLoadMore();
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot);
                    // tempCount ends as the number of existing video items minus one, and counting
                    // continues into the new batch. With no old videos the new ones get 5, 6, 5
                    // and so on; with three old videos the count reaches 2, so the first new video
                    // gets 6.
                    var tempCount = -1;
                    //更新数据
                    for (index in 0 until listBase.size) {
                        if (listBase.get(index).itemType == 5 || listBase.get(
                                index
                            ).itemType == 6
                        ) {
                            tempCount += 1
                        }
                        continue
                    }
                    for (index in 0 until obj.records.size) {
                        tempCount++
                        var data = obj.records.get(index) as SingleVideoBean
                        if (tempCount % 2 == 0) {
                            data.itemType = 5
                        } else {
                            data.itemType = 6
                        }
                    }

                    // Old video items are removed only after the new batch is typed, so the count
                    // above still sees them; the new batch is then appended after the seeded
                    // entries.
                    listBase.removeAll(listBase.filter {
                        it.itemType == 5 || it.itemType == 6
                    })
                    listBase.addAll(obj.records)
                    // Example: current 2 with pages 5 sets canLoadMore and advances
                    // mCurrentPageIndex; current 5 with pages 5 resets it to 1.
                    canLoadMore = obj.current < obj.pages
                    if (canLoadMore) {
                        mCurrentPageIndex++
                    } else {
                        mCurrentPageIndex = 1
                    }
                    mHomeAdapter!!.notifyDataSetChanged()
                    mLivePresent!!.insertSingleVideos(obj.records)
                }

                override fun onfailed(msg: String) {
                    changeBatchRequestFinish = true;
                    var mSmartRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)

                    mSmartRefreshLayout.finishLoadMore();
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot);
                    ToastHelper.toastMultiShortCenter(msg)
                }

            })

    }

    private var isFirstLoad: Boolean = true
    private var mBooksRecPresent: IBooksRecPresent? = null
    /**
     * changeBatchRequestFinish lets only one batch request run at a time: it is cleared here and
     * set back to true in both callbacks of UpdateRecVideosData, so taps made in between are
     * ignored.
     */
    override fun OnChangeBatchClick() {
        if (changeBatchRequestFinish) {
            changeBatchRequestFinish = false
            UpdateRecVideosData()
        }
    }

    private var changeBatchRequestFinish = true
    /**
     * Runs checkAuthority in a coroutine on the main dispatcher. Code 200 opens the book
     * recommendation route with maxRecommend and saves basicAic; other codes show the server
     * message. Any exception, including a null result reaching !!, ends in the generic network
     * error toast.
     */
    override fun onFunctionClick() {
        showLoading(false, true)
        CoroutineScope(Dispatchers.Main + Job()).launch {
            try {
                val baseResultBean = mBooksRecPresent!!.checkAuthority()
                finishLoading()
                if (baseResultBean!!.code == 200) {
                    ARouter.getInstance()
                            .build("/book/bookrec")
                            .withInt("MountCanRecPerDay", (baseResultBean.data!! as CheckAutorityBean).maxRecommend)
                            .navigation()
                    //保存每天基础奖励领取
                    SpUtil.getIns().putIntConent("basicAic", (baseResultBean.data!! as CheckAutorityBean).basicAic)
                }else{
                    ToastHelper.toastMultiShortCenter(baseResultBean.msg)
                }

            } catch (e: Exception) {
                finishLoading()
                ToastHelper.toastMultiShortCenter("网络连接错误")
            }
        }
    }

    override fun onRecClick(position: Int) {
    }

    /**
     * Routes a section entry by jumpLinkType, and unknown types show a not-open toast. Types 3, 8
     * to 13, 15, 16 and 18 need a login and send logged-out users to LoginActivity instead; types
     * 1, 2, 4, 5, 6, 7, 14 and 17 do not check.
     */
    override fun onCommonClickListener(
            position: Int,
            homePageItemDetail: HomeBean.HomePageItemDetail
    ) {
        when (homePageItemDetail.jumpLinkType) {
            1 -> {
                //判断链接是否为空
                if (TextUtils.isEmpty(homePageItemDetail.jumpLinkUrl)) {
                    return
                }
                //跳转到h5
                if (homePageItemDetail.jumpLinkUrl.contains("http", true)) {
                    var intent = Intent(getContext(), WebInfoActivity::class.java)
                    intent.putExtra("title", homePageItemDetail.title);
                    intent.putExtra("weburl", homePageItemDetail.jumpLinkUrl)
                    startActivity(intent)
                }
            }
            2 -> {
                //跳转到视频播放器
                var intent = Intent(getContext(), VideoPlayerActivity::class.java)
                intent.putExtra("videolink", homePageItemDetail.jumpLinkUrl)
                startActivity(intent)
            }

            //直播间ID
            3 -> {
                //跳转到对应的直播间
                if (UserInfoManager.getIns().isLogin) {
                    showLoading(false, false)
                    val roomId = homePageItemDetail.jumpLinkUrl
                    SearchRoom(roomId!!)
                } else {
                    val intent = Intent(context, LoginActivity::class.java)
                    startActivity(intent)
                }
            }
            // Looks up the user's own live room through myLive.
            4 -> {
                //无需其他参数

                myLive()
            }

            //主播ID
            5 -> {
                //店铺主页跳转 展示主播的主页

                var intent = Intent(getContext(), PersonCenterActivity::class.java)
                // anchorId is converted to Int and back to a string before it is passed as
                // cusUserId.
                intent.putExtra(
                        "cusUserId",
                        homePageItemDetail.anchorId.toInt().toString()
                )
                startActivity(intent)

            }

            6 -> {
                // Unlike the banner path, an empty course id is refused here with a toast.
                if(TextUtils.isEmpty(homePageItemDetail.jumpLinkUrl)){
                    toast("视频地址为空")
                    return
                }
                //跳转到具体的课程
                var intent = Intent(getContext(), OpenCourseRollBackActivity::class.java)
                intent.putExtra("courseId", homePageItemDetail.jumpLinkUrl)
                OpenCourseRollBackActivity.gotoOpenCourseRollBackActivity(requireContext(), intent)
            }
            7 -> {
            var intent = Intent(getContext(), GaoCourseDetailsActivity::class.java)

                startActivity(intent)
            }
            8 -> {
                //红包活动页
                var mUserInfoManager = UserInfoManager.getIns()
                if (!mUserInfoManager.isLogin) {
                    var intent = Intent(getContext(), LoginActivity::class.java)
                    startActivity(intent)
                    return
                }
                // Besides the page URL it passes the activity flag and the user id and token, so
                // the web page receives the logged-in identity; type 18 builds the same intent.
                var intent = Intent(getContext(), WebInfoActivity::class.java)
                intent.putExtra("title", homePageItemDetail.title);
                intent.putExtra("weburl", homePageItemDetail.jumpLinkUrl)
                intent.putExtra("activity", true);
                intent.putExtra("userId", UserInfoManager.getIns().userInfo.userId)
                intent.putExtra("token", UserInfoManager.getIns().token)
                startActivity(intent)
            }

            9 -> {
                var mUserInfoManager = UserInfoManager.getIns()
                if (!mUserInfoManager.isLogin) {
                    var intent = Intent(getContext(), LoginActivity::class.java)
                    startActivity(intent)
                    return
                }
                var intent = Intent(getContext(), WorldCupActivity::class.java)

                // jumpLinkUrl is passed straight through as the guess event id, without the status
                // check getGuessInfo performs.
                intent.putExtra("guessEventInfoId", homePageItemDetail.jumpLinkUrl)
                intent.putExtra("title", homePageItemDetail.title);
                startActivity(intent)
            }
            10 -> {
                //跳转到邀请页
                if (!UserInfoManager.getIns().isLogin) {
                    startActivity(Intent(getContext(), LoginActivity::class.java))
                } else {
                    var intent = Intent(getContext(), WebInfoActivity::class.java)
                    // The invite page URL is the fixed base with the user id appended as a query
                    // parameter.
                    intent.putExtra(
                            "weburl",
                            IntelligenceEduUrlConstant.BASE_ABOUT_INVITE_URL_H5 + "?userId=" + UserInfoManager.getIns().userInfo.userId
                    )
                    intent.putExtra("pageId", "1.0")
                    intent.putExtra("title", "邀请记录");
                    LogUtils.d(IntelligenceEduUrlConstant.BASE_ABOUT_INVITE_URL_H5 + "userId=" + UserInfoManager.getIns().userInfo.userId
                    )
                    startActivity(intent)
                }
            }
            11 -> {
                var mUserInfoManager = UserInfoManager.getIns()
                if (!mUserInfoManager.isLogin) {
                    var intent = Intent(getContext(), LoginActivity::class.java)
                    startActivity(intent)
                    return
                }
                var intent = Intent(getContext(), IdentifyHomeActivity::class.java)
                startActivity(intent)
            }
            12 -> {
                //荐书
                var mUserInfoManager = UserInfoManager.getIns()
                if (!mUserInfoManager.isLogin) {
                    var intent = Intent(getContext(), LoginActivity::class.java)
                    startActivity(intent)
                    return
                }
                // Same check-and-navigate flow as onFunctionClick, reached only after the login
                // check.
                showLoading(false, true)
                CoroutineScope(Dispatchers.Main + Job()).launch {
                    try {
                        val baseResultBean = mBooksRecPresent!!.checkAuthority()
                        finishLoading()
                        if (baseResultBean!!.code == 200) {
                            ARouter.getInstance()
                                    .build("/book/bookrec")
                                    .withInt("MountCanRecPerDay", (baseResultBean.data!! as CheckAutorityBean).maxRecommend)
                                    .navigation()
                            //保存每天基础奖励领取
                            SpUtil.getIns().putIntConent("basicAic", (baseResultBean.data!! as CheckAutorityBean).basicAic)
                        }else{
                            ToastHelper.toastMultiShortCenter(baseResultBean.msg)
                        }
                    } catch (e: Exception) {
                        finishLoading()
                        ToastHelper.toastMultiShortCenter("网络连接错误")
                    }
                }
            }

            13 -> {
                var mUserInfoManager = UserInfoManager.getIns()
                if (!mUserInfoManager.isLogin) {
                    var intent = Intent(getContext(), LoginActivity::class.java)
                    startActivity(intent)
                    return
                }
                var intent = Intent(getContext(), MySubActivity::class.java)
                startActivity(intent)
            }
            14 ->{
                startActivity(Intent(getContext(), SchoolHomeV2Activity::class.java))
            }

            15 ->{
                if (UserInfoManager.getIns().isLogin){
                    //跳转
                    startActivity(Intent(getContext(), StockShareActivity::class.java))
                }else{
                    startActivity(Intent(getContext(), LoginActivity::class.java))
                }
            }

            16 ->{
                if (UserInfoManager.getIns().isLogin){
                    //跳转
                    startActivity(Intent(getContext(), AcitivityFetchAICListActivity::class.java))
                }else{
                    startActivity(Intent(getContext(), LoginActivity::class.java))
                }
            }

            17 -> {
                var intent = Intent(getContext(), AnnouncementActivity::class.java)
                startActivity(intent)
            }
            18 ->{
                //游戏活动页
                var mUserInfoManager = UserInfoManager.getIns()
                if (!mUserInfoManager.isLogin) {
                    var intent = Intent(getContext(), LoginActivity::class.java)
                    startActivity(intent)
                    return
                }
                var intent = Intent(getContext(), WebInfoActivity::class.java)
                intent.putExtra("title", homePageItemDetail.title);
                intent.putExtra("weburl", homePageItemDetail.jumpLinkUrl)
                intent.putExtra("activity", true);
                intent.putExtra("userId", UserInfoManager.getIns().userInfo.userId)
                intent.putExtra("token", UserInfoManager.getIns().token)
                startActivity(intent)

            }
            else -> {
                toast("该功能尚未开放");
            }

        }
    }

    internal var mLivePresent: LiveContact.ILivePresent? = null
    /**
     * loadBanner is set to false by getCacheData once stored banner entries arrive.
     */
    internal var loadBanner = true
    internal var loadAcitivity = true
    private var loadAnchor = true
    internal var loadSeries = true
    internal var loadCareVideo = true
    internal var loadFunction = true

    /**
     * Fetches the current user's own room and treats its status much as SearchRoom does, but uses
     * the room's own name in the dialogs and as the title, and status 3 does nothing. The room is
     * parsed into a local value, so the field liveRoomInfoV3Bean is not changed.
     */
    private fun myLive() {
        showLoading(true,true)
        mLivePresent!!.getSelUserLive(object : IBaseViewT<Any> {

            override fun onsucess(obj: Any) {
                finishLoading()
                // The presenter hands over the whole answer; the room is its data. Its 400 and 20002 (no room
                // yet) come here too, with no room: their message is shown, as a failure's is.
                val answer = obj as ResponseBean<*>
                if (answer.code != 200) {
                    toast(answer.msg)
                    return
                }
                // answer.data is untyped, so it is re-serialised and parsed as LiveRoomInfoV3Bean.
                val liveRoomInfoV3Bean = Gson().fromJson(Gson().toJson(answer.data), LiveRoomInfoV3Bean::class.java)
                when (liveRoomInfoV3Bean.liveRoomStatus) {
                    0 -> {
                        //预约
                        initReloadDialog("【${liveRoomInfoV3Bean.liveRoomName}】,处于预约状态,请稍后再试")
                    }
                    1 -> {
                        //进入直播间
                        checkNum(
                            liveRoomInfoV3Bean.peopleMax,
                            liveRoomInfoV3Bean.linePeople,
                            liveRoomInfoV3Bean.roomId.toString(),
                            liveRoomInfoV3Bean.liveRoomName,
                            liveRoomInfoV3Bean.equipment,
                            liveRoomInfoV3Bean.roomAuth,
                            liveRoomInfoV3Bean.linkMic
                        )
                    }
                    2 -> {
                        //已结束
                        initReloadDialog("【${liveRoomInfoV3Bean.liveRoomName}】,已结束")
                    }
                    3 -> {
                    }
                    else -> {
                        //查看直播间状态异常
                        initReloadDialog("【${liveRoomInfoV3Bean.liveRoomName}】,状态异常,请稍后再试")
                    }
                }
            }

            override fun onfailed(msg: String) {
                finishLoading()
                toast(msg)
            }
        })

    }



    /**
     * Advanced or reset by UpdateRecVideosData according to the returned page count.
     */
    private var mCurrentPageIndex: Int = 1;
    private var canLoadMore: Boolean = true;
    /**
     * Opens the course for the tapped video, passing courseId as a string.
     */
    override fun onRecVideoClickListener(position: Int, singleVideoBean: SingleVideoBean) {
        LogUtils.e("精选视频" + Gson().toJson(singleVideoBean))
        if(TextUtils.isEmpty("${singleVideoBean.courseId}")){
            toast("视频地址为空")
            return
        }
        var intent = Intent(getContext(), OpenCourseRollBackActivity::class.java)
        intent.putExtra("courseId", "${singleVideoBean.courseId}")
        OpenCourseRollBackActivity.gotoOpenCourseRollBackActivity(requireContext(), intent)
    }

    /**
     * Reloads the batch directly, without checking or setting changeBatchRequestFinish.
     */
    override fun onUpdateRecVideoClickListener() {
        UpdateRecVideosData()
    }

    /**
     * position indexes listBase directly; only the two video types react, so taps on the fixed
     * sections do nothing here.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (listBase[position].itemType) {
            5 -> {
                var intent = Intent(getContext(), OpenCourseRollBackActivity::class.java)
                var livingInfo: SingleVideoBean = listBase[position] as SingleVideoBean
                intent.putExtra("courseId", "${livingInfo.courseId}")
                OpenCourseRollBackActivity.gotoOpenCourseRollBackActivity(
                        requireContext(),
                        intent
                )
            }
            6 -> {
                var intent = Intent(getContext(), OpenCourseRollBackActivity::class.java)
                var livingInfo: SingleVideoBean = listBase[position] as SingleVideoBean
                intent.putExtra("courseId", "${livingInfo.courseId}")
                OpenCourseRollBackActivity.gotoOpenCourseRollBackActivity(
                        requireContext(),
                        intent
                )
            }

        }
    }

    /**
     * Logged-out users are sent to LoginActivity instead of GameProductionActivity.
     */
    override fun onGameProductionListener() {
        var mUserInfoManager = UserInfoManager.getIns()
        if (!mUserInfoManager.isLogin) {
            var intent = Intent(getContext(), LoginActivity::class.java)
            startActivity(intent)
            return
        }
        //跳转到策划案组件
        startActivity(Intent(context, GameProductionActivity::class.java))
    }

    /**
     * Parses jumpLinkUrl as an Int event id, so a non-numeric value throws before any request is
     * made. infoStatus 1 shows a paused dialog, 2 an ended dialog, and any other value opens
     * WorldCupActivity. Both callbacks call finishLoading, so a loading dialog is expected to be
     * open.
     */
    fun getGuessInfo(bean: HomeBean.HomePageItemDetail) {
        basePresent!!.queryGuessEventInfo(
            bean.jumpLinkUrl.toInt(),
            object : IBaseViewT<GuessEventInfo> {
                override fun onsucess(obj: GuessEventInfo) {
                    finishLoading()
                    if (obj.infoStatus == 1) {
                        //已暂停
                        var mCommonTipsDialog = CommonTipsDialog(context)
                        mCommonTipsDialog.showTips()
                            .setTitle("提示")
                            .setTipsContent("该活动目前处于暂停状态")
                            .setRightButtonVisiable(View.VISIBLE)
                            .setLeftButtonVisiable(View.GONE)
                            .setRightButtonText("确定")
                            .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                                override fun onLeftClick() {

                                }

                                override fun onRightClick() {
                                    //关闭
                                    mCommonTipsDialog.dismiss()
                                }

                            })
                    } else if (obj.infoStatus == 2) {
                        var mCommonTipsDialog = CommonTipsDialog(context)
                        mCommonTipsDialog.showTips()
                            .setTitle("提示")
                            .setTipsContent("活动已结束")
                            .setRightButtonVisiable(View.VISIBLE)
                            .setLeftButtonVisiable(View.GONE)
                            .setRightButtonText("确定")
                            .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                                override fun onLeftClick() {

                                }

                                override fun onRightClick() {
                                    //关闭
                                    mCommonTipsDialog.dismiss()
                                }

                            })
                    } else {
                        var intent = Intent(getContext(), WorldCupActivity::class.java)
                        intent.putExtra("guessEventInfoId", bean.jumpLinkUrl);
                        intent.putExtra("title", bean.title);
                        startActivity(intent)
                    }
                }

                override fun onfailed(msg: String) {
                    finishLoading()
                    toast(msg)
                }

            })
    }

    companion object {
        /**
         * Log tag used by the ad callbacks and the room lookup error log.
         */
        private val TAG: String = HomeNewFragment::class.java.simpleName
    }
}
