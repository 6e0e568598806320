/*
 * Hosts a live-stream management screen: a ViewPager of four status tabs paired with a
 * MagicIndicator, plus a title-bar action that checks whether the user may go live. initView wires
 * the pager and indicator, while initData builds the titles and fragment list the adapter reads,
 * then registers with EventBus; onDestroy unregisters. Tapping the action runs myLive, which
 * queries the server and shows a dialog for blocked, frozen, rejected or pending rooms. For an
 * eligible room it debounces the tap, requests permissions, reads a location and opens
 * AnchorV3Activity. EventBus bundles and activity results keep the tab lists in step by
 * refreshing, updating or deleting records.
 */
package cn.dalrizo.live.ui

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.dalrizo.live.Fragment.LiveManageFragment
import cn.dalrizo.live.Fragment.RecordedLiveManageFragment
import cn.dalrizo.live.R

import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.priderex.common.Utils.LocationUtils
import com.priderex.common.Utils.LogUtils
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.bean.LiveRoomInfoV3Bean
import com.priderex.common.http.IntelligenceEduApiV3
import com.priderex.common.http.OkhttpFactory
import com.priderex.common.ui.CommonTipsDialog
import com.zalbenex.beans.ResponseBean

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements RightOnClickCallBack so the title-bar text set in initData routes its taps to
 * onClick; initData registers this activity through addOnFaceCallBack(this).
 */
class MyLiveManagerActivity : BaseActivity() , BaseActivity.RightOnClickCallBack {
    internal var vpWorks: ViewPager? = null
    internal var magicIndicator: MagicIndicator? = null
    private var mFragmentList: MutableList<Fragment>? = null
    /**
     * The four tab fragments are held in fields as well as in mFragmentList, so event handlers can
     * reach a specific tab's list directly.
     */
    var allliveManagaFragment: LiveManageFragment? = null
    var appointmentliveManagaFragment: LiveManageFragment? = null
    var overliveManagaFragment: LiveManageFragment? = null
    var recordliveManagaFragment:RecordedLiveManageFragment? = null

    var titles: MutableList<String> = ArrayList()
    private var liveRoomInfoV3Bean: LiveRoomInfoV3Bean? = null

    /**
     * Timestamp of the last accepted go-live tap. It starts at 0, so the first tap always passes
     * the two-second check. It must stay non-null, because that check dereferences it with !!.
     */
    private var lastClickTime :Long ?= 0L

    private var PERMISSION_REQUEST_CAMERA_AUDIOREC = 1
    /**
     * Coordinates start as the string "0" and keep their last value when no location is found.
     * With no fix ever taken, the address passed to the anchor screen is "0,0".
     */
    private var Longitude = "0"
    private var latitude = "0" //经纬度

    override fun getLayoutId() = R.layout.my_live_manager_activity

    override fun hasTitle() = true

    override fun getTitleStr() = "直播中心"

    override fun initView() {
        magicIndicator = findViewById(R.id.magic_indicator)
        vpWorks = findViewById(R.id.vp_works)
        initVP()
        initMagicIndicator()
    }

