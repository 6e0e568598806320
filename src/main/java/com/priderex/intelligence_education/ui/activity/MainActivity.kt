package com.priderex.intelligence_education.ui.activity

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.dalrizo.live.ui.AnchorV3Activity

import com.alibaba.android.arouter.launcher.ARouter
import com.anji.appsp.sdk.AppSpConfig
import com.anji.plus.ajpushlibrary.model.NotificationMessageModel
import com.anji.plus.ajpushlibrary.util.CommonUtil
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.priderex.common.Utils.DownLoaderNewManager
import com.priderex.common.Utils.LocationUtils
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.ScreenHelper
import com.priderex.common.Utils.SpUtil
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.bean.LiveRoomInfoV3Bean
import com.priderex.common.bean.ResultTabBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.http.BuryingPointHelper
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.present.UtilPresent
import com.priderex.intelligence_education.ui.dialog.MainSelectLiveDialog
import com.priderex.intelligence_education.ui.fragment.HomeNewFragment
import com.priderex.intelligence_education.ui.fragment.new2fragment.LiveHomeFragment
import com.priderex.intelligence_education.ui.fragment.new2fragment.MineNewFragment
import com.priderex.intelligence_education.utils.SoundUtils
import com.priderex.intelligence_education.utils.ToastHelper
import com.telnevel.message.MessageFragment
import com.telnevel.message.vm.MainVM
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.kotlin.DownloadBean
import com.zalbenex.beans.message.MessageHomeBean
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.umeng.analytics.MobclickAgent
import com.solvoto.book.ui.fragment.BokHomeFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class MainActivity : BaseActivity(), IBaseViewT<DownloadBean> {

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun getBackType(): Int {
        return BACKTYPE_NULL
    }


    override fun getPageId(): String {
        return "1"
    }

    override fun getTitleBarColor(): Int {
        return R.color.common_color_white
    }

    override fun getTextDarkAble(): Boolean {
        return true
    }

    val mTabLayout by lazy { findViewById<TabLayout>(R.id.tab_home) }
    private val mLlFragmentContainer by lazy { findViewById<LinearLayout>(R.id.ll_fragment_container) }
    private val mTvHolder by lazy { findViewById<TextView>(R.id.tv_holder) }
    private val mImgTabNewTearBg by lazy { findViewById<ImageView>(R.id.img_new_year_bg) }
    private lateinit var mTvNumDot: TextView
    private val fragmentManagerLazy by lazy {
        supportFragmentManager
    }
    internal val mLivePresent by lazy {
        LivePresent(this)
    }
    private val mUtilPresent by lazy {
        UtilPresent(this)
    }
    private val mPersonalPresent by lazy(PersonalPresentInit)

    private val mMessageViewModel by lazy { ViewModelProvider(this).get(MainVM::class.java) }

    override fun onFinish() {
        super.onFinish()
    }

    companion object {
        private var TAG = "MainActivity"
        val tabIcons = intArrayOf(
            R.mipmap.icon_home_click_new,
            R.mipmap.icon_video_click_new,
            R.mipmap.icon_main_select_live,
            R.mipmap.icon_book_click_new,
            R.mipmap.icon_mine_click_new
        )
        val tabIconsUnselected = intArrayOf(
            R.mipmap.icon_home_new,
            R.mipmap.icon_video_new,
            R.mipmap.icon_main_select_live,
            R.mipmap.icon_book_new,
            R.mipmap.icon_mine_new
        )

        private fun setAndroidNativeLightStatusBar(activity: Activity, dark: Boolean) {
            val window = activity.window
            val decor = window.decorView
            if (dark) {
                decor.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                decor.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    }

    private var mHomeNewFragment: HomeNewFragment? = null

    private var mLiveHomeFragment: LiveHomeFragment? = null
    private var mBokHomeFragment: BokHomeFragment? = null
    private var mMineNewFragment: MineNewFragment? = null
    private var mMessageHomeFragment: MessageFragment? = null

    private var mCurrentTabIndex: Int = 0
    var searchTab: Boolean = false
    private var tapTime: Long = 0

    private var calExit = 0L


    private val titles = arrayListOf("首 页", "作 品", "", "书 目", "我 的")
    var mServiceAppBean: ResultTabBean = ResultTabBean()

    var Longitude: String? = "0"
    var latitude: String? = "0"
    var lastClickTime: Long? = 0
    var liveRoomInfoV3Bean: LiveRoomInfoV3Bean? = null

    override fun initView(savedInstanceState: Bundle?) {
        var start = System.currentTimeMillis()
        Log.d(TAG, "initView: time:$start")
        initNav()
        mTabLayout.addTab(
            mTabLayout.newTab()
                .setText(titles[0]).setIcon(R.mipmap.icon_home_new)
        )
        mTabLayout.addTab(
            mTabLayout.newTab()
                .setText(titles[1]).setIcon(R.mipmap.icon_video_new)
        )
        mTabLayout.addTab(
            mTabLayout.newTab()
                .setIcon(R.mipmap.icon_main_select_live)
        )
        mTabLayout.addTab(
            mTabLayout.newTab()
                .setText(titles[3]).setIcon(R.mipmap.icon_book_new)
        )
        mTabLayout.addTab(
            mTabLayout.newTab()
                .setText(titles[4]).setIcon(R.mipmap.icon_mine_new)
        )
        setupTabIcons()
        showFragment()
        checkVersion()
        checkNotice()
        Log.d(TAG, "initView: time:${System.currentTimeMillis() - start}")

        SpUtil.ins.putContent("medalList_General", "")
        SpUtil.ins.putContent("medalList_Up", "")
        EventBus.getDefault().register(this)

        mMessageViewModel.R_HOME_STATISTICS.observe(this, object : Observer<MessageHomeBean> {
            override fun onChanged(it: MessageHomeBean) {
                if (it!!.totalCount > 0) {
                    mTvNumDot.visibility = View.VISIBLE
                    val dotNumStr = TextUtilsHelper.getDotNumStr(it.totalCount)
                    mTvNumDot.setText(dotNumStr)
                    if (dotNumStr.length > 2) {
                        mTvNumDot.setTextSize(9F)
                    } else {
                        mTvNumDot.setTextSize(11F)
                    }
                } else {
                    mTvNumDot.visibility = View.GONE
                }
            }
        })

        mMessageViewModel.R_UnReadArray.observe(this, object : Observer<ResponseBean<Any>> {
            override fun onChanged(it: ResponseBean<Any>) {
                if (it!!.code == -1) return
                if (it!!.code == 200) {
                        val dataList:ArrayList<Int> = it!!.data as ArrayList<Int>
                        val totalNumber:Int
                        totalNumber = dataList.get(0)+dataList.get(1)+dataList.get(2)+dataList.get(3)+
                                     dataList.get(4)+dataList.get(5)+dataList.get(6)+dataList.get(7)
                    if (totalNumber > 0) {
                        mTvNumDot.visibility = View.VISIBLE
                        val dotNumStr = TextUtilsHelper.getDotNumStr(totalNumber)
                        mTvNumDot.setText(dotNumStr)
                        if (dotNumStr.length > 2) {
                            mTvNumDot.setTextSize(9F)
                        } else {
                            mTvNumDot.setTextSize(11F)
                        }
                    } else {
                        mTvNumDot.visibility = View.GONE
                    }
                }
            }
        })

        //注册广播
        register()
    }

    private var mMessageReceiver: MessageReceiver? = null

    //注册广播
    private fun register() {
        mMessageReceiver = MessageReceiver()
        val filter = IntentFilter()
        filter.setPriority(1000)//优先级设为最大值1000
        filter.addAction("com.anji.plus.ajpushlibrary.PushMessageReceiver")
        registerReceiver(mMessageReceiver, filter)
    }

    inner class MessageReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            try {
                LogUtils.e("intent!!.action:" + intent!!.action)
                if (("com.anji.plus.ajpushlibrary.PushMessageReceiver").equals(intent!!.action)) {
                    val bundle = intent!!.extras!!
                    val notificationMessageModel =
                        bundle.getSerializable("notificationMessage") as NotificationMessageModel
                    LogUtils.e("notificationMessageModel-->" + Gson().toJson(notificationMessageModel))

                    val title = notificationMessageModel!!.title
                    val content = notificationMessageModel!!.content
                    val notificationExtras = notificationMessageModel!!.notificationExtras

                    val showMsg = StringBuilder()
                    showMsg.append("$content\n")
                    if (!CommonUtil.isEmpty(notificationExtras)) {
                        showMsg.append("extras:$notificationExtras\n")
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("广播得到推送出错" + e.toString())
            }
        }

        private fun soundPlay(extras: String) {
            var soundType = ""
            //自定义提示音
            try {
                val json = JSONObject(extras)
                val it = json.keys()
                while (it.hasNext()) {
                    val key = it.next()
                    if (key == "sound") {
                        soundType = json.get(key).toString()
                    }
                }
            } catch (e: Exception) {

            }

            // 播放声音
            when (soundType) {
                "hua" -> SoundUtils.play(1)

                else -> SoundUtils.play(2)
            }
        }
    }

    override fun initView() {

    }

    private fun checkAppVersion() {
        mUtilPresent.getVersionInfo(object : IBaseViewT<DownloadBean> {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onsucess(downloadBean: DownloadBean) {
                DownLoaderNewManager.checkUpdate(downloadBean, this@MainActivity)
            }

            override fun onfailed(msg: String) {
            }
        })
    }

    override fun initListener() {
        mTabLayout.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabReselected(tab: TabLayout.Tab) {
                if (tab.position == 2) {
                    if (!UserInfoManager.getIns().isLogin) {
                        startActivity(Intent(this@MainActivity, LoginActivity::class.java))
                        return
                    }
                }
                if (tab.position == 2) {
                    showSelectLiveDialog()
                    return
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 2) {
                    if (!UserInfoManager.getIns().isLogin) {
                        startActivity(Intent(this@MainActivity, LoginActivity::class.java))
                        return
                    }
                }
                if (tab.position == 2) {
                    showSelectLiveDialog()
                    return
                }
                mCurrentTabIndex = tab.position
                showFragment()
                setCustomeView()
                updBuryPoint(mCurrentTabIndex)
            }

        })

    }

    @Synchronized
    fun showFragment() {

        val transaction = fragmentManagerLazy.beginTransaction()
        when (mCurrentTabIndex) {
            0 -> {
                hideOthers(transaction)
                //显示新首页
                if (mHomeNewFragment == null) {
                    mHomeNewFragment = HomeNewFragment()
                    if (!supportFragmentManager.fragments.contains(mHomeNewFragment)) {
                        transaction.add(R.id.ll_fragment_container, mHomeNewFragment!!)
                    }
                }

                transaction.show(mHomeNewFragment!!)
            }
            //短视频
            1 -> {
                hideOthers(transaction)
                if (mLiveHomeFragment == null) {
                    mLiveHomeFragment = LiveHomeFragment()
                    if (!supportFragmentManager.fragments.contains(mLiveHomeFragment)) {
                        transaction.add(R.id.ll_fragment_container, mLiveHomeFragment!!)
                    }
                }
                transaction.show(mLiveHomeFragment!!)
            }
            //书目
            3 -> {
                hideOthers(transaction)
                if (mBokHomeFragment == null) {
                    mBokHomeFragment = BokHomeFragment()
                    if (!supportFragmentManager.fragments.contains(mBokHomeFragment)) {
                        transaction.add(R.id.ll_fragment_container, mBokHomeFragment!!)
                    }
                }
                transaction.show(mBokHomeFragment!!)
            }
            //我的
            4 -> {
                hideOthers(transaction)
                if (mMineNewFragment == null) {
                    mMineNewFragment = MineNewFragment()
                    if (!supportFragmentManager.fragments.contains(mMineNewFragment)) {
                        transaction.add(R.id.ll_fragment_container, mMineNewFragment!!)
                    }
                }
                transaction.show(mMineNewFragment!!)
            }
        }
        transaction.commitAllowingStateLoss()
    }

    private fun hideOthers(transaction: FragmentTransaction) {
        if (mHomeNewFragment != null) {
            transaction.hide(mHomeNewFragment!!)
        }
        if (mLiveHomeFragment != null) {
            transaction.hide(mLiveHomeFragment!!)
        }
        if (mBokHomeFragment != null) {
            transaction.hide(mBokHomeFragment!!)
        }
        if (mMineNewFragment != null) {
            transaction.hide(mMineNewFragment!!)
        }
        if (mMessageHomeFragment != null) {
            transaction.hide(mMessageHomeFragment!!)
        }
    }


    override fun initData() {
        mLivePresent.setLifeCycleOwner(this)
        mPersonalPresent.setLifeCycleOwner(this)
        mUtilPresent.setLifeCycleOwner(this)

        if (TextUtilsHelper.judgeIsNewYear()) {
            dealOxYearConfigure()
        } else {
            mImgTabNewTearBg.visibility = View.INVISIBLE
        }
    }

    private fun dealOxYearConfigure() {
        tabIcons[0] = R.mipmap.icon_new_year_1
        tabIcons[1] = R.mipmap.icon_new_year_2
        tabIcons[2] = R.mipmap.icon_new_year_3
        tabIcons[3] = R.mipmap.icon_new_year_4
        tabIconsUnselected[0] = R.mipmap.icon_new_year_1
        tabIconsUnselected[1] = R.mipmap.icon_new_year_2
        tabIconsUnselected[2] = R.mipmap.icon_new_year_3
        tabIconsUnselected[3] = R.mipmap.icon_new_year_4
    }

    private fun initNav() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        setFitSystemWindow(false)
        MainActivity.setAndroidNativeLightStatusBar(this, true)
        mTvHolder.height = ScreenHelper.getStatusBarHeight(this)
        mTvHolder.visibility = View.VISIBLE
    }

    private fun updBuryPoint(tabIndex: Int) {
        when (tabIndex) {
            0 -> BuryingPointHelper.updPageId(this, "1")
            1 -> BuryingPointHelper.updPageId(this, "2")
            2 -> BuryingPointHelper.updPageId(this, "3")
            3 -> BuryingPointHelper.updPageId(this, "4")
        }
    }

    private fun setupTabIcons() {
        mTabLayout.getTabAt(0)!!.customView = getTabView(0)

        mTabLayout.getTabAt(1)!!.customView = getTabView(1)
        mTabLayout.getTabAt(1)!!.customView!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {

                if (event!!.action == MotionEvent.ACTION_DOWN && mLiveHomeFragment != null && mCurrentTabIndex == 1) {
                    Log.d(TAG, "setupTabIcons: ${System.currentTimeMillis() - tapTime}")

                    if (System.currentTimeMillis() - tapTime < 400) {
                        tapTime = 0
                    } else {
                        tapTime = System.currentTimeMillis()
                    }
                }
                return false
            }
        })
        mTabLayout.getTabAt(2)!!.customView = getLiveTabView(2)
        mTabLayout.getTabAt(3)!!.customView = getTabView(3)
        val customView = mTabLayout.getTabAt(3)!!.customView
        mTvNumDot = customView!!.findViewById<TextView>(R.id.tv_num)
        mTabLayout.getTabAt(4)!!.customView = getTabView(4)
    }

    private fun setCustomeView() {
        if (mCurrentTabIndex == 2) return
        for (i in 0..4) {
            val customView = mTabLayout.getTabAt(i)!!.customView!!
            val txt_title = customView.findViewById<TextView>(cn.dalrizo.live.R.id.tv_title)
            txt_title.setText(titles[i])
            val img_title = customView.findViewById<ImageView>(R.id.img_icon)
            if (i == mCurrentTabIndex) {
                if (mServiceAppBean.updateState == 1) {
                    Glide.with(this)
                        .load(getSelectTabIconFormCloud(i))
                        .placeholder(tabIcons[i]).fitCenter().into(img_title)
                    LogUtils.e("选中状态下-》${getSelectTabIconFormCloud(i)}")
                } else {
                    img_title.setImageResource(tabIcons[i])
                }
                txt_title.setTextColor(resources.getColor(R.color.common_color_theme_blue))
                if (TextUtilsHelper.judgeIsNewYear()) {
                    txt_title.setTextColor(Color.parseColor("#FF001D"))
                }
            } else {
                txt_title.setTextColor(resources.getColor(R.color.common_color_hometab_unselect))
                if (mServiceAppBean.updateState == 1) {
                    Glide.with(this)
                        .load(getTabIconFormCloud(i))
                        .placeholder(tabIconsUnselected[i])
                        .fitCenter()
                        .into(img_title)
                    LogUtils.e("未选中状态下-》${getTabIconFormCloud(i)}")
                } else {
                    img_title.setImageResource(tabIconsUnselected[i])
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1282) {
            if (mLiveHomeFragment != null) {
                mLiveHomeFragment!!.onActivityResult(requestCode, resultCode, data)
            }
        }
    }


    override fun onResume() {
        Log.d("MaiActivity", "onResume: before")
        super.onResume()
        Log.d("MaiActivity", "onResume: after")



        if (UserInfoManager.getIns().isLogin) {
            // 更新用户信息
            freshUserInfo()
            // 添加token时长
            addTokenDuration()
            // 更新未读消息红点数量
            mMessageViewModel.getUnreadMessages()
            // 拉取消息存入本地, 更新消息中心列表和红点
            mMessageViewModel.getAllMessages(UserInfoManager.getIns().userInfo.userId)
            searchWatchVideo()
        } else {
            if (mTvNumDot.visibility != View.VISIBLE) {
                mMessageViewModel.deleteAllMsg()
            }
        }
    }

    internal fun searchWatchVideo() {
        LogUtils.e("开始查询数据")
        mLivePresent.getWatchVideo(SearchWatchVideoCallback(this))
    }

    private fun freshUserInfo() {
        mPersonalPresent.getUserInfoV5()

        mPersonalPresent.queryAppPage("1", object : IBaseViewT<Any> {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onsucess(obj: Any) {
                searchTab = true
                val gson = Gson()
                val jsonstr: String = gson.toJson(obj)
                val list = ArrayList<Any>()
                val appBean: ResultTabBean = gson.fromJson(jsonstr, ResultTabBean::class.java)
                mServiceAppBean = appBean
                if (mServiceAppBean.updateState == 1) {
                    setCustomeView()
                }
            }

            override fun onfailed(msg: String) {
                searchTab = false
            }
        })
    }

    private fun getTabView(position: Int): View {
        LogUtils.e("getTabView  " + position)
        val view = LayoutInflater.from(this).inflate(R.layout.layout_tab_item, null)
        val txt_title = view.findViewById<TextView>(cn.dalrizo.live.R.id.tv_title)
        val img_title = view.findViewById<ImageView>(R.id.img_icon)
        if (mServiceAppBean.updateState == 1) {
            txt_title.text = getTabTitleFormCloud(position)
            Glide.with(this)
                .load(getTabIconFormCloud(position))
                .placeholder(tabIconsUnselected[position])
                .fitCenter()
                .into(img_title)
            LogUtils.e(getTabTitleFormCloud(position) + "  " + getTabIconFormCloud(position))
        } else {
            txt_title.text = titles[position]
            img_title.setImageResource(tabIconsUnselected[position])
        }
        if (position == mCurrentTabIndex) {
            txt_title.setTextColor(resources.getColor(R.color.common_color_btn_login))
            if (mServiceAppBean.updateState == 1) {
                Glide.with(this)
                    .load(getSelectTabIconFormCloud(position))
                    .placeholder(tabIcons[position]).fitCenter().into(img_title)
            } else {
                img_title.setImageResource(tabIcons[position])
            }
            if (TextUtilsHelper.judgeIsNewYear()) {
                txt_title.setTextColor(Color.parseColor("#FF001D"))
            }
        }
        return view

    }

    private fun getTabTitleFormCloud(position: Int): String {
        return when (position) {
            0 -> if (mServiceAppBean.homePageTab.titleStr.isEmpty()) {
                titles[position]
            } else {
                mServiceAppBean.homePageTab.titleStr
            }
            1 -> if (mServiceAppBean.videosTab.titleStr.isEmpty()) {
                titles[position]
            } else {
                mServiceAppBean.videosTab.titleStr
            }
            2 -> if (mServiceAppBean.liveTab.titleStr.isEmpty()) {
                titles[position]
            } else {
                mServiceAppBean.liveTab.titleStr
            }
            3 -> if (mServiceAppBean.booksTab.titleStr.isEmpty()) {
                titles[position]
            } else {
                mServiceAppBean.booksTab.titleStr
            }
            4 -> if (mServiceAppBean.mineTab.titleStr.isEmpty()) {
                titles[position]
            } else {
                mServiceAppBean.mineTab.titleStr
            }
            else -> {
                " "
            }
        }
    }

    private fun getTabIconFormCloud(position: Int): String {
        return when (position) {
            0 -> mServiceAppBean.homePageTab.iconUrl
            1 -> mServiceAppBean.videosTab.iconUrl
            2 -> mServiceAppBean.liveTab.iconUrl
            3 -> mServiceAppBean.booksTab.iconUrl
            4 -> mServiceAppBean.mineTab.iconUrl
            else -> {
                " "
            }
        }
    }

    private fun getSelectTabIconFormCloud(position: Int): String {
        return when (position) {
            0 -> mServiceAppBean.homePageTab.iconSUrl
            1 -> mServiceAppBean.videosTab.iconSUrl
            2 -> mServiceAppBean.liveTab.iconSUrl
            3 -> mServiceAppBean.booksTab.iconSUrl
            4 -> mServiceAppBean.mineTab.iconSUrl
            else -> {
                " "
            }
        }
    }


    private fun getLiveTabView(position: Int): View {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_tab_live_item, null)
        val txt_title = view.findViewById<TextView>(cn.dalrizo.live.R.id.tv_title)
        txt_title.text = titles[position]

        val img_title = view.findViewById<ImageView>(R.id.img_icon)
        img_title.setImageResource(tabIconsUnselected[position])
        return view
    }

    override fun onKeyDown( keyCode: Int,  event: KeyEvent?): Boolean {
        if (backToDesk(keyCode)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    private fun backToDesk(keyCode: Int): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - calExit > 2000) {
                calExit = System.currentTimeMillis()
                ToastHelper.toastMultiShortCenter("再按一次退出应用")
            } else {
                MobclickAgent.onKillProcess(this)
                val home = Intent(Intent.ACTION_MAIN)
                home.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                home.addCategory(Intent.CATEGORY_HOME)
                startActivity(home)
            }
            return true
        }
        return false
    }

    override fun onsucess(downloadBean: DownloadBean) {
    }

    override fun onfailed(msg: String) {
    }


    private fun showSelectLiveDialog() {
        val selectDialog = MainSelectLiveDialog(this)
        selectDialog.showTips()
        selectDialog.setOnClickListener(object : MainSelectLiveDialog.SelectClickListener {
            override fun onLiveClick() {
                selectDialog.dismiss()
                myLive(1)
            }

            override fun onReleaseProductionClick() {
                selectDialog.dismiss()
                checkPublishPermission(99)
            }

            override fun onSubscribeLiveClick() {
                selectDialog.dismiss()
                myLive(2)
            }

        })
    }

    /**
     * 0 查看我的直播间 1立即开播 2预约直播
     */
    private fun myLive(type: Int) {
        showLoading(true, true)
        mLivePresent.getSelUserLive(MyLiveCallback(this, type))
    }


    private fun addTokenDuration() {
        UserInfoManager.getIns().token.takeIf { !TextUtils.isEmpty(it) }?.apply {
            mPersonalPresent.addTokenDuration(this, AddTokenDurationCallback())
        }
    }



    fun checkPublishPermission(type: Int) {
        XXPermissions.with(this)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .permission(Manifest.permission.CAMERA)
            .permission(Manifest.permission.RECORD_AUDIO)
            .permission(Manifest.permission.READ_PHONE_STATE)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: List<String?>,
                    allGranted: Boolean
                ) {
                    if (allGranted) {
                        jumpPage(type)
                    } else {
                        toast("部分权限未授予")
                    }
                }

                override fun onDenied(
                    permissions: List<String?>,
                    doNotAskAgain: Boolean
                ) {
                    if (doNotAskAgain) {
                        toast("被永久拒绝授权，请手动授予相关权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(
                            this@MainActivity,
                            permissions
                        )
                    } else {
                        toast("获取相关权限失败")
                    }
                }
            })
    }
    fun  jumpPage(type: Int) {
        //0查看我的直播间 1立即开播 2预约直播
        when(type){
            0 ->{
                ARouter.getInstance().build("/livemodule/MyLiveRoomActivity")
                    .withString("LiveRoomInfoV3Bean", Gson().toJson( liveRoomInfoV3Bean))
                    .navigation()

            }
            1 ->{
                if (System.currentTimeMillis() -  lastClickTime!! > 2000) {
                    lastClickTime = System.currentTimeMillis()
                    initLocation()
                }
            }
            2 ->{
                if (System.currentTimeMillis() -  lastClickTime!! > 2000){
                    lastClickTime = System.currentTimeMillis()
                    ARouter.getInstance().build("/livemodule/LiveAppointmentActivity")
                        .withString("LiveRoomInfoV3Bean", Gson().toJson( liveRoomInfoV3Bean))
                        .navigation()
                }
            }
            99 -> {
                val mIntent=Intent(this, ReleaseVideoActivity::class.java)
                startActivity(mIntent)

            }
        }
    }



    private fun initLocation(){
        val locationUtils: LocationUtils =  LocationUtils.getInstance(this)
        val lb: Location? = locationUtils.showLocation()
        if (lb != null) {
            latitude = lb!!.getLatitude().toString()
            Longitude = lb!!.getLongitude().toString()
            val address = "纬度：" + lb!!.getLatitude() +
                    "经度：" + lb!!.getLongitude()
            LogUtils.e("FLY.LocationUtils  " + address)
        }
        val intent =  Intent(this, AnchorV3Activity::class.java)
        intent.putExtra("LiveRoomInfoV3Bean", Gson().toJson( liveRoomInfoV3Bean!!))
        intent.putExtra("address", Longitude + "," + latitude)
        startActivity(intent)
    }

    private fun checkVersion() {
        AppSpConfig.getInstance().getVersion(CheckVersionCallback(this))
    }

    private fun checkNotice() {
        AppSpConfig.getInstance().getNotice(CheckNoticeCallback(this))
    }

    private fun versionUISuccess() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bundle: Bundle) {
        val flag = bundle.getInt("refreshProduct", 0)
        LogUtils.e("refreshProduct  " + flag)
        if (flag != 0) {
            if (mLiveHomeFragment != null) {
                if (mLiveHomeFragment!!.isShow) {
                    mLiveHomeFragment!!.refreshData()
                }
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