    private fun initVP() {
        val adapter: FragmentPagerAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
            // getCount and getItem dereference mFragmentList with !!, so any pager call before
            // initData fills the list throws.
            override fun getCount(): Int = mFragmentList!!.size
            override fun getItem(i: Int): Fragment = mFragmentList!![i]
        }
        vpWorks!!.adapter = adapter

    }

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the four titles across the indicator's width instead of letting it
        // scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = InitMagicIndicatorAdapter(this)
        magicIndicator!!.navigator = commonNavigator
        // Binding keeps the indicator's selected tab and the pager's current page in step in both
        // directions.
        ViewPagerHelper.bind(magicIndicator, vpWorks!!, InitMagicIndicatorPageCallBack())
        // A limit of 5 exceeds the four pages, so ViewPager keeps every tab fragment alive. This
        // lets event handlers update tabs that are not visible.
        vpWorks!!.offscreenPageLimit =  5
    }

    override fun initData() {
        setRightTxt(true,"创建直播")
        addOnFaceCallBack(this)
        titles = ArrayList()
        titles.add("全部")
        titles.add("待直播")
        titles.add("已直播")
        titles.add("已录播")
        mFragmentList = ArrayList()
        // The second argument is the status filter for each tab: -1 all, 0 upcoming, 3 finished, 4
        // recorded. The tab order here must match the titles above, since the pager and indicator
        // index both lists by position.
        // After a recreation the manager holds the restored tabs (under the pager's tags), which the pager shows again.
        allliveManagaFragment = supportFragmentManager.findFragmentByTag("android:switcher:${R.id.vp_works}:0") as LiveManageFragment? ?: LiveManageFragment(this,-1)
        appointmentliveManagaFragment = supportFragmentManager.findFragmentByTag("android:switcher:${R.id.vp_works}:1") as LiveManageFragment? ?: LiveManageFragment(this,0)
        overliveManagaFragment = supportFragmentManager.findFragmentByTag("android:switcher:${R.id.vp_works}:2") as LiveManageFragment? ?: LiveManageFragment(this,3)
        recordliveManagaFragment = supportFragmentManager.findFragmentByTag("android:switcher:${R.id.vp_works}:3") as RecordedLiveManageFragment? ?: RecordedLiveManageFragment(this,4)
        mFragmentList!!.add(allliveManagaFragment!!)
        mFragmentList!!.add(appointmentliveManagaFragment!!)
        mFragmentList!!.add(overliveManagaFragment!!)
        mFragmentList!!.add(recordliveManagaFragment!!)
        //注册eventbus
        EventBus.getDefault().register(this)
    }

    /**
     * Each tap starts a new server request; the two-second debounce only applies later, in the
     * eligible branch.
     */
    override fun onClick() {
        myLive()
    }

    /**
     * Holds the room info parsed from the last code-200 response. It stays null until then, and
     * initLocation requires it to be set.
     */
    fun getLiveRoomInfoV3Bean(): LiveRoomInfoV3Bean? = liveRoomInfoV3Bean
    fun setLiveRoomInfoV3Bean(liveRoomInfoV3Bean: LiveRoomInfoV3Bean?) { this.liveRoomInfoV3Bean = liveRoomInfoV3Bean }

    /**
     * Exposes the debounce timestamp so other code can read or reset the two-second window.
     */
    fun getLastClickTime(): Long? {
        return lastClickTime
    }

    fun setLastClickTime(lastClickTime: Long?) {
        this.lastClickTime = lastClickTime
    }

    /**
     * 请求服务器获取直播间信息，判断是否具备直播的资格
     */
    private fun myLive() {
        // Each onNext and onError path calls finishLoading; onComplete does not, so the loader is
        // closed only through those two.
        showLoading(true, true)
        // The request runs on a new thread and its result is delivered on the main thread, so the
        // dialogs and toasts below touch views safely.
        OkhttpFactory.create("env_prd", IntelligenceEduApiV3::class.java).mLuxgenApiServiceV2
            .SelUserLive()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBean<Any?>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(selUserLiveBeanResponseBean: ResponseBean<Any?>) {
                    finishLoading()
                    when (selUserLiveBeanResponseBean.code) {
                        200 -> {
                            // The response data is typed Any?, so it is serialised back to JSON
                            // and parsed again to turn the generic payload into a
                            // LiveRoomInfoV3Bean.
                            liveRoomInfoV3Bean = Gson().fromJson(Gson().toJson(selUserLiveBeanResponseBean.data), LiveRoomInfoV3Bean::class.java)
                            //判断主播是否已经被封禁
                            when (liveRoomInfoV3Bean!!.activeFlag) {
                                // activeFlag picks the outcome: 5 blocked, 3 frozen, 2 rejected
                                // with a retry offer, 1 under review, and 0 allowed to go live.
                                // Any other value only shows a toast.
                                5 -> {
                                    val mCommonTipsDialog = CommonTipsDialog(this@MyLiveManagerActivity)
                                    mCommonTipsDialog.showTips().setTitle("提示").setTipsContent("您的直播间已经被封禁").setRightButtonVisiable(View.VISIBLE).setLeftButtonVisiable(View.GONE).setRightButtonText("确定").setOnClickListener(
                                        BlockedTipsListener(mCommonTipsDialog)
                                    )
                                }
                                3 -> {
                                    val mCommonTipsDialog = CommonTipsDialog(this@MyLiveManagerActivity)
                                    mCommonTipsDialog.showTips().setTitle("提示").setTipsContent("您的直播间已经被冻结").setRightButtonVisiable(View.VISIBLE).setLeftButtonVisiable(View.GONE).setRightButtonText("确定").setOnClickListener(
                                        FrozenTipsListener(mCommonTipsDialog)
                                    )
                                }
                                // This is the only room-state dialog with both a cancel and a
                                // confirm button; its listener decides what confirming does.
                                2 -> {
                                    val mCommonTipsDialog = CommonTipsDialog(this@MyLiveManagerActivity)
                                    mCommonTipsDialog.showTips().setTitle("提示").setTipsContent("您的直播间申请被驳回\n是否重新申请？").setLeftButtonVisiable(View.VISIBLE).setRightButtonVisiable(View.VISIBLE).setLeftButtonText("取消").setRightButtonText("确定").setOnClickListener(
                                        RejectedTipsListener(mCommonTipsDialog)
                                    )
                                }
                                1 -> {
                                    val mCommonTipsDialog = CommonTipsDialog(this@MyLiveManagerActivity)
                                    mCommonTipsDialog.showTips().setTitle("提示").setTipsContent("直播间审核中\n审核完毕即可进入").setLeftButtonVisiable(View.GONE).setRightButtonVisiable(View.VISIBLE).setRightButtonText("确定").setOnClickListener(
                                        ReviewTipsListener(mCommonTipsDialog)
                                    )
                                }
                                0 -> {
                                    val currentTimeMillis = System.currentTimeMillis()
                                    // Example: with the last accepted tap at 10000 ms and now at
                                    // 11500 ms, the difference of 1500 is at most 2000, so the
                                    // handler returns without asking for permissions. At 12500 ms
                                    // the tap is accepted and the timestamp moves on.
                                    if ((currentTimeMillis - lastClickTime!!) <= 2000) {
                                        return
                                    } else {
                                        lastClickTime = System.currentTimeMillis()
                                        checkPublishPermission()
                                    }
                                }
                                else -> toast("直播间尚未开放")
                            }
                        }
                        // Code 500 and any unlisted code both toast the server's msg. Only 20002
                        // gets its own dialog, which offers to apply for a room.
                        500 -> toast(selUserLiveBeanResponseBean.msg)
                        20002 -> {
                            //未申请直播间
                            val mCommonTipsDialog = CommonTipsDialog(this@MyLiveManagerActivity)
                            mCommonTipsDialog.showTips().setTitle("提示").setTipsContent("直播间尚未开放\n您是否要申请开通直播间").setLeftButtonVisiable(View.VISIBLE).setRightButtonVisiable(View.VISIBLE).setLeftButtonText("取消").setRightButtonText("去申请").setOnClickListener(ApplyTipsListener(mCommonTipsDialog))
                        }
                        else -> toast(selUserLiveBeanResponseBean.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    finishLoading()
                    toast("网络连接失败")
                }

                override fun onComplete() {}
            })
    }

    /**
     * Receives plain Bundles posted on the default EventBus, on the main thread, because it
     * changes fragment lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//ThreadMode.MAIN表示在主线程中进行后续操作
    fun onMessageEvent(event: Bundle) {
        // A missing "type" defaults to 0, so a Bundle without it triggers a full refresh. A
        // missing recordId or status defaults to -1, which the delete and edit branches skip.
        val type = event.getInt("type",0)
        val recordId = event.getInt("recordId",-1)
        val liveReserveStatus= event.getInt("liveReserveStatus",-1)
        LogUtils.e("type${type}"+"  "+recordId+"  "+liveReserveStatus)
        when(type){
            0 ->{
                refreshData()//刷新
            }
            // Deletion goes to all four tabs with safe calls, because the record may appear in
            // several lists.
            1->{//删除
                if(recordId !=-1) {
                    allliveManagaFragment?.deleteData(recordId)
                    appointmentliveManagaFragment?.deleteData(recordId)
                    overliveManagaFragment?.deleteData(recordId)
                    recordliveManagaFragment?.deleteData(recordId)
                }
            }
            // Example: type 2, recordId 7, status 3 updates record 7 in the all and upcoming tabs.
            // It then removes the record from the upcoming tab and reloads the finished tab.
            2->{//修改
                if(liveReserveStatus != -1){
                    allliveManagaFragment!!.updateData(recordId,liveReserveStatus)
                    appointmentliveManagaFragment!!.updateData(recordId,liveReserveStatus)
                    // Status 3 is the finished filter, so an item edited into that state is
                    // removed from the upcoming tab's list and the finished tab reloads.
                    if(liveReserveStatus == 3){
                        appointmentliveManagaFragment!!.deleteData(recordId)
                        overliveManagaFragment!!.refreshData()

                    }
                }
            }
            // Type 3 marks the record as status 3 (finished) in the all tab, drops it from the
            // upcoming tab and reloads the finished tab, with no status in the Bundle.
            3->{
                allliveManagaFragment!!.updateData(recordId,3)
                appointmentliveManagaFragment!!.deleteData(recordId)
                overliveManagaFragment!!.refreshData()
            }
            else ->{}
        }
    }
    /**
     * Reloads only the three LiveManageFragment tabs; the recorded tab is not refreshed here.
     */
    private fun refreshData(){
        allliveManagaFragment!!.refreshData()
        appointmentliveManagaFragment!!.refreshData()
        overliveManagaFragment!!.refreshData()
    }




    //获取直播所需权限
    fun checkPublishPermission() {
        // All six permissions are requested together, and the flow continues only when every one
        // is granted.
        XXPermissions
            .with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                .permission("android.permission.CAMERA")
                .permission("android.permission.RECORD_AUDIO")
                .permission("android.permission.READ_PHONE_STATE")
                .permission("android.permission.ACCESS_FINE_LOCATION")

            .request(object : OnPermissionCallback {
                // all is false when only some were granted; the user then gets a toast and no
                // location or anchor screen.
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    if (all) {
                        initLocation() //权限申请成功 获取定位
                    }else{
                        toast("相关权限未开启，不可直播")
                    }
                }

                // never is true when at least one permission was permanently refused. In that case
                // the system settings page is opened for the denied permissions, since a dialog
                // can no longer be shown.
                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                    if (never) {
                        toast("被永久拒绝授权，请手动授予相关权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(this@MyLiveManagerActivity, permissions)

                    } else {
                        toast("获取相关权限失败")

                    }
                }

            })
    }
    fun getLongitude(): String {
        return Longitude
    }

    fun setLongitude(longitude: String) {
        Longitude = longitude
    }

    fun getLatitude(): String {
        return latitude
    }

    fun setLatitude(latitude: String) {
        this.latitude = latitude
    }
    /**
     * The anchor screen is opened even when no location is available; it then receives the
     * previous coordinates, which are "0" at first.
     */
    private fun initLocation() {
        //确认权限获取定位
        val activity: LocationUtils? = LocationUtils.getInstance(this)
        val location = activity!!.showLocation()
        if (location != null) {
            latitude = location.latitude.toString()
            Longitude = location.longitude.toString()
            val address = "纬度：" + location.latitude.toString() + "经度：" + location.longitude
            LogUtils.e("FLY.LocationUtils  $address")
        }
            //授权成功，跳转到主播页面
            val intent = Intent(this, AnchorV3Activity::class.java)
            intent.putExtra("LiveRoomInfoV3Bean", Gson().toJson(liveRoomInfoV3Bean!!))
            // The address extra puts longitude first: longitude 116.4 and latitude 39.9 give
            // "116.4,39.9".
            intent.putExtra("address", "$Longitude,$latitude")
            startActivity(intent)
    }
    override fun onDestroy() {
        // Unregistering here pairs with the register call in initData, so events stop reaching the
        // fragments of a destroyed activity.
        EventBus.getDefault().unregister(this) //解除注册
        super.onDestroy()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 105 reloads the three status tabs. Result code 106 carries a recordId to
        // remove from the all and finished tabs only, and it requires a non-null data Intent.
        if (resultCode == 105) {
            refreshData()

        } else if (resultCode == 106) {
            val recordId = data!!.getIntExtra("recordId", -1)
            if(recordId !=-1){
                allliveManagaFragment!!.deleteData(recordId)
                overliveManagaFragment!!.deleteData(recordId)
            }
        }
    }

}
